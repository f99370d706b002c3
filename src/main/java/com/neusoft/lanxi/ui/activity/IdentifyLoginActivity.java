/*
 * Logs a user in with a phone number and an SMS verification code; when started with flag 1, a
 * successful login opens the phone-change screen instead. Tapping get-code validates the number,
 * disables the button and posts request 401002. Tapping login validates both fields and posts
 * request 401003 while a progress bar shows. Both replies return through onSuccess, and network
 * failures through onFailure, which re-enables the button or hides the progress bar. Both taps
 * read the phone field into the shared phone variable, so each request sends the number as it
 * stood at its own tap.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.CountDownUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.WXLoginData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.UserInfoMyselfChangePhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class IdentifyLoginActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.input_phone_no_edt)
    EditText inputPhoneNoEdt;
    @Bind(R.id.input_identify_edt)
    EditText inputIdentifyEdt;
    @Bind(R.id.get_identify_tv)
    TextView getView;
    private CountDownUtil countDownUtil;
    private View title_underline;
    String identify;
    /**
     * Read from the intent extra flag, defaulting to 0; the value 1 locks the phone field and
     * sends a successful login to UserInfoMyselfChangePhoneActivity instead of HomeActivity.
     */
    private int flag;
    private String userPhone;
    String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_identify_login;
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.get_identify_tv)
    void getIdentify(TextView textView) {
        phone = inputPhoneNoEdt.getText().toString();
        // Checks run in order: empty input first, then the format check in CommUtils.checkMobile;
        // either failure only shows a toast and leaves the view clickable.
        if (phone.length() == 0) {
            ViewUtils.showShortToast(R.string.no_phone_no);
        } else if (!CommUtils.checkMobile(phone)) {
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else {
            // Blocks repeat requests until a 401002 response or failure arrives; only those paths
            // make the view clickable again.
            getView.setClickable(false);    //防止重复点击

            getIdentify();
        }

    }

    private void getIdentify() {

        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", phone);
        params.put("tenant", AppContant.TENANT);
        // Unlike the login request, this one also sends AppContext.UMtoken.
        params.put("token",AppContext.UMtoken);
        RequestManager.getInstance().postObject(params, this, 401002);

    }


    /**
     * 返回
     */
    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 401002: {  //获取验证码

                final ResultData<BodyData> verifyCode = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });

                // Codes not listed below show no toast but still reach the re-enable and countdown
                // steps.
                if (verifyCode.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.vertify_sucess);

                } else if (verifyCode.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                    ViewUtils.showShortToast(R.string.verify_error);


                } else if (verifyCode.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")) {
                    ViewUtils.showShortToast(R.string.phone_not_exist);
                } else if (verifyCode.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")) {
                    ViewUtils.showShortToast(R.string.verify_frequent);
                } else if (verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.failure);
                } else if (verifyCode.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                }
                getView.setClickable(true);
                // 获取验证码失败可以再次点击
                if (!verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    countDownUtil = new CountDownUtil(getView, 120, 1);
                    countDownUtil.start();
                }
                break;
            }
            case 401003:   //验证码登录

                final ResultData<WXLoginData> identifyLogin = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<WXLoginData>>() {
                });

                if (identifyLogin.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // With flag 1 the stored account is left untouched; the memberId and sex
                    // extras this screen received are passed on to the phone-change screen.
                    if(flag == 1){
                        startActivity(new Intent(IdentifyLoginActivity.this, UserInfoMyselfChangePhoneActivity.class)
                                .putExtra("memberId", getIntent().getStringExtra("memberId")).putExtra("sex", getIntent().getStringExtra("sex")));
                        finish();
                    }else{
                        // Saves the account still held in AppContext.userInfo before a fresh
                        // BodyData replaces it.
                        PersistentUtil.saveAccount(mContext, AppContext.userInfo);

                        //新数据存储到AppContext
                        AppContext.userInfo = new BodyData();
                        AppContext.userInfo.setUserId(identifyLogin.getBody().getUserId());
                        Log.e("userid++", "userid:" + identifyLogin.getBody().getUserId());
                        mSharePref.edit().putString("userid", identifyLogin.getBody().getUserId()).commit();
                        AppContext.userInfo.setSchema(identifyLogin.getBody().getSchema());
                        AppContext.userInfo.setOpenId(identifyLogin.getBody().getOpenId());
                        AppContext.userInfo.setUserCode(phone);
                        //将loginSign 存储到userInfo中，保存
                        AppContext.userInfo.setLoginSign(1);
                        //保存
                        PersistentUtil.saveAccount(mContext, AppContext.userInfo);

                        //推送信息到后台
                        AppContext.getInstance().setPushInfo();

                        //登录环信
                        EMClient.getInstance().login(identifyLogin.getBody().getUserId(), "123", new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                // Loads conversations and groups on the callback's own thread; the
                                // progress and finish calls are posted with runOnUiThread.
                                EMClient.getInstance().chatManager().loadAllConversations();
                                EMClient.getInstance().groupManager().loadAllGroups();

                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        AppContext.loginSign = 1;
                                        hideProgressBar();
                                        IdentifyLoginActivity.this.finish();

                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, final String error) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.showShortToast(error);
                                        hideProgressBar();
                                    }
                                });
                            }
                        });


                        // HomeActivity starts right after the chat login is requested, without
                        // waiting for its callback, and LoginActivity.instace is also finished
                        // when set.
                        startActivity(new Intent(IdentifyLoginActivity.this, HomeActivity.class));
                        finish();
                        if (LoginActivity.instace != null) {
                            LoginActivity.instace.finish();
                        }
                    }


                } else if (identifyLogin.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    // Three known codes map to string resources, and any other failure code shows
                    // the server's errorMsg; every failure branch hides the progress bar.
                    ViewUtils.showShortToast(R.string.failure);
                    hideProgressBar();
                } else if (identifyLogin.getHeader().getErrorCode().equals("VERIFY_ERROR")) {
                    ViewUtils.showShortToast(R.string.verify_error);
                    hideProgressBar();
                } else if (identifyLogin.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")) {
                    ViewUtils.showShortToast(R.string.phone_not_exist);
                    hideProgressBar();
                }else{
                    hideProgressBar();
                    ViewUtils.showShortToast(identifyLogin.getHeader().getErrorMsg().toString());
                }


                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    @OnClick(R.id.login_btn)
    void login() {
        identify = inputIdentifyEdt.getText().toString();
        phone = inputPhoneNoEdt.getText().toString();
        // Validation runs in this order: empty phone, empty code, then phone format, so only the
        // first problem is reported.
        if (phone.length() == 0) {
            ViewUtils.showShortToast(R.string.no_phone_no);
        } else if (identify.length() == 0) {
            ViewUtils.showShortToast(R.string.input_identify_code);
        } else if (!CommUtils.checkMobile(phone)) {
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else {
            verifyCodeLogin();       //验证码登录
        }

    }

    /**
     * Sends the phone and code without the UMtoken; the reply is handled under actionId 401003.
     */
    private void verifyCodeLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", phone);
        params.put("verifyCode", identify);
        params.put("tenant", AppContant.TENANT);

        RequestManager.getInstance().postObject(params, this, 401003);
        // The progress bar is shown after posting and is hidden by the 401003 failure branches, by
        // onFailure or by the chat login callbacks.
        showProgressBar("", true, false);

    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        // Shows the timeout toast for any failed action; only a failed 401002 re-enables the
        // get-code view, since that request is the one that disabled it.
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();
        if (actionId == 401002) {
            getView.setClickable(true);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(getIntent()!=null){
            // Without these extras, flag stays 0 and userPhone stays null.
            flag = getIntent().getIntExtra("flag",0);
            userPhone = getIntent().getStringExtra("userPhone");
        }

        if(flag == 1){
            inputPhoneNoEdt.setText(userPhone);
            // Made non-focusable so the prefilled number cannot be edited in the phone-change
            // flow.
            inputPhoneNoEdt.setFocusable(false);
        }
        setSupportActionBar(mToolbar);
        // The default action bar title is hidden because toolbarTitleTv shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.identify_code_login);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // title_underline is looked up directly because it is not a bound field, and it is then
        // hidden.
        title_underline = findViewById(R.id.title_underline);
        title_underline.setVisibility(View.GONE);

    }

}
