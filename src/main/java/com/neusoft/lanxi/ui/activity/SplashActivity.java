/*
 * Shows the launch screen, starts LocationService and asks the server for app-update settings,
 * then moves to the home screen or the login screen. initView sends the update request and, 10 ms
 * later, runs initSplash, which loads chat conversations and groups from EMClient and queues
 * SPLASH_MSG_WAIT 800 ms later. splashHandler then reads the saved account and picks the next
 * screen. Update results arrive in onSuccess and are copied into static AppContext fields, where
 * later screens can read them.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.AccountData;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.service.LocationService;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @文件描述 第一页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Message code that splashHandler acts on; initSplash is the only place here that sends it.
     */
    private static final int SPLASH_MSG_WAIT = 100;
    private Context mContext;
    private Handler handler = new Handler();
    /**
     * These three fields and the AppContext statics are set only when the update reply carries a
     * usable value.
     */
    private int avaiLable;
    private String update_url;
    private float versionNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Fills mContext, mSharePref and mConnectManager, fields this class uses but does not
        // declare, from the app-wide AppContext instances.
        mContext = AppContext.getInstance().getContext();
        mSharePref = AppContext.getInstance().getSharePref();
        mConnectManager = AppContext.getInstance().getConnectManager();
        Intent serv = new Intent(this, LocationService.class);
        startService(serv);
        // The reply is routed to onSuccess under action id 402016.
        updataApp();
        // Posted on splashHandler rather than the unused handler field, so onDestroy's
        // removeCallbacksAndMessages also cancels this runnable if the activity closes within 10
        // ms.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSplash();
            }
        }, 10);
    }

    private void updataApp() {
        Map<String, String> params = new HashMap<>();
        params.put("tenant", AppContant.TENANT);
        params.put("osType", "1");
        RequestManager.getInstance().postObject(
                params, this,
                402016);
    }

    /**
     * On SPLASH_MSG_WAIT it loads the saved account: if one exists it becomes AppContext.userInfo,
     * its login sign is cached in AppContext.loginSign and HomeActivity opens; otherwise
     * LoginActivity opens. The network check does not change the outcome, since both branches do
     * the same thing.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASH_MSG_WAIT:
                    if (CommUtils.isNetworkAvailable(mContext)) {
                        BodyData loginData = PersistentUtil.loadAccount(mContext);
                        if (loginData != null) {
                            AppContext.userInfo = loginData;
                            AppContext.loginSign = AppContext.userInfo.getLoginSign();
                            toMain();
                        } else {
                            toLogin();
                        }
                    } else {
                        BodyData loginData = PersistentUtil.loadAccount(mContext);
                        if (loginData != null) {
                            AppContext.userInfo = loginData;
                            AppContext.loginSign = AppContext.userInfo.getLoginSign();
                            toMain();
                        } else {
                            toLogin();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Total time from initView to navigation is about 10 + 800 = 810 ms, plus however long the two
     * EMClient load calls block the main thread.
     */
    public void initSplash() {
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
        splashHandler.sendEmptyMessageDelayed(SPLASH_MSG_WAIT, 800);
    }

    /**
     * Responses are routed by actionId. 401001 maps the login result to a screen, and 402016
     * stores the update settings.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 401001:
                ResultData<AccountData> accountData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<AccountData>>() {
                        });
                // Only the error code decides the route. KEY_SUCCESS goes home, the two known
                // failures go to login with a matching toast, and any other code goes to login
                // without a toast.
                if (accountData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    AccountData body = accountData.getBody();
                    toMain();

                } else if (accountData.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    toLogin();
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                } else if (accountData.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")) {
                    toLogin();
                    ViewUtils.showShortToast(R.string.Account_not_exit);
                } else {
                    toLogin();
                }
                break;
            case 402016:
                ResultData<PersonSettingInfoData> appUpdade = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<PersonSettingInfoData>>() {
                        });
                // Fields are copied only when present. avaiLable is copied only when non-zero, and
                // update_url and versionNum only when non-null, so earlier AppContext values
                // survive otherwise. introduce and userAgreement are always overwritten, even with
                // null.
                if (appUpdade.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    if (appUpdade.getBody().getAvaiLable() != 0) {
                        avaiLable = appUpdade.getBody().getAvaiLable();
                        AppContext.avaiLable = avaiLable;
                    }
                    if (appUpdade.getBody().getUpdate_url() != null) {
                        update_url = appUpdade.getBody().getUpdate_url();
                        AppContext.update_url = update_url;
                    }
                    if (appUpdade.getBody().getVersionNum() != null) {
                        // The version arrives as text, so "2.1" becomes 2.1f. Non-numeric text
                        // throws NumberFormatException from Float.parseFloat.
                        versionNum = Float.parseFloat(appUpdade.getBody().getVersionNum());
                        AppContext.versionNum = versionNum;
                    }
                    AppContext.introduce = appUpdade.getBody().getIntroduce();
                    AppContext.userAgreement = appUpdade.getBody().getUserAgreement();
                }
                break;
        }

    }

    /**
     * finish() removes the splash from the back stack, so Back on the next screen does not return
     * here.
     */
    private void toMain() {

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending SPLASH_MSG_WAIT and any delayed runnable, so a destroyed splash never
        // starts another screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
