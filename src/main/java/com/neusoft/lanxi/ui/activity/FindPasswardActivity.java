/*
 * Password recovery screen: the user enters a phone number, requests a verification code, then
 * submits the number and the code. Both requests go through RequestManager with this activity as
 * listener and an action number, 401002 for sending the code and 401003 for verifying it, and
 * onSuccess switches on that number. A successful verification stores the reply body in
 * AppContext.userInfo and opens ResetPasswardActivity with the phone, code, schema and user id.
 * Text watchers on both fields disable the next button while either field is empty, and the static
 * instance field points at the running activity until it is destroyed.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;

public class FindPasswardActivity extends BaseActivity {

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.toolbar_title_tv)
	TextView toolbarTitleTv;
	@Bind(R.id.right_icon_iv)
	ImageView rightIconIv;
	@Bind(R.id.left_icon_iv)
	ImageView leftIconIv;
	@Bind(R.id.regist_phone_edt)
	EditText registPhoneEdt;
	@Bind(R.id.identify_edt)
	EditText identifyEdt;
	@Bind(R.id.get_identify_tv)
	TextView getView;
	@Bind(R.id.test_phone_no)
	Button testPhoneNoBtn;
	/**
	 * Not bound by annotation; initView looks it up by id and hides it.
	 */
	private View title_underline;
	/**
	 * phone and identify are read from the fields when a button is clicked, so the values sent and
	 * passed on are those at click time, not the current field text.
	 */
	String phone;
	String identify;
	private CountDownUtil countDownUtil;
	/**
	 * Set in initView and cleared in onDestroy, giving other code a handle on the running
	 * activity.
	 */
	public static FindPasswardActivity instance = null;
	
	/**
	 * Each flag records whether its field is non-empty; both must be true before the next button
	 * is enabled.
	 */
	private boolean phoneSign = false;
	private boolean identifySign = false;

	@OnClick(R.id.left_layout)
	void leftClick(){
		finish();
	}
	@Override
	protected void onDestroy() {
		// Clears the field only while it still points at this activity, so destroying an older
		// activity does not clear a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected int initLayout() {
		return R.layout.activity_find_passward;
	}

	// 点击发送验证码
	@OnClick(R.id.get_identify_tv)
	void getIdentify(TextView view) {
		phone = registPhoneEdt.getText().toString();
		// getText().toString() returns a non-null string, so the length test is the real empty
		// check before CommUtils.checkMobile validates the number.
		if (phone == null || phone.length() == 0) {
			ViewUtils.showShortToast(R.string.no_phone_no);
		} else {
			if (!CommUtils.checkMobile(phone)) {
				ViewUtils.showShortToast(R.string.not_phone_no);
			} else {
				//请求返回前禁止重复点击发送验证码
				getView.setClickable(false);
				// onSuccess for action 401002 makes the view clickable again once the reply
				// arrives.
				getIdentify();
			}
		}
	}

	
	
	//点击发送验证码
	private void getIdentify() {
		// userCode holds the phone number and tenant holds the fixed AppContant.TENANT.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userCode", phone);
		params.put("tenant", AppContant.TENANT);
		RequestManager.getInstance().postObject(params, this,
				401002);
	}

	@Override
	public void onSuccess(String obj, Map<String, String> headers, String url,
			int action) {
		// The BaseActivity handling runs before the action-specific handling below.
		super.onSuccess(obj, headers, url, action);

		switch (action) {
		case 401002:
			// 针对获取验证码的结果进行提示
			ResultData<BodyData> result = JsonUtils.fromJsonGeneric(obj,
					new TypeReference<ResultData<BodyData>>() {
					});
			// An unparsable reply only makes the send view clickable again, with no toast and no
			// countdown.
			if (result == null || result.getHeader() == null) {
				getView.setClickable(true);
				break;
			}
			// Each listed error code shows its own toast; any other code shows none.
			if(result.getHeader().getErrorCode().equals("KEY_SUCCESS")){
				ViewUtils.showShortToast(R.string.vertify_sucess);
			}else if(result.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")){
				ViewUtils.showShortToast(R.string.phone_not_exist);
			}else if(result.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")){
				ViewUtils.showShortToast(R.string.verify_frequent);
			}else if(result.getHeader().getErrorCode().equals("KEY_FAIL")){
				ViewUtils.showShortToast(R.string.failure);
			}else if(result.getHeader().getErrorCode().equals("PASSWORD_ERROR")){
				ViewUtils.showShortToast(R.string.passward_error_input_again);
			}
			getView.setClickable(true);
			// The countdown starts for every code except KEY_FAIL, including CURRENT_USER_NO_EXIST
			// and VERIFY_TOO_FREQUENTLY. CountDownUtil receives the send view and the values 120
			// and 1.
			if (!result.getHeader().getErrorCode().equals("KEY_FAIL")) {
				countDownUtil = new CountDownUtil(getView, 120, 1);
				countDownUtil.start();
			}
			break;
		case 401003:// 点击下一步

			ResultData<BodyData> verifyResult = JsonUtils.fromJsonGeneric(obj,
					new TypeReference<ResultData<BodyData>>() {
					});
			if (verifyResult == null || verifyResult.getHeader() == null) {
				break;
			}
			// On KEY_SUCCESS the reply body becomes the global user info before the reset screen
			// opens.
			if (verifyResult.getHeader().getErrorCode()
					.equals("KEY_SUCCESS")) {
				// 保存数据
				AppContext.userInfo = verifyResult.getBody();
				Intent intent = new Intent(FindPasswardActivity.this,
						ResetPasswardActivity.class);
				// Passes the phone, the typed code, and the schema and user id from the reply to
				// ResetPasswardActivity.
				intent.putExtra("userCode", phone);
				intent.putExtra("identify", identify);
				intent.putExtra("identify", identify);
				intent.putExtra("schema", verifyResult.getBody()
						.getSchema());
				intent.putExtra("userId", verifyResult.getBody()
						.getUserId());
				startActivity(intent);
			} else if (verifyResult.getHeader().getErrorCode()
					.equals("VERIFY_ERROR")) {
				ViewUtils.showShortToast(R.string.verify_error);
			} else if(verifyResult.getHeader().getErrorCode().equals("CURRENT_USER_NO_EXIST")){
				ViewUtils.showShortToast(R.string.user_not_exist);
			}else if(verifyResult.getHeader().getErrorCode()
					.equals("KEY_FAIL")){
				ViewUtils.showShortToast(R.string.fail);
			}
			break;
		}
	}

	//点击下一步
	@OnClick(R.id.test_phone_no)
	void testPhoneNo() {
		phone = registPhoneEdt.getText().toString();
		identify = identifyEdt.getText().toString();
		// Only the phone number is validated here. An empty code never reaches this point, because
		// the text watchers disable this button while the code field is empty.
		if (phone == null || phone.length() == 0) {
			ViewUtils.showShortToast(R.string.no_phone_no);
		} else {
			if (!CommUtils.checkMobile(phone)) {
				ViewUtils.showShortToast(R.string.not_phone_no);
			}else{
				testPhoneNumber();
			}
		}
	}

	private void testPhoneNumber() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userCode", phone);
		// verifyCode carries the typed code, sent with the same userCode and tenant as the send
		// request.
		params.put("verifyCode", identify);
		params.put("tenant", AppContant.TENANT);
		RequestManager.getInstance().postObject(params, this,
				401003);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// instance is set as soon as view setup starts.
		instance = this;
		setSupportActionBar(mToolbar);
		// The default title is hidden because toolbarTitleTv shows the screen title.
		getSupportActionBar().setDisplayShowTitleEnabled(false);// 隐藏自定义标题栏

		// 对toolbar中控件赋值
		toolbarTitleTv.setText(R.string.find_passward);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		
		identifyEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// With a phone typed (phoneSign true), clearing the code disables the button.
				// Typing one character then sets identifySign true and, since phoneSign is also
				// true, enables the button with the blue background.
				if (editable.length() == 0) {
					// 当验证码输入框中没有内容的时候，把按钮设置为不可点击状态
					
					identifySign = false;
					testPhoneNoBtn.setEnabled(false);
					testPhoneNoBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
				} else {
					identifySign = true;
				}
				// The button is enabled only when both flags are true, while an emptied field
				// disables it at once whatever the other flag holds.
				if (identifySign == true && phoneSign == true) {
					// 当两个输入框都有内容的时候，把按钮设置为可点击状态
					testPhoneNoBtn.setEnabled(true);
					testPhoneNoBtn.setBackgroundResource(R.drawable.blue_bg_btn);
				}
			}
		});
		registPhoneEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// Works like the code-field watcher, but for the phone field, and uses the same
				// two flags.
				if (editable.length() == 0) {
					// 当手机号输入框中没有内容的时候，把按钮设置为不可点击状态
					phoneSign = false;
					testPhoneNoBtn.setEnabled(false);
					testPhoneNoBtn.setBackgroundResource(R.drawable.forbid_btn_bg);
				} else {
					phoneSign = true;
				}
				if (identifySign == true && phoneSign == true) {
					// 当两个输入框都有内容的时候，把按钮设置为可点击状态
					testPhoneNoBtn.setEnabled(true);
					testPhoneNoBtn.setBackgroundResource(R.drawable.blue_bg_btn);
				}
			}
		});
		
		title_underline = findViewById(R.id.title_underline);
		// The underline view in this layout is always hidden on this screen.
		title_underline.setVisibility(View.GONE);
		

	}

}
