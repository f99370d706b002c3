/*
 * Handles phone-and-password login and WeChat login, and both end in the same session setup.
 * Password input is checked in loginHome and posted by login with action 401001. WeChat login goes
 * from onClick through authorize and the ShareSDK callbacks to sendWXLogin, with action 401007.
 * onSuccess picks the case by action id, stores the user in AppContext and preferences, logs into
 * the chat client and opens HomeActivity. Feedback from the SDK path is posted through UIHandler
 * and shown by handleMessage.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mob.tools.utils.UIHandler;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.WXLoginData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements Handler.Callback,View.OnClickListener,PlatformActionListener {

	/**
	 * Message codes posted through UIHandler to this activity and dispatched by value in
	 * handleMessage.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int LOGIN_WHAT_INIT = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	@Bind(R.id.account_tv)
	TextView accountTv;
	@Bind(R.id.head_pic_iv)
	ImageView headPicIv;
	@Bind(R.id.passward_tv)
	TextView passwardTv;
	String accountPhone;
	String passward;
	private int versioncode;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	//微信授权
	public static IWXAPI api;
	/**
	 * Set in initView and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older instance leaves a newer one's reference in place.
	 */
	public static LoginActivity instace;

	private static String get_access_token = "";

	/**
	 * WeChat profile fields. authorize fills them from the platform's stored data, or onComplete
	 * fills them from the user-info map, and sendWXLogin then sends them.
	 */
	private String nickname;
	private String unionId;
	private String picture;

	/**
	 * Must run before the WeChat entry is tapped, because onClick calls api.isWXAppInstalled().
	 * initView calls it before it attaches that listener.
	 */
	private void regToWx() {
		api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, false);
		api.registerApp(APP_ID);
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted: empty account, empty
	 * password, account not a mobile number, password shorter than 6 characters, then the format
	 * check on the trimmed password. For example, a valid number with password "abc12" stops at
	 * the length check.
	 */
	@OnClick(R.id.login)
	void loginHome(){
		accountPhone=accountTv.getText().toString();
		passward=passwardTv.getText().toString();
		if(accountPhone==null||accountPhone.length()==0){
			ViewUtils.showShortToast(R.string.no_account);
		}else{
			if(passward==null||passward.length()==0){
				ViewUtils.showShortToast(R.string.no_passward);
			}else{
				if(!CommUtils.checkMobile(accountPhone)){
					ViewUtils.showShortToast(R.string.not_phone_no);
				}else if(passward.length()<6){
					ViewUtils.showShortToast(R.string.password_make_up);
				}else if(!CommUtils.checkPassWord(passward.trim())){
					ViewUtils.showShortToast(R.string.password_make_up);
				}else{
					login();
				}
			}
		}
	}
	@OnClick(R.id.regst_right_now_tv)
	void toRegist(){
		Intent intent = new Intent(LoginActivity.this,RegistActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.forget_passward_tv)
	void toFindPassward(){
		Intent intent = new Intent(LoginActivity.this,FindPasswardActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.login_vertify_code_ll)
	void toIdentifyLogin(){
		Intent intent = new Intent(LoginActivity.this,IdentifyLoginActivity.class);
		startActivity(intent);
	}
	@Override
	protected int initLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
        // Compares the server-reported version with the installed one. With installed code 5 and
        // AppContext.versionNum 6, avaiLable 1 opens the forced update dialog and any other value
        // opens the optional one. An equal or lower number shows nothing.
        versioncode = CommUtils.getAppVersionCode(this.getApplicationContext());
        if (AppContext.versionNum > versioncode) {
            if(AppContext.avaiLable == 1){//1强制更新  0 默认保留更新
                updateVersionOne(AppContext.update_url,CommUtils.getAppVersionName(LoginActivity.this), true);
            }else{
                updateVersion(AppContext.update_url,CommUtils.getAppVersionName(LoginActivity.this), false);
            }
        }
		instace = this;
		regToWx();
		ShareSDK.initSDK(this);
		Log.i("show","test6");
		findViewById(R.id.login_weixin_ll).setOnClickListener(this);
		if(!mSharePref.getString("headPicture","").equals("")){
		}
	}



	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		if (instace == this) {
			instace = null;
		}
		super.onDestroy();
	}

	/**
	 * A platform that already holds a valid authorization has its stored id, profile fields and
	 * icon read directly. With a non-empty id, MSG_USERID_FOUND is posted so that handleMessage
	 * sends the server login. Otherwise this activity becomes the listener, and showUser requests
	 * the profile, which arrives in onComplete, onError or onCancel.
	 */
	private void authorize(Platform plat) {
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			String accessToken = plat.getDb().getToken();
			nickname = plat.getDb().get("nickname");
			unionId = plat.getDb().get("unionid");
			picture = plat.getDb().getUserIcon().toString();
			Log.e("picture",picture+"-----");
			if (!TextUtils.isEmpty(userId)) {
				Log.i("show","test4");
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				loginWX(plat.getName(), userId, null);
				return;
			}
		}
		plat.setPlatformActionListener(this);
		Log.i("show","this");
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(false);
		//获取用户资料
		plat.showUser(null);
	}

	private void loginWX(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		Log.i("show","回调t");
		UIHandler.sendMessage(msg, this);
	}
	private String Url;


	/**
	 * The password is sent MD5-encoded, and action id 401001 routes the reply to its case in
	 * onSuccess. The progress bar shown here is hidden in onFailure or onSuccess.
	 */
	private void login() {
		HashMap<String,String> params =new HashMap<String, String>();
		params.put("userCode",accountPhone);
		params.put("userPsd", CommUtils.md5Encode(passward));
		params.put("tenant", AppContant.TENANT);
		params.put("token", AppContext.UMtoken);
		RequestManager.getInstance().postObject(params, this, 401001);
		System.out.println("++++++");
		showProgressBar("",true,false);
	}

	@Override
	public void onFailure(String errorMsg, String url, int actionId) {
		super.onFailure(errorMsg, url, actionId);
		ViewUtils.showShortToast(R.string.network_timeout);
		hideProgressBar();
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		switch (actionId){
			case 401001:
				super.onSuccess(response, headers, url, actionId);
				final ResultData<BodyData> mUserinfo = JsonUtils.fromJsonGeneric(response,
						new TypeReference<ResultData<BodyData>>() {});
				// Only KEY_SUCCESS logs in. PASSWORD_ERROR and CURRENT_USER_NO_EXIST get their own
				// toasts, and any other code only hides the progress bar.
				if(mUserinfo.getHeader().getErrorCode().equals("KEY_SUCCESS")){
					//保存登录信息，登录环信，进入主页
					AppContext.userInfo=mUserinfo.getBody();
					// Login sign 1 marks a password login and 2 a WeChat login; the same value
					// goes into AppContext.loginSign.
					AppContext.userInfo.setLoginSign(1);
					PersistentUtil.saveAccount(mContext, AppContext.userInfo);
					Log.e("userid++", "userid:" + mUserinfo.getBody().getUserId());
					mSharePref.edit().putString("userid", mUserinfo.getBody().getUserId()).commit();
					//推送推送一下设备信息设备token、userId
					AppContext.getInstance().setPushInfo();
					// The chat login runs asynchronously with the user id as user name, while this
					// method goes straight on to open HomeActivity and finish.
					this.emClientLogin(mUserinfo.getBody().getUserId(),"123");
					Intent intent = new Intent(this,HomeActivity.class);
					startActivity(intent);
					AppContext.loginSign=1;
					hideProgressBar();
					finish();
				}else{
					if(mUserinfo.getHeader().getErrorCode().equals("PASSWORD_ERROR")){
						ViewUtils.showShortToast(R.string.passward_error_input_again);
					}else if(mUserinfo.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")){
						ViewUtils.showShortToast(R.string.Account_not_exit);
					}
				}
				hideProgressBar();
				break;
			case 401007:
				super.onSuccess(response, headers, url, actionId);
				ResultData<WXLoginData> weixinData = JsonUtils.fromJsonGeneric(response,
						new TypeReference<ResultData<WXLoginData>>() {});
				if (weixinData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					// A new user record holding only the user id, schema, open id and login sign
					// replaces any previous AppContext.userInfo. The WeChat picture is also saved
					// to preferences.
					AppContext.userInfo = new BodyData();
					AppContext.userInfo.setUserId(weixinData.getBody().getUserId());
					Log.e("userid++", "userid:" + weixinData.getBody().getUserId());
					mSharePref.edit().putString("userid", weixinData.getBody().getUserId()).putString("wxuseravatar", picture).commit();
					AppContext.userInfo.setSchema(weixinData.getBody().getSchema());
					AppContext.userInfo.setOpenId(weixinData.getBody().getOpenId());
					AppContext.userInfo.setLoginSign(2);
					PersistentUtil.saveAccount(mContext, AppContext.userInfo);
					AppContext.getInstance().setPushInfo();
					this.emClientLogin(weixinData.getBody().getUserId(),"123");
					Intent intent = new Intent(this,HomeActivity.class);
					AppContext.loginSign=2;
					hideProgressBar();
					startActivity(intent);
					finish();
				}else{
					Log.e("error", weixinData.getHeader().getErrorMsg());
					Log.e("errorresponse", response);
					hideProgressBar();
					ViewUtils.showShortToast(R.string.fail);
				}
				break;
		}

	}

	public void emClientLogin(String userName, String password) {
		// Callbacks reach the UI only through runOnUiThread. On success, all conversations and
		// groups are loaded before the progress bar is hidden.
		EMClient.getInstance().login(userName, password, new EMCallBack() {
			@Override
			public void onSuccess() {
				EMClient.getInstance().chatManager().loadAllConversations();
				EMClient.getInstance().groupManager().loadAllGroups();
				Log.v("sohot", "环信登录成功");
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressBar();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String error) {
				Log.v("sohot", "环信登录失败--code：" + code + "--error:" + error);
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressBar();
						ViewUtils.showShortToast(R.string.fail);
					}
				});
			}
		});
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_USERID_FOUND: {
				Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
				sendWXLogin();
			}
			break;
			case MSG_LOGIN: {
				String text = getString(R.string.logining, msg.obj);
				Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
				System.out.println("---------------");
			}
			break;
			case MSG_AUTH_CANCEL: {
				Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
				System.out.println("-------MSG_AUTH_CANCEL--------");
			}
			break;
			case MSG_AUTH_ERROR: {
				Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
				System.out.println("-------MSG_AUTH_ERROR--------");
			}
			break;
			case MSG_AUTH_COMPLETE: {
				Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
				System.out.println("--------MSG_AUTH_COMPLETE-------");
			}
			break;
		}
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.login_weixin_ll:
				if(!api.isWXAppInstalled()){
					ViewUtils.showShortToast(R.string.not_have_weixin);
				}else{
					authorize(new Wechat(this));
					Log.i("show","do");
				}
				break;
		}

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		if(action==Platform.ACTION_USER_INFOR){
			Log.i("show","test1");
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			Log.i("show",""+hashMap);
			loginWX(platform.getName(), platform.getDb().getUserId(), hashMap);
			nickname = hashMap.get("nickname").toString();
			unionId = hashMap.get("unionid").toString();
			picture = hashMap.get("headimgurl").toString();

		}
		sendWXLogin();
		System.out.println(hashMap);
		Log.i("sohot", "onComplete");
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		if(action==Platform.ACTION_USER_INFOR){
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		throwable.printStackTrace();
	}

	@Override
	public void onBackPressed() {
		AppManager.getInstance().exitApp();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if(action==Platform.ACTION_USER_INFOR){
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}


	/**
	 * 微信方式调取登录接口
	 */
	public void sendWXLogin() {
		// unionId, nickname and picture are whatever authorize or onComplete last stored, and null
		// if neither has run.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("unionId", unionId); // 唯一标识
		params.put("tenant", "YOUR_WECHAT_PUBLIC_ACCOUNT_ID");// 租户ID
		params.put("name", nickname);// 昵称
		params.put("picture", picture);// 头像地址
		params.put("publicNumber", "YOUR_WECHAT_PUBLIC_ACCOUNT_ID");// 公众号类型
		params.put("token", AppContext.UMtoken);
		RequestManager.getInstance().postObject(params, LoginActivity.this, 401007);
	}
}
