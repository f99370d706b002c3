/*
 * Phone binding screen: the user enters a phone number, requests a verification code, and submits
 * both to bind the number to the current account. getIdentify validates the number and posts
 * request 401002; testPhoneNo validates it again and posts 401005 with the user's id and schema.
 * onSuccess turns each reply's error code into a toast. A successful 401005 stores the number in
 * AppContext.userInfo and returns it to the caller with result code 1. The intent extras state and
 * phone pick the toolbar title and prefill the number, and whether a number was prefilled decides
 * which text watchers control the submit button.
 */
package com.neusoft.lanxi.ui.activity.personal;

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
import android.widget.LinearLayout;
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
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.ResetPasswardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe页面描述  绑定手机界面
 */
public class BoundPhoneActivity extends BaseActivity {
    /**
     * Get-code view; turning off its clickability blocks repeat code requests until the 401002
     * reply arrives.
     */
    @Bind(R.id.get_identify_tv)
    TextView getView;
    /**
     * Replaced by a new instance for each 401002 reply that starts a countdown on the get-code
     * view.
     */
    private CountDownUtil countDownUtil;

    @Override
    protected int initLayout() {
        return R.layout.activity_bound_phone;
    }

    @Bind(R.id.identify_edt)
    EditText identifyEdt;//验证码

    @Bind(R.id.regist_phone_edt)
    EditText registPhoneEdt;

    @Bind(R.id.test_phone_no)
    Button testPhoneNoBtn;

    //获取验证码
    @OnClick(R.id.get_identify_tv)
    void getIdentify(TextView textView) {
        //验证有没有出入
        phone = registPhoneEdt.getText().toString();
        // An empty number returns here and a malformed one only shows a toast; in both cases the
        // view stays clickable and nothing is sent.
        if (phone == null || phone.length() == 0) {
            ViewUtils.showShortToast(R.string.no_phone_no);
            return;
        } else if (!CommUtils.checkMobile(phone)) {
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else {
            // Clicks stay off until onSuccess handles the 401002 reply and turns them back on.
            getView.setClickable(false);
            getIdentify();
        }
    }

    Toolbar mToolbar;
    TextView toolbarTitleTv;
    TextView rightTv;
    ImageView leftIconIv;
    LinearLayout back;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hideSoftKeyboard();
            }
        });

        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));

        // When the state extra is absent, state keeps its default "2", so the title falls back to
        // scanning_phone.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("state") != null) {
                state = getIntent().getStringExtra("state");
            }
            if (getIntent().getStringExtra("phone") != null) {
                registPhoneEdt.setText(getIntent().getStringExtra("phone"));
            }
            // A state value other than "1" or "2" leaves the title unchanged.
            if (state.equals("1")) {
                toolbarTitleTv.setText(R.string.bound_phone);
            } else if (state.equals("2")) {
                toolbarTitleTv.setText(R.string.scanning_phone);
            }
        }

        // Checked only once at startup. A prefilled number gets a watcher on the phone field only,
        // so the code field does not control the button. An empty number gets watchers on both
        // fields.
        if (registPhoneEdt.length() > 0) {//添加文本监听框
            registPhoneEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text enables the button and restores its background.
                    if (s.length() == 0) {

                        testPhoneNoBtn.setEnabled(false);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                    } else {
                        testPhoneNoBtn.setEnabled(true);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                    }
                }
            });
        } else {
            //添加验证码监听
            identifyEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        // identifySign and phoneSign are set only by these two watchers. Clearing
                        // either field disables the button at once.
                        identifySign = false;
                        testPhoneNoBtn.setEnabled(false);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                    } else identifySign = true;
                    // Example: typing a number sets phoneSign, and typing one code digit then sets
                    // identifySign and enables the button. Deleting the number afterwards disables
                    // it again.
                    if (identifySign && phoneSign) {
                        testPhoneNoBtn.setEnabled(true);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                    }
                }
            });
            registPhoneEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        phoneSign = false;
                        testPhoneNoBtn.setEnabled(false);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
                    } else phoneSign = true;

                    if (identifySign && phoneSign) {
                        testPhoneNoBtn.setEnabled(true);
                        testPhoneNoBtn.setBackgroundResource(R.drawable.blue_bg_btn);
                    }
                }
            });
        }
    }

    private void getIdentify() {
        HashMap<String, String> params = new HashMap<>();
        // The number is sent as userCode together with the tenant constant and type "1"; the reply
        // is handled under 401002.
        params.put("userCode", registPhoneEdt.getText().toString());
        params.put("tenant", AppContant.TENANT);
        params.put("type", "1");
        RequestManager.getInstance().postObject(params, this, 401002);
    }

    String identify;
    /**
     * Number last read by getIdentify(TextView) when the get-code view was tapped.
     */
    String phone;
    private boolean phoneSign = false;
    private boolean identifySign = false;
    private static final int RESULTCODE2 = 2;
    private static final int RESULTCODE14 = 14;

    /**
     * For 401005 nothing is shown unless the header and error code are both present; the body is
     * not required.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {

            case 401002:
                // The header and its error code are read without a null check, unlike the 401005
                // branch.
                ResultData<BodyData> verifyCode = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                if (verifyCode.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.vertify_sucess);
                } else if (verifyCode.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")) {
                    ViewUtils.showShortToast(R.string.verify_frequent);
                } else if (verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.fail);
                } else if (verifyCode.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                } else if (verifyCode.getHeader().getErrorCode().equals("USER_EXIST")) {
                    ViewUtils.showShortToast(R.string.user_bind);
                } else {
                    // Any error code not listed above is shown as raw text.
                    ViewUtils.showShortToast(verifyCode.getHeader().getErrorCode());
                }
                // Re-enabled for every reply, undoing the block set in getIdentify(TextView).
                getView.setClickable(true);
                // USER_EXIST and KEY_FAIL skip the countdown. Every other code starts it,
                // including VERIFY_TOO_FREQUENTLY and unlisted ones.
                if (verifyCode.getHeader().getErrorCode().equals("USER_EXIST") ||
                        verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {

                } else {
                    countDownUtil = new CountDownUtil(getView, 120, 1);
                    countDownUtil.start();
                }
                break;
            case 401003:
                ResultData<BodyData> testPhoneNumber = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                if (testPhoneNumber.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // On success the reply body replaces the whole stored user info before
                    // ResetPasswardActivity opens.
                    AppContext.userInfo = testPhoneNumber.getBody();
                    startActivity(new Intent(this, ResetPasswardActivity.class));
                } else if (testPhoneNumber.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                    ViewUtils.showShortToast(R.string.verify_error);
                } else if (testPhoneNumber.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")) {
                    ViewUtils.showShortToast(R.string.user_not_exist);
                } else if (testPhoneNumber.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                break;
            case 401005:
                ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                if (basicData != null && basicData.getHeader() != null && basicData.getHeader().getErrorCode() != null) {
                    if (basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // Only userCode changes in the stored user info. The number also goes back
                        // to the caller in the phone extra with result code 1.
                        AppContext.userInfo.setUserCode(registPhoneEdt.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("phone", registPhoneEdt.getText().toString());
                        setResult(1, intent);
                        finish();
                    } else if (basicData.getHeader().getErrorCode().equals("USER_BINDING")) {
                        ViewUtils.showShortToast(R.string.user_bind);
                    } else if (basicData.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                        ViewUtils.showShortToast(R.string.verify_error);
                    } else if (basicData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;

        }
    }

    /**
     * Read in initView to pick the title; replaced only when the intent carries a non-null state
     * extra.
     */
    public String state = "2";//1.绑定手机 2.扫码

    @OnClick(R.id.test_phone_no)
    void testPhoneNo() {
        // These are the same phone checks as in getIdentify(TextView). The code field is not
        // checked, so an empty code is sent as an empty verifyCode.
        if (registPhoneEdt.getText().toString() == null || registPhoneEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast(R.string.no_phone_no);
        } else if (!CommUtils.checkMobile(registPhoneEdt.getText().toString())) {
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else
            testPhoneNumber();
    }


    private void testPhoneNumber() {

        HashMap<String, String> params = new HashMap<>();
        // AppContext.userInfo must already be set, because its user id and schema identify the
        // account that the number is bound to.
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("userCode", registPhoneEdt.getText().toString());
        params.put("verifyCode", identifyEdt.getText().toString());
        params.put("schema", AppContext.userInfo.getSchema());
        // The reply is handled under 401005 in onSuccess.
        RequestManager.getInstance().postObject(params, this, 401005);
    }

    /**
     * 强制隐藏输入法键盘
     */
    void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(mContext.INPUT_METHOD_SERVICE);
        // When no view has focus, nothing is hidden.
        if (inputMethodManager != null)
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
    }

}
