/*
 * Runs a registration screen where the user enters a phone number, a verification code and a
 * password. Three flags, updated by text watchers on the three inputs, keep the submit button
 * disabled until every field is non-empty. Requesting a code posts with action id 401002, and
 * submitting validates locally and then posts with 401013. Replies come back through onSuccess,
 * which dispatches on the action id and either shows a toast or leaves for the next screen,
 * carrying the values read at tap time. initView uses the annotated view fields, so they must
 * already be bound when it runs.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.CountDownUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.personal.UserAgreementAcitivity;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    @Bind(R.id.regist_sure_btn)
    Button registSureBtn;

    @Bind(R.id.input_phone_no_edt)
    EditText inputPhoneNoEdt;

    @Bind(R.id.input_identify_edt)
    EditText inputIdentifyEdt;

    @Bind(R.id.input_passward_edt)
    EditText inputPasswardEdt;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv) TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv) ImageView rightIconIv;
    @Bind(R.id.left_icon_iv) ImageView leftIconIv;
    /**
     * 获取验证码按钮
     */
    @Bind(R.id.get_identify_tv) TextView getView;
    /**
     * identifyCode, phoneNo and passward are filled by testTiaozhuan and getIdentify and read
     * later by the request builders and the 401013 reply, so they hold the text as it was at the
     * last tap, not the current field contents.
     */
    String identifyCode;
    String phoneNo;
    String passward;
    /**
     * All three flags start false, so the button can only be enabled once each field has fired its
     * watcher with non-empty text.
     */
    private boolean phoneSign = false;
    private boolean identifySign = false;
    private boolean passwardSign = false;
    private View title_underline;
    /**
     * A new CountDownUtil is made for each successful code request in onSuccess.
     */
    private CountDownUtil countDownUtil;

    @Override
    protected int initLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //设置Toolbar
        setSupportActionBar(mToolbar);
        // The default action bar title is turned off so that only toolbarTitleTv shows the screen
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.regist_title);

        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        //手机号
        inputPhoneNoEdt.addTextChangedListener(new EditChangedListener());
        //验证码
        inputIdentifyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying a field disables the button at once, while filling one only sets its
                // flag. Example: phone and code are filled and the password is empty, so the
                // button stays disabled; typing one password character makes all three flags true
                // and enables it.
                if (s.length() == 0) {
                    identifySign = false;
                    registSureBtn.setEnabled(false);
                    registSureBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                } else {
                    identifySign = true;
                }

                if (passwardSign && identifySign && phoneSign) {
                    registSureBtn.setEnabled(true);
                    registSureBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    identifySign = false;
                    registSureBtn.setEnabled(false);
                    registSureBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                } else {
                    identifySign = true;
                }

                if (passwardSign && identifySign && phoneSign) {
                    registSureBtn.setEnabled(true);
                    registSureBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                }
            }
        });

        //密码框的监听
        inputPasswardEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    passwardSign = false;
                    registSureBtn.setEnabled(false);
                    registSureBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                } else {
                    passwardSign = true;
                }

                if (passwardSign && identifySign && phoneSign) {
                    registSureBtn.setEnabled(true);
                    registSureBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                }
            }
        });

        // title_underline is looked up directly rather than through a binding, and it is hidden on
        // this screen.
        title_underline = findViewById(R.id.title_underline);
        title_underline.setVisibility(View.GONE);
    }

    /**
     * Watches the phone input and keeps phoneSign in step with it, using the same enable and
     * disable rule as the other two watchers.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() == 0) {
                phoneSign = false;
                registSureBtn.setEnabled(false);
                registSureBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
            } else {
                phoneSign = true;
            }

            if (passwardSign && identifySign && phoneSign) {
                registSureBtn.setEnabled(true);
                registSureBtn.setBackgroundResource(R.drawable.blue_bg_btn);
            }

        }
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                phoneSign = false;
                registSureBtn.setEnabled(false);
                registSureBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
            } else {
                phoneSign = true;
            }

            if (passwardSign && identifySign && phoneSign) {
                registSureBtn.setEnabled(true);
                registSureBtn.setBackgroundResource(R.drawable.blue_bg_btn);
            }
        }
    }
    /**
     * Hides the soft keyboard using the decor view's window token before finishing, so the
     * keyboard does not stay on screen after this activity closes.
     */
    @OnClick(R.id.left_layout) void leftClick() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    /**
     * Opens the agreement screen, passing AppContext.userAgreement under the key
     * "userAgreement_url".
     */
    @OnClick(R.id.user_agreement_tv) void toAgree() {

        Intent intent = new Intent(this, UserAgreementAcitivity.class);
        intent.putExtra("userAgreement_url", AppContext.userAgreement);
        startActivity(intent);
    }

    /**
     * Checks the inputs in a fixed order: phone format, then a non-empty code, then length of at
     * least 6, then checkPassWord on the trimmed password. The first failure shows a toast and
     * stops, and both password failures show the same message. The length check counts spaces but
     * checkPassWord does not, so "  abc1" passes the first check and then checkPassWord sees
     * "abc1". Only when all four pass is checkUserRegist sent.
     */
    @OnClick(R.id.regist_sure_btn) void testTiaozhuan() {
        phoneNo = inputPhoneNoEdt.getText().toString();
        identifyCode = inputIdentifyEdt.getText().toString();
        passward = inputPasswardEdt.getText().toString();

        if (!CommUtils.checkMobile(phoneNo)) {
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else if (identifyCode.length() == 0) {
            ViewUtils.showShortToast(R.string.no_verify);
        } else if (passward.length() < 6) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else if (!CommUtils.checkPassWord(passward.trim())) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else {
            //校验用户是否注册过
            checkUserRegist();
        }
    }

    /**
     * Closes this screen without starting another.
     */
    @OnClick(R.id.login_tv) void toLogin() {
       finish();
    }

    /**
     *获取验证码
     */
    @OnClick(R.id.get_identify_tv) void getIdentify(TextView clickView) {

        phoneNo = inputPhoneNoEdt.getText().toString();
        if (phoneNo == null || phoneNo.equals("")) {
            ViewUtils.showShortToast(R.string.phone_no_empty);
        } else {

            if (!CommUtils.checkMobile(phoneNo)) {
                ViewUtils.showShortToast(R.string.not_phone_no);
            } else {
               getView.setClickable(false);
               getIdentify();
            }
        }
    }

    /**
     * Posts userCode, type "1" and the tenant with action id 401002; onSuccess uses that id to
     * recognise the reply.
     */
    private void getIdentify() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode",phoneNo);
        params.put("type","1");
        params.put("tenant", AppContant.TENANT);
        RequestManager.getInstance().postObject(params, this, 401002);
    }

    /**
     * Sends the password as its MD5 hash from CommUtils.md5Encode, together with the code and
     * tenant, under action id 401004.
     */
    private void regist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode",phoneNo);
        params.put("verifyCode",identifyCode);
        params.put("userPsd", CommUtils.md5Encode(passward));
        params.put("tenant", AppContant.TENANT);
        RequestManager.getInstance().postObject(params, this, 401004);
    }

    /**
     * Sends the phone number and code without any password, under action id 401013.
     */
    private void checkUserRegist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode",phoneNo);
        params.put("verifyCode",identifyCode);
        params.put("tenant", AppContant.TENANT);
        RequestManager.getInstance().postObject(params, this, 401013);
    }

    @Override
    public void onSuccess(String json, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(json, headers, url, actionId);

        switch (actionId) {

            case 401002:
                ResultData<BodyData> verifyCode = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<BodyData>>() {});
                if (verifyCode.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.vertify_sucess);

                    //启动倒计时
                    countDownUtil = new CountDownUtil(getView,60,1);
                    countDownUtil.start();
                } else if (verifyCode.getHeader().getErrorCode().equals("USER_EXIST")) {
                    ViewUtils.showShortToast(R.string.user_exist);
                } else if (verifyCode.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")){
                    ViewUtils.showShortToast(R.string.verify_frequent);
                } else if (verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.failure);
                } else if (verifyCode.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                }
                // Makes getView clickable again whatever error code came back, since getIdentify
                // made it unclickable before sending.
                getView.setClickable(true);
                break;
            case 401004:
                ResultData<BodyData> regist = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<BodyData>>() {});
                if (regist.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    //注册成功
                    ViewUtils.showShortToast(R.string.regist_sucess);

                    // On success the login screen is started and this one finished, then the
                    // keyboard is hidden using the currently focused view's token.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                } else if (regist.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                    ViewUtils.showShortToast(R.string.verify_error);
                } else if (regist.getHeader().getErrorCode().equals("USER_EXIST")) {
                    ViewUtils.showShortToast(R.string.user_exist);
                } else if (regist.getHeader().getErrorCode().equals("VERIFY_NOT_EXIST")){
                    ViewUtils.showShortToast(R.string.no_verify);
                }
                break;
            case 401013:
                ResultData<BodyData> checkRegist = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<BodyData>>() {});
                if (checkRegist.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    // Passes the phone number, the raw unhashed password and the code read at
                    // submit time to the next screen as the extras "phone", "password" and
                    // "identifyCode", then closes this screen.
                    startActivity(new Intent(this, RegistWXLoginActivity.class)
                            .putExtra("phone", phoneNo)
                            .putExtra("password", passward)
                            .putExtra("identifyCode", identifyCode));
                    finish();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);


                } else if (checkRegist.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                    ViewUtils.showShortToast(R.string.verify_error);
                } else if (checkRegist.getHeader().getErrorCode().equals("USER_EXIST")) {
                    ViewUtils.showShortToast(R.string.user_exist);
                } else if (checkRegist.getHeader().getErrorCode().equals("VERIFY_NOT_EXIST")){
                    ViewUtils.showShortToast(R.string.no_verify);
                }
                break;
        }
    }
}
