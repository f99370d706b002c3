/*
 * Shows the personal settings screen and opens a separate screen for each row, passing on the
 * PersonSettingInfoData that the caller put in the intent. Logging out takes two steps. First a
 * bottom popup asks for confirmation. Then a POST with action id 401008 is sent, and onSuccess, on
 * a KEY_SUCCESS header, logs out of the chat client, removes the WeChat authorization, disables
 * push, clears stored login data and AppContext.userInfo, finishes the tracked activities and
 * opens LoginActivity. The companion ViewBinder attaches the click handlers, while initView looks
 * up the toolbar views by hand.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.LogoutData;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.LoginActivity;
import com.neusoft.lanxi.ui.dialog.LoginOutDialog;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity{

	TextView toolbarTitleTv;
	/**
	 * Without settings info the URL extra is never set, and UserAgreementAcitivity then loads
	 * nothing, since it only loads a non-empty URL.
	 */
	@OnClick(R.id.user_agreement)
	void userAgreement(){
		Intent intent = new Intent(this,UserAgreementAcitivity.class);
		if(personSettingInfo!=null) {
			intent.putExtra("userAgreement_url", personSettingInfo.getUserAgreement());
		}
		startActivity(intent);
	}
	//账号与安全
	@OnClick(R.id.id_safe_ll)
	void idSafeLl(){
		Intent intent = new Intent(this,IdAndSafeActivity.class);
		intent.putExtra("personSettingInfo",personSettingInfo);
		startActivity(intent);
	}
	//意见反馈
	@OnClick(R.id.advice_back_ll)
	void adviceBackLl(){
		Intent intent = new Intent(this,AdviceBackActivity.class);
		// Started for a result under REQUESTCODE1 (1), so the feedback screen's result can be told
		// apart from other requests.
		startActivityForResult(intent,REQUESTCODE1);
	}
	//关于蓝禧
	@OnClick(R.id.about_lanxi_ll)
	void aboutLanxiLl(){
		Intent intent = new Intent(this,AboutLanxiActivity.class);
		// All four extras are set only when settings info was supplied; otherwise
		// AboutLanxiActivity starts with none of them.
		if(personSettingInfo!=null) {
			intent.putExtra("isUpdate", personSettingInfo.getIsUpdate());
			intent.putExtra("update_url",personSettingInfo.getUpdate_url());
			intent.putExtra("versionNum",personSettingInfo.getVersionNum());
			intent.putExtra("userAgreement_url",personSettingInfo.getUserAgreement());
		}
		startActivity(intent);
	}
	//退出登录
	@OnClick(R.id.log_out_btn)
	void logOutBtn(){
		Log.i("logOutBtn","logOutBtn");
		// A new popup is built on every press, replacing the popout reference that the listener
		// below dismisses.
		popout = new PopupcurrencyUtils(SettingActivity.this);
		popout.setTitleText(mContext.getResources().getString(R.string.sure_out_login));
		popout.setPositiveText(mContext.getResources().getString(R.string.out_login));
		popout.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
		// Anchored to the all_layout view so the popup sits at the bottom, centred horizontally,
		// with no offset.
		popout.showAtLocation(findViewById(R.id.all_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Position 0 starts the logout request, position 1 only closes the popup, and any
				// other position does nothing.
				switch (position) {
					case 0:
						// The progress bar stays up until onSuccess or onFailure hides it; the
						// popup is dismissed right after the request is posted, without waiting
						// for a reply.
						showProgressBar(getResources().getString(R.string.exitting), false, false);
						HashMap<String,String> params= new HashMap<>();
						// AppContext.userInfo must still be set at this point; this class clears
						// it only after a successful logout.
						params.put("userId", AppContext.userInfo.getUserId());
						params.put("schema",AppContext.userInfo.getSchema());
						RequestManager.getInstance().postObject(params, SettingActivity.this, 401008);
						popout.dismiss();
						break;
					case 1:
						popout.dismiss();
						break;
				}
			}
		});
	}
	Toolbar mToolbar;
	ImageView leftIconIv;
	LinearLayout back;
	private  static final int REQUESTCODE1=1;
	private static final int RESULTCODE2 = 2;
	private LoginOutDialog logOutDialog;
	@Override
	protected int initLayout() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbarTitleTv =  (TextView) findViewById(R.id.toolbar_title_tv);
		leftIconIv =   (ImageView)findViewById(R.id.left_icon_iv);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbarTitleTv.setText(R.string.setting_person);
		back=(LinearLayout) findViewById(R.id.left_layout);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
		// May be null when the caller supplied no extra; userAgreement and aboutLanxiLl check for
		// that before reading it.
		personSettingInfo = (PersonSettingInfoData) getIntent().getSerializableExtra("personSettingInfo");
	}

	@Override
	public void onFailure(String errorMsg, String url, int actionId) {
		super.onFailure(errorMsg, url, actionId);
		// Every failed request, whatever its actionId, shows the same timeout toast and clears the
		// progress bar.
		ViewUtils.showShortToast(R.string.network_timeout);
		hideProgressBar();
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		// Hidden for every action id, so no reply leaves the progress bar showing.
		hideProgressBar();
		switch (actionId){
			case 401008:
				ResultData<LogoutData> logoutData = JsonUtils.fromJsonGeneric(response,
						new com.alibaba.fastjson.TypeReference<ResultData<LogoutData>>() {
						});
				hideProgressBar();
				// Only KEY_SUCCESS tears down the session; any other code leaves the user logged
				// in and shows a failure toast.
				if (logoutData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					//登出
					EMClient.getInstance().logout(true);
					//取消授权第三方微信
					ShareSDK.initSDK(this);
					// initSDK runs before getPlatform so the platform can be looked up; the
					// account is removed only if it currently holds a valid authorization.
					Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
					//判断指定平台是否已经完成授权
					if(wx.isValid()) {
						wx.removeAccount();
					}
					//解除友盟推送绑定
					PushAgent.getInstance(this).disable(new IUmengUnregisterCallback() {
						@Override
						public void onUnregistered(String s) {
						}
					});

					// Stored login data and the in-memory user are cleared first, then the
					// activities tracked by AppManager are finished before LoginActivity starts,
					// so this screen does not stay behind it.
					PersistentUtil.loginOut(mContext);
					AppContext.userInfo = null;
					Intent intent = new Intent(this, LoginActivity.class);
					AppManager.getInstance().finishAllActivity();
					startActivity(intent);

				} else {
					ViewUtils.showShortToast(R.string.fail);
				}
				break;
		}
	}
	private PopupcurrencyUtils popout;
	private PersonSettingInfoData personSettingInfo;
}
