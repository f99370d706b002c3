/*
 * Collects passwords either to change the current password or to set a new one, validates them,
 * and posts MD5 hashes with action id 402002. When the intent's state extra is "0", the first two
 * fields get new-password hints, and the third field and its divider are hidden. Later checks tell
 * the two modes apart by comparing the first field's hint with that string. A KEY_SUCCESS reply
 * sets result code 2 and closes the screen; PASSWORD_FAIL and other codes show toasts.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceFollowData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity{
	private EditText settingOld,settingNew,settingThree;
	View line;
	private Button passwordButton;
	TextView rightTv;
	Toolbar mToolbar;
	@Override
	protected int initLayout() {
		return R.layout.activity_setting_password;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		settingOld = (EditText) findViewById(R.id.setting_password_one);
		settingNew = (EditText) findViewById(R.id.setting_password_two);
		passwordButton = (Button) findViewById(R.id.setting_password_button);
		settingThree = (EditText) findViewById(R.id.setting_password_three);
		line = findViewById(R.id.line_view);
		rightTv = (TextView) findViewById(R.id.right_text_tv);
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbarTitleTv =  (TextView) findViewById(R.id.toolbar_title_tv);
		leftIconIv =   (ImageView)findViewById(R.id.left_icon_iv);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbarTitleTv.setText(R.string.revise_passward);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		back=(LinearLayout) findViewById(R.id.left_layout);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				hideSoftKeyboard();
			}
		});
		toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));

		if(getIntent()!=null){
			if(getIntent().getStringExtra("state").equals("0")){
				settingOld.setHint(R.string.input_new_passward);
				settingNew.setHint(R.string.input_new_passward_again);
			}
		}


		// The mode is read back from the hint, not from the extra, so every later set-mode check
		// depends on this hint text.
		if(settingOld.getHint().toString().equals(getString(R.string.input_new_passward))){
			settingThree.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		//确定
		passwordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty checks run in field order and return at the first empty field, so only one
				// message is shown per tap.
				if(settingOld.getText().length()==0){
					ViewUtils.showShortToast(R.string.input_old_passward);
					return;
				}else if(settingNew.getText().length()==0){
					ViewUtils.showShortToast(R.string.input_new_passward);
					return;
				}else if(settingThree.getVisibility()==View.VISIBLE){
					if(settingThree.getText().length()==0){
						ViewUtils.showShortToast(R.string.input_passward_again);
						return;
					}
				}
				// In change mode the new password must equal the confirmation; for example,
				// "abc123" against "abc124" is rejected here.
				if(settingThree.getVisibility()==View.VISIBLE && !settingNew.getText().toString().equals(settingThree.getText().toString())){
					ViewUtils.showShortToast(R.string.two_passward_different);
					return ;
				}

				// In set mode the first field also holds the new password, so it must equal the
				// second field instead.
				if(settingOld.getHint().toString().equals(getString(R.string.input_new_passward))){
					if(!settingOld.getText().toString().equals(settingNew.getText().toString())){
						ViewUtils.showShortToast(R.string.two_passward_different);
						return ;
					}
				}

				// Each of the first two fields must be 6 to 16 characters inclusive and pass
				// CommUtils.checkPassWord. Length is measured on the untrimmed text and the
				// pattern check gets the trimmed text. For example, 5 or 17 characters fail the
				// length test and show the same composition toast.
				if(6<=settingOld.getText().toString().length() && settingOld.getText().toString().length()<=16){
					if(CommUtils.checkPassWord(settingOld.getText().toString().trim())==false){
						ViewUtils.showShortToast(R.string.password_make_up);
						return;
					}
				}else{
					ViewUtils.showShortToast(R.string.password_make_up);
					return;
				}
				if(settingNew.getText().toString().length() >= 6 && settingNew.getText().toString().length() <= 16){
					if(CommUtils.checkPassWord(settingNew.getText().toString().trim())==false){
						ViewUtils.showShortToast(R.string.password_make_up);
						return;
					}
				}else{
					ViewUtils.showShortToast(R.string.password_make_up);
					return;
				}

				Map<String,String> mMap = new HashMap<>();
				mMap.put("userId", AppContext.userInfo.getUserId());
				mMap.put("schema", AppContext.userInfo.getSchema());
				// Passwords are sent only as MD5 hashes.
				mMap.put("newPsd", CommUtils.md5Encode(settingNew.getText().toString()));
				// By this point the first field has at least 6 characters, so oldPsd is always
				// included; in set mode it hashes the same text as newPsd.
				if(settingOld.getText().toString().length() > 0){
					mMap.put("oldPsd", CommUtils.md5Encode(settingOld.getText().toString()));
				}
				RequestManager.getInstance().postObject(mMap, SettingPasswordActivity.this, 402002);
			}
		});

	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		// The base handler runs first; this override then handles only action 402002.
		super.onSuccess(response, headers, url, actionId);
		switch (actionId) {
			case 402002:
				ResultData<DeviceFollowData> mData = JsonUtils.fromJsonGeneric(response, new com.alibaba.fastjson.TypeReference<ResultData<DeviceFollowData>>(){});
				// A null parse result is dropped without any toast.
				if(mData!=null) {
					if(mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						Intent intent = new Intent();
						// Result code 2 tells the caller the password was saved; the intent
						// carries no extras.
						setResult(2,intent);
						finish();
						hideSoftKeyboard();
					}else if(mData.getHeader().getErrorCode().equals("PASSWORD_FAIL")){
						ViewUtils.showShortToast(R.string.passward_error1);
					}else{
						ViewUtils.showShortToast(mData.getHeader().getErrorMsg());
					}
				}
				break;
		}
	}
	ImageView leftIconIv;
	LinearLayout back;

	/**
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	void hideSoftKeyboard() {
		InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
		if (mInputMethodManager != null && getCurrentFocus() != null) {
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	TextView toolbarTitleTv;
}
