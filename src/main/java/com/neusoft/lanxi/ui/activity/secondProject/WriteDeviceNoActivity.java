/*
 * Takes a device number typed by the user, posts it as a lookup request, and routes each server
 * response in onSuccess by the action id given to postObject. A successful lookup is stored in
 * mData, and the follow-status, binding and scannning() steps all read device data from it, so
 * they depend on a lookup having succeeded first. The customer type, the "state" extra and the
 * device type then decide the next step: a follow-status request, a direct bind, the binding page,
 * the detail page or a toast. A successful direct bind either closes this screen together with the
 * add-equipment page, or opens the finish page.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceFollowData;
import com.neusoft.lanxi.model.DeviceInfoData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.AddEquipmentActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.ChoiceEquipmentActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceInforActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.EquipmentFinishActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.ScanningBindingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for entering a device number by hand instead of scanning it.
 */

public class WriteDeviceNoActivity extends BaseActivity {

    Button nextButton;
    EditText deviceEditText;
    /**
     * name, sex and userId come from the launching intent and are forwarded as extras to the
     * binding, choice and finish pages; userId is also sent as memberId when binding.
     */
    String name;
    String sex;
    String userId;
    /**
     * Parsed lookup response from action 2080026; later responses and scannning() read the device
     * id, type, number and remarks from it.
     */
    private ResultData<DeviceInfoData> mData;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    /**
     * Read from the "state" extra, default 1; 3 sends found devices to the detail page, while 1
     * and 2 lead toward binding.
     */
    private int state;

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_write_deviceno;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setText(R.string.addequipment);
        nextButton = (Button) findViewById(R.id.finish);

        if (getIntent() != null) {
            // Every extra is read only when an intent exists; otherwise state stays 0 and the
            // strings stay null.
            state = getIntent().getIntExtra("state", 1);
            userId = getIntent().getStringExtra("userId");
            sex = getIntent().getStringExtra("sex");
            name = getIntent().getStringExtra("name");
        }
        deviceEditText = (EditText) findViewById(R.id.write_device_edittext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast and sends nothing; any non-empty text, even
                // spaces, is sent unchanged as qrcodeUrl.
                if (deviceEditText.getText().length() == 0) {
                    ViewUtils.showShortToast(getString(R.string.write_device_no));
                } else {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("qrcodeUrl", deviceEditText.getText().toString());
                    // openId and schema come from the logged-in user in AppContext.userInfo; the
                    // reply arrives in onSuccess as action 2080026.
                    mMap.put("wechatNo", AppContext.userInfo.getOpenId());
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    RequestManager.getInstance().postObject(mMap, WriteDeviceNoActivity.this, 2080026);
                }
            }
        });
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url,
                          int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Action ids without a case here are ignored.
        switch (actionId) {
            // Device lookup by the entered number
            case 2080026:
                Intent nIntent;
                mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceInfoData>>() {
                });
                // A null parse result skips both this branch and every error branch below, so
                // nothing is shown.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A device with a non-blank orgId stops the flow with a toast before the
                    // customer type is checked.
                    if (StringUtils.isNotBlank(mData.getBody().getDeviceInfoData().getOrgId())) {
                        ViewUtils.showShortToast(R.string.use_wechat);
                        return;
                    }
                    // Customer types other than "0" to "3" match no branch, so nothing happens for
                    // them.
                    if (mData.getBody().getCustomerType().equals("0")) {
                        // Customer type 0: ask for the follow status of the device
                        Map<String, String> mMap = new HashMap<String, String>();
                        mMap.put("wechat_no", AppContext.userInfo.getOpenId());
                        mMap.put("device_id", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                        mMap.put("schema", AppContext.userInfo.getSchema());
                        RequestManager.getInstance().postObject(mMap, WriteDeviceNoActivity.this, 2010012);
                    } else if (mData.getBody().getCustomerType().equals("1")) {
                        if (state == 3) {
                            // State 3 opens the detail page with identity "yes" and closes this
                            // screen; any other state goes on to binding.
                            nIntent = new Intent(mContext, DeviceInforActivity.class);
                            nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                            nIntent.putExtra("identity", "yes");
                            startActivity(nIntent);
                            finish();
                        } else {
                            // Device types above 2 are bound directly
                            if (Integer.valueOf(mData.getBody().getDeviceInfoData().getDeviceType()) > 2) {
                                scannning();
                            } else {
                                // Device types of 2 or below, such as "1", open the binding page
                                // with the member details, device id and number, and this screen
                                // stays open behind it.
                                nIntent = new Intent(mContext, ScanningBindingActivity.class);
                                nIntent.putExtra("userId", userId);
                                nIntent.putExtra("name", name);
                                nIntent.putExtra("sex", sex);
                                nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                                nIntent.putExtra("deviceNo", mData.getBody().getDeviceInfoData().getDeviceNo());
                                startActivity(nIntent);
                            }
                        }
                        //If customer_type is 2 or 3, only state 3 goes on to the detail page.
                    } else if ((mData.getBody().getCustomerType().equals("2") || mData.getBody().getCustomerType().equals("3"))) {
                        if (state == 3) {
                            nIntent = new Intent(mContext, DeviceInforActivity.class);
                            nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                            // Passes identity "no", where the customer type 1 path passes "yes".
                            nIntent.putExtra("identity", "no");
                            startActivity(nIntent);
                            finish();
                        } else {
                            ViewUtils.showShortToast(R.string.can_not_do);
                        }
                    }
                } else {
                    // Only KEY_NO_EXIST and syserr hide the progress bar; any other error code
                    // leaves it as it was.
                    if (mData != null && mData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                        ViewUtils.showLongToast(R.string.not_find_device_info);
                        hideProgressBar();
                    } else {
                        if (mData != null && mData.getHeader().getErrorCode().equals("syserr")) {
                            hideProgressBar();
                        }
                    }
                }
                break;

            // Follow status result
            case 2010012:
                // This request is posted only from the customer type 0 branch above, so mData
                // holds the matching lookup here.
                ResultData<DeviceFollowData> followData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceFollowData>>() {
                });
                if (followData != null && followData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // Calling equals on the literal sends a null customer_type to the else branch
                    // instead of throwing.
                    if ("1".equals(followData.getBody().getBean().getCustomer_type())) {
                        // States 1 and 2 bind the same way as customer type 1 in the lookup case;
                        // any other state goes to the detail page.
                        if (state == 1 || state == 2) {
                            if (Integer.valueOf(mData.getBody().getDeviceInfoData().getDeviceType()) > 2) {
                                scannning();
                            } else {
                                // Into the binding equipment page
                                nIntent = new Intent(mContext, ScanningBindingActivity.class);
                                nIntent.putExtra("userId", userId);
                                nIntent.putExtra("name", name);
                                nIntent.putExtra("sex", sex);
                                nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                                nIntent.putExtra("deviceNo", mData.getBody().getDeviceInfoData().getDeviceNo());
                                startActivity(nIntent);
                            }
                        } else {
                            // Reads errorMsg of the earlier lookup response held in mData; when it
                            // is longer than 20 characters, only the progress bar is hidden and no
                            // page opens.
                            if (mData.getHeader().getErrorMsg().length() > 20) {
                                hideProgressBar();
                            } else {
                                // Into the device detail page
                                nIntent = new Intent(mContext, DeviceInforActivity.class);
                                nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                                nIntent.putExtra("identity", "yes");
                                startActivity(nIntent);
                                finish();
                            }
                        }
                    } else {
                        if (state == 3) {
                            //Into the device detail page
                            nIntent = new Intent(mContext, DeviceInforActivity.class);
                            nIntent.putExtra("deviceId", mData.getBody().getDeviceInfoData().getDeviceId() + "");
                            nIntent.putExtra("identity", "no");
                            startActivity(nIntent);
                            finish();
                        } else {
                            ViewUtils.showShortToast(R.string.can_not_do);
                        }
                    }
                } else {
                    if (followData != null && followData.getHeader().getErrorCode().equals("syserr")) {
                        hideProgressBar();
                    }
                }
                break;

            // Device user list result
            case 2080021:
                ResultData<DeviceUserListData> nData;
                nData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // Success opens ChoiceEquipmentActivity with the member details, DEVICE_LIST_NULL
                // shows a toast, and other codes do nothing.
                if (nData != null && nData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    //Into the selection device page
                    nIntent = new Intent(mContext, ChoiceEquipmentActivity.class);
                    nIntent.putExtra("name", name);
                    nIntent.putExtra("sex", sex);
                    nIntent.putExtra("userId", userId);
                    startActivity(nIntent);
                } else if (nData != null && nData.getHeader().getErrorCode().equals("DEVICE_LIST_NULL")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_device_info));
                }
                break;

            // Direct binding result
            case 208102:
                ResultData<DeviceUserListData> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // Hides the progress bar that scannning() showed before posting.
                    hideProgressBar();
                    // Device type 4: close the add-equipment page and this one
                    if (mData.getBody().getDeviceInfoData().getDeviceType().equals("4")) {
                        AppManager.getInstance().finishActivity(AddEquipmentActivity.class);
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, EquipmentFinishActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("userId", userId);
                        intent.putExtra("sex", sex);
                        intent.putExtra("deviceType", mData.getBody().getDeviceInfoData().getDeviceType());
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // On failure the progress bar is hidden only when errorMsg is longer than 20
                    // characters; a shorter message leaves it showing.
                    if (resultData != null && resultData.getHeader().getErrorMsg().length() > 20) {
                        hideProgressBar();
                    }
                }
                break;
        }
    }

    /**
     * Binds the looked-up device directly to the member.
     */
    void scannning() {
        // The bar stays up until the 208102 response hides it, either on success or on a long
        // errorMsg.
        showProgressBar("", true, false);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        // userId is the logged-in user from AppContext, while memberId is the userId extra from
        // the launching intent.
        mMap.put("userId", AppContext.userInfo.getUserId());
        // String.valueOf turns the device id into text whatever its type, the same as the + ""
        // used for the extras above.
        mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceInfoData().getDeviceId()));
        mMap.put("memberId", userId);
        mMap.put("remarks", mData.getBody().getDeviceInfoData().getRemarks());
        RequestManager.getInstance().postObject(mMap, WriteDeviceNoActivity.this, 208102);
    }

}
