/*
 * Shows the screen reached after a device is added. initView reads name, userId, deviceType and
 * sex from the launching intent and shows one panel: blood pressure for "1", blood sugar for "2",
 * body for any other value. initData then posts action 2040047 when deviceType is "3", and action
 * 2080022 otherwise. onSuccess fills the visible panel from the reply and swaps the no-network
 * layout for finishLayout. The offline path and onFailure show the no-network layout instead, and
 * a tap on it reruns initData. initData reads deviceType and userId, so it depends on initView
 * having set them.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.HealthyListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ResultTwoData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/*添加设备完成界面*/
public class EquipmentFinishActivity extends BaseActivity{

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.toolbar_title_tv)
	TextView toolbarTitleTv;
	@Bind(R.id.right_icon_iv)
	ImageView rightIconIv;
	@Bind(R.id.left_icon_iv)
	ImageView leftIconIv;

	@Bind(R.id.blood_finish)
	LinearLayout bloodPressureLayout;
	@Bind(R.id.open_healthy)
	TextView openText;
	@Bind(R.id.shrink_healthy)
	TextView shrinkText;
	@Bind(R.id.blood_sugar_finish)
	LinearLayout bloodSugarLayout;
	@Bind(R.id.before_eat)
	TextView beforeEat;
	@Bind(R.id.after_eat)
	TextView afterEat;
	@Bind(R.id.baseline)
	TextView baselineText;
	@Bind(R.id.body_finish)
	LinearLayout bodyLayout;
	@Bind(R.id.body_finish_data)
	TextView bodyData;
	@Bind(R.id.target_title)
	TextView targetTv;
	@Bind(R.id.no_network)
	LinearLayout networkLyayout;
	@Bind(R.id.finish_device_network)
	LinearLayout finishLayout;

	/**
	 * These four fields are filled from intent extras in initView. Each stays null when its extra
	 * is missing.
	 */
	private String deviceType;
	private String name;
	private String userId;
	private String sex;

	@Override
	protected int initLayout() {
		return R.layout.activity_addequipment_finish;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		toolbarTitleTv.setText(R.string.addequipment);

		if(getIntent()!=null){
			name = getIntent().getStringExtra("name");
			userId = getIntent().getStringExtra("userId");
			deviceType = getIntent().getStringExtra("deviceType");
			sex = getIntent().getStringExtra("sex");
		}
		// A sex of "1" builds the target title with the setting_recent_target string, and "2" uses
		// setting_recent_target_her. Any other value leaves targetTv with its layout text.
		if(sex.equals("1")){
			targetTv.setText(mContext.getResources().getString(R.string.according_to)+name+mContext.getResources().getString(R.string.setting_recent_target));
		}else if(sex.equals("2")){
			targetTv.setText(mContext.getResources().getString(R.string.according_to)+name+mContext.getResources().getString(R.string.setting_recent_target_her));
		}

		// Exactly one panel is made visible. For example, "2" shows bloodSugarLayout, and "4"
		// falls into the else branch and shows bodyLayout. A null deviceType leaves every panel as
		// the layout declares it.
		if(deviceType!=null){
			if(deviceType.equals("1")){
				bloodSugarLayout.setVisibility(View.GONE);
				bodyLayout.setVisibility(View.GONE);
				bloodPressureLayout.setVisibility(View.VISIBLE);
			}else if(deviceType.equals("2")){
				bloodSugarLayout.setVisibility(View.VISIBLE);
				bloodPressureLayout.setVisibility(View.GONE);
				bodyLayout.setVisibility(View.GONE);
			}else{
				bloodSugarLayout.setVisibility(View.GONE);
				bloodPressureLayout.setVisibility(View.GONE);
				bodyLayout.setVisibility(View.VISIBLE);
			}
		}

		// This tap is the retry path after going offline or after onFailure or a syserr reply. It
		// reruns the whole request.
		networkLyayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				initData();
			}
		});

	}

	/**
	 * The progress bar opens first. Every branch, including the offline one here, closes it later
	 * through onFailure or onSuccess.
	 */
	@Override
	protected void initData() {
		super.initData();
		showProgressBar("", true, false);
		if (!CommUtils.isNetworkAvailable(mContext)) {
			networkLyayout.setVisibility(View.VISIBLE);
			finishLayout.setVisibility(View.GONE);
			hideProgressBar();
		}else{
			// The body-target request sends only userId and the schema of the signed-in user, with
			// no deviceType.
			if(deviceType!=null&&deviceType.equals("3")){
				Map<String, String> mMap = new HashMap<>();
				mMap.put("userId",userId);
				mMap.put("schema", AppContext.userInfo.getSchema());
				RequestManager.getInstance().postObject(mMap, EquipmentFinishActivity.this, 2040047);
			}else{
				Map<String, String> mMap = new HashMap<>();
				mMap.put("userId",userId);
				// The screen's type code is mapped to the request's code: "1" is sent as "1" and
				// "2" is sent as "3". Any other value sends no deviceType key at all.
				if("1".equals(deviceType)){
					mMap.put("deviceType","1");
				}else if("2".equals(deviceType)){
					mMap.put("deviceType","3");
				}
				mMap.put("schema", AppContext.userInfo.getSchema());
				RequestManager.getInstance().postObject(mMap, EquipmentFinishActivity.this, 2080022);
			}
		}

	}

	/**
	 * A failed request shows the timeout toast and the retry layout, whatever the action id.
	 */
	@Override
	public void onFailure(String errorMsg, String url, int actionId) {
		super.onFailure(errorMsg, url, actionId);
		ViewUtils.showShortToast(getString(R.string.network_timeout));
		networkLyayout.setVisibility(View.VISIBLE);
		finishLayout.setVisibility(View.GONE);
		hideProgressBar();
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
						  String url, int actionId) {
		super.onSuccess(response, headers, url, actionId);
		switch (actionId) {
			case 2040047:
				// The progress bar is hidden before parsing, so it closes whatever the response
				// holds. On success this branch shows the result panel.
				hideProgressBar();
				ResultTwoData weightData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultTwoData>() {
				});
				if (weightData != null) {
					// The panel changes only on KEY_SUCCESS. Other codes leave the screen as it
					// was, with the progress bar already closed.
					if (weightData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						finishLayout.setVisibility(View.VISIBLE);
						networkLyayout.setVisibility(View.GONE);
						bodyData.setText(weightData.getBody().getWeightTarget().toString());
					}
				}
				break;
			case 2080022:
				hideProgressBar();
				ResultData<HealthyListData> healthyData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<HealthyListData>>() {
				});
				if (healthyData != null) {
					if (healthyData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						finishLayout.setVisibility(View.VISIBLE);
						networkLyayout.setVisibility(View.GONE);
						// Only the first entry of the proposal list is shown. Each range is
						// written as lower-upper, so limits of 60 and 90 read "60-90".
						if ("1".equals(deviceType)) {
							// 控制血压
							openText.setText(healthyData.getBody().getHealthProposalList().get(0).getDbpLowerLimit() + "-" + healthyData.getBody().getHealthProposalList().get(0).getDbpUpperLimit());
							shrinkText.setText(healthyData.getBody().getHealthProposalList().get(0).getSbpLowerLimit() + "-" + healthyData.getBody().getHealthProposalList().get(0).getSbpUpperLimit());
						} else if ("2".equals(deviceType)) {
							// 血糖
							beforeEat.setText(healthyData.getBody().getHealthProposalList().get(0).getIfgLowerLimit() + "-" + healthyData.getBody().getHealthProposalList().get(0).getIfgUpperLimit());
							afterEat.setText(healthyData.getBody().getHealthProposalList().get(0).getPpbsLowerLimit() + "-" + healthyData.getBody().getHealthProposalList().get(0).getPpbsUpperLimit());
						}
						hideProgressBar();
					} else if (healthyData != null&&healthyData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
						ViewUtils.showShortToast(R.string.fail_obtain_recomm_health);
						hideProgressBar();
					}else if(healthyData.getHeader().getErrorCode().equals("syserr")){
						networkLyayout.setVisibility(View.VISIBLE);
						finishLayout.setVisibility(View.GONE);
						hideProgressBar();
					}
				}
				break;
		}
	}

	/*返回*/
	@OnClick(R.id.left_icon_iv)
	void back(){
		finish();
	}

	/*完成*/
	@OnClick(R.id.finish)
	void endFinish(){
		// AppManager is asked to close AddEquipmentActivity before this screen closes, so the user
		// leaves the whole add-device flow, not only this step.
		AppManager.getInstance().finishActivity(AddEquipmentActivity.class);
		finish();
	}

}
