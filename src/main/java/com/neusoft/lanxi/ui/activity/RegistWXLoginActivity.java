/*
 * Completes sign-up for a user who arrives with a phone number, password and verification code,
 * either by phone registration or by linking a WeChat account. The registration button posts the
 * phone details as request 401004. The WeChat button authorizes through ShareSDK and fills the
 * WeChat profile fields. It then posts request 401012 with that profile plus the phone
 * credentials. Both requests, when they succeed, call login() (401001). Its success response
 * becomes the global user, starts a Hyphenate chat login and opens HomeActivity. All three
 * responses come back through onSuccess, which branches on actionId.
 */
package com.neusoft.lanxi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mob.tools.utils.UIHandler;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class RegistWXLoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback{
    /**
     * Static and assigned only in regToWx, which initView calls, so onClick can dereference it
     * only after initView has run.
     */
    public static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private LinearLayout right_layout;
    private TextView right_text_tv;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;
    /**
     * The intent extras in initView overwrite these empty defaults; getStringExtra gives null for
     * any extra the caller omitted.
     */
    private String phone = "";
    private String userPwd = "";
    private String identifyCode = "";
    private Button btn_confirm;
    /**
     * WeChat profile values, filled either from cached authorization in authorize or from the
     * user-info response in onComplete; checkUserRegist sends them, so they stay null if neither
     * has run.
     */
    private String picture;
    private String unionId;
    private String nickname;
    private String openId;

    /**
     * Codes posted through UIHandler back to this activity's handleMessage; only MSG_USERID_FOUND
     * triggers a request, the rest just show toasts.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private TextView tv_data;

    /**
     * Creates the WeChat API object for this context and registers the app id with it; the result
     * is needed for the install check in onClick.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login_wx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs before any click can reach onClick, which reads api.
        regToWx();
        tv_data = (TextView)findViewById(R.id.tv_data);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        right_layout = (LinearLayout) findViewById(R.id.right_layout);
        right_layout.setOnClickListener(this);
        right_text_tv = (TextView) findViewById(R.id.right_text_tv);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.synchronize_data);
        right_text_tv.setText(R.string.jump);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));

        //获取上页面的传参
        phone = getIntent().getStringExtra("phone");
        userPwd = getIntent().getStringExtra("password");
        identifyCode = getIntent().getStringExtra("identifyCode");
    }

    //用户注册
    private void regist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", phone);
        params.put("verifyCode", identifyCode);
        params.put("userPsd", CommUtils.md5Encode(userPwd));
        params.put("tenant", AppContant.TENANT);

        RequestManager.getInstance().postObject(params, this, 401004);
        showProgressBar("",true,false);
    }

    //检验用户是否注册
    private void checkUserRegist(){
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("publicNumber", "YOUR_WECHAT_PUBLIC_NUMBER");
        params.put("tenant", AppContant.TENANT);
        params.put("mobilePhone", phone);
        params.put("userPwd", CommUtils.md5Encode(userPwd));
        params.put("token", AppContext.UMtoken);
        params.put("name", nickname);
        params.put("picture", picture);

        RequestManager.getInstance().postObject(params, this, 401012);
        showProgressBar("",true,false);
    }

    //用户登陆
    private void login() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", phone);
        params.put("userPsd", CommUtils.md5Encode(userPwd));
        params.put("tenant", AppContant.TENANT);
        params.put("token", AppContext.UMtoken);
        RequestManager.getInstance().postObject(params, this, 401001);
        showProgressBar("",true,false);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 401001:  //登录
                super.onSuccess(response, headers, url, actionId);
                ResultData<BodyData> userInfo = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                if (userInfo.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    // On success the body becomes the process-wide user, marked as logged in with
                    // sign 1, and is persisted. Its id is committed synchronously to shared
                    // preferences before HomeActivity starts.
                    AppContext.userInfo = userInfo.getBody();
                    AppContext.userInfo.setLoginSign(1);
                    PersistentUtil.saveAccount(mContext, AppContext.userInfo);
                    //保存用户id
                    Log.e("userid++", "userid:" + userInfo.getBody().getUserId());
                    mSharePref.edit().putString("userid", userInfo.getBody().getUserId()).commit();
                    AppContext.getInstance().setPushInfo();
                    // The chat login is asynchronous, so HomeActivity starts without waiting for
                    // it; its callbacks only hide the progress bar or toast.
                    emClientLogin(userInfo.getBody().getUserId(), "123");

                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    AppContext.loginSign = 1;
                    hideProgressBar();
                    finish();
                } else if (userInfo.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                } else if (userInfo.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")) {
                    ViewUtils.showShortToast(R.string.Account_not_exit);
                }
                hideProgressBar();
                break;
            case 401004://注册
                ResultData<BodyData> regist = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                if (regist.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.regist_sucess);
                    // Chains straight into login with the same phone and password, so onSuccess is
                    // entered again with 401001.
                    login();
                } else if(regist.getHeader().getErrorCode().equals("VERIFY_ERROR")){
                    ViewUtils.showShortToast(R.string.verify_error);
                } else if(regist.getHeader().getErrorCode().equals("USER_EXIST")){
                    ViewUtils.showShortToast(R.string.user_exist);
                } else if(regist.getHeader().getErrorCode().equals("VERIFY_NOT_EXIST")){
                    ViewUtils.showShortToast(R.string.no_verify);
                }
                hideProgressBar();
                break;
            // Unlike 401004, every non-success code here collapses into the one generic failure
            // toast.
            case 401012:  //注册
                ResultData<BodyData> checkRegist = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                if (checkRegist.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.regist_sucess);
                    login();
                } else{
                    ViewUtils.showShortToast(R.string.fail);
                }
                hideProgressBar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // right_layout starts the phone registration; btn_confirm starts the WeChat authorization
        // path.
        switch (v.getId()) {
            case R.id.right_layout://注册
                regist();
                break;
            case R.id.btn_confirm:   //微信登录
                if(!api.isWXAppInstalled()){
                    ViewUtils.showShortToast(R.string.not_have_weixin);
                }else{
                    Wechat wechat = new Wechat(this);
                    authorize(wechat);
                }
                break;
        }
    }

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // If ShareSDK already holds a valid authorization, the profile is read from its local
        // store. For a non-empty user id, MSG_USERID_FOUND then runs checkUserRegist on the UI
        // thread without a network profile fetch. Otherwise it falls through to showUser.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            plat.getDb().getToken();
            nickname = plat.getDb().get("nickname");
            picture = plat.getDb().getUserIcon().toString();
            unionId = plat.getDb().get("unionid");
            openId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                Log.i("show", "test4");
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                loginWX(plat.getName(), userId, null);

                return;
            }
        }
        // The listener must be set before showUser, or onComplete, onError and onCancel would
        // never reach this activity.
        plat.setPlatformActionListener(this);
        Log.i("show", "this");
        plat.SSOSetting(false);
        // Requests the current user's profile; the result arrives in onComplete with action
        // ACTION_USER_INFOR.
        plat.showUser(null);
    }

    /**
     * 发送登录消息
     */
    private void loginWX(String plat, String userId, HashMap<String, Object> userInfo) {

        // Posts MSG_LOGIN with the platform name as msg.obj; handleMessage formats it into the
        // regist_title string for a toast.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        Log.i("show", "回调t");
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 消息回调处理
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public boolean handleMessage(Message msg) {
        // Always returns false. MSG_USERID_FOUND is the only case that starts a server request
        // (checkUserRegist); the other cases just toast and print.
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                checkUserRegist();
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.regist_title, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out .println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {

                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out .println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out .println("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                System.out .println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        return false;
    }

    /**
     * 授权回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // unionid and headimgurl are read for any action, before the action check, so
        // checkUserRegist below always carries this response's values.
        unionId = StringUtils.formatObject(hashMap.get("unionid"));
        picture = (String)hashMap.get("headimgurl");
        if (i == Platform.ACTION_USER_INFOR) {
            Log.i("show", "test1");
            Log.i("show", "" + hashMap);
            openId = platform.getDb().getUserId();
            nickname = hashMap.get("nickname").toString();
            loginWX(platform.getName(), openId, hashMap);
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
        }
        // Runs for any action reported here, after the profile fields above are assigned.
        checkUserRegist();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // A toast appears only for a failed profile fetch; the stack trace is printed for every
        // action.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
    //聊天登陆！！
    public void emClientLogin(String username, String password) {

        // The callbacks use runOnUiThread for view work; on success the stored conversations and
        // groups are loaded before the progress bar is hidden.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                Log.v("sohot", "环信登录成功");
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressBar();
                    }
                });

            }

            @Override
            public void onProgress(final int i, String s) {
            }

            @Override
            public void onError(final int i, final String s) {
                Log.v("sohot", "环信登录失败--code：" + i + "--error:" + s);
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressBar();
                        ViewUtils.showShortToast(R.string.fail);
                    }
                });

            }
        });
    }
}
