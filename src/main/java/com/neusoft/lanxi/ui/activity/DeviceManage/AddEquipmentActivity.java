/*
 * Lets a user add a device in one of three ways: scanning a QR code with the camera, typing a
 * device number on another screen, or picking from their own device list. Server replies then
 * route the user to a binding, device-info or finish screen. initView reads state, userId, sex and
 * name from the launching intent and decides which controls and titles show. A scan result is
 * posted as action 2080026 and its reply is stored in mData; the 2010012 and 208102 handlers and
 * scannning all read that stored mData, so they depend on a successful 2080026 reply coming first.
 * Every reply arrives in onSuccess, which switches on the action id that was passed to postObject.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity;
import com.neusoft.lanxi.ui.activity.secondProject.WriteDeviceNoActivity;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 介绍：扫描添加设备
 */
public class AddEquipmentActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    /**
     * 返回键
     */
    @OnClick(R.id.left_icon_iv)
    void back() {
        // Closes only this screen; no result is set for the caller.
        finish();
    }

    /**
     * 手动输入
     */
    @OnClick(R.id.write_device_no)
    void writeDevice() {
        // Forwards the four extras this screen received, so the manual-entry screen sees the same
        // mode and member; sex carries the "1" default from initView if the caller gave none.
        Intent intent = new Intent(this, WriteDeviceNoActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("userId", userId);
        intent.putExtra("sex", sex);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * deviceView is shown or hidden together with mychoiceText, depending on state.
     */
    @Bind(R.id.view_add_device)
    View deviceView;

    @Bind(R.id.who_add)
    TextView whoTv;
    /**
     * 谁管理
     */
    String name;
    /**
     * 用户ID
     */
    String userId;
    /**
     * 性别
     */
    String sex;

    @Bind(R.id.jump_out)
    TextView jumpTv;

    @OnClick(R.id.chickscanning)
    void chickscanning() {
        // Asks for the camera permission under request code 100; PermissionGen then calls
        // doSomething or doFailSomething, whose annotations carry the same code, so all three must
        // change together.
        PermissionGen.with(this).addRequestCode(100).
                permissions(Manifest.permission.CAMERA).request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's permission reply to PermissionGen, which dispatches it to the
        // annotated methods; without this override neither callback runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 100)
    @Override
    public void doFailSomething() {
        // Shown when the camera permission is refused; in that case the capture screen is not
        // opened.
        ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
    }

    @PermissionSuccess(requestCode = 100)
    @Override
    public void doSomething() {
        // Request code 1 is the code onActivityResult matches to read the scanned text.
        Intent i = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(i, 1);
    }

    /**
     * 控制是否跳转至首页
     */
    @OnClick(R.id.jump_out)
    void jump() {
        // Sets the shared AppContext flag to true before closing; this class only writes the flag.
        AppContext.isShowScanning = true;
        // If the family-information screen's static instance is set, it is finished, so it closes
        // along with this screen.
        if (WriteFamilyiInformationActivity.instance != null) {
            WriteFamilyiInformationActivity.instance.finish();
        }
        if (WriteFamilyiInformationActivity.instance != null) {
            WriteFamilyiInformationActivity.instance.finish();
        }
        if (WriteFamilyiInformationActivity.instance != null) {
            WriteFamilyiInformationActivity.instance.finish();
        }
        finish();

    }

    @Bind(R.id.mychoice)
    TextView mychoiceText;

    /**
     * 控制用户添加设备
     */
    @OnClick(R.id.mychoice)
    void addEquipment() {
        // Requests the user's device list by open id and schema. The reply arrives in onSuccess as
        // action 2080021 and, on success, opens the device chooser.
        HashMap mMap = new HashMap<>();

        mMap.put("wechatNo", AppContext.userInfo.getOpenId());
        mMap.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(mMap, this, 2080021);

    }

    /**
     * 扫描返回的字符
     */
    private String DeviceUrl;
    /**
     * 1 运营者管理设备   2 安装者管理设备  3 扫描设备
     */
    private int state;
    /**
     * 用户输入或者扫描 拿到的设备信息
     */
    private ResultData<DeviceInfoData> mData;
    /**
     * Schema
     */
    String schema;

    @Bind(R.id.no_network)
    LinearLayout networkLyayout;
    /**
     * 网络不好时控制页面显示
     */
    @Bind(R.id.add_device_network)
    RelativeLayout relativeLayout;

    @Override
    protected int initLayout() {
        // The base class inflates this layout, so its ids must match every binding in the view
        // binder.
        return R.layout.activity_add_equipment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        // The title is drawn by toolbarTitleTv, so the action bar's own title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if (AppContext.userInfo != null) {
            // schema stays null when no user is logged in; it is later sent with the scan request.
            schema = AppContext.userInfo.getSchema();
        }
        //获取页面传递过来的参数
        if (getIntent() != null) {
            // state defaults to 0 when absent, and 0 takes the non-3 paths below: the skip control
            // is hidden and the my-device entry is shown.
            state = getIntent().getIntExtra("state", 0);
            userId = getIntent().getStringExtra("userId");
            sex = getIntent().getStringExtra("sex");
            if (sex == null) {
                // A missing sex falls back to "1", and that value is passed on to every screen
                // started from here.
                sex = "1";
            }
            //控制跳过是否显示
            if (state == 1) {
                // The skip control is offered only when state is 1.
                jumpTv.setVisibility(View.VISIBLE);
            } else {
                jumpTv.setVisibility(View.GONE);
            }
            //控制试用设备与我的设备
            if (state == 3) {
                // In state 3 the own-device entry and deviceView are hidden, and the title
                // switches to the addequipment_two text.
                mychoiceText.setVisibility(View.GONE);
                deviceView.setVisibility(View.GONE);
                toolbarTitleTv.setText(R.string.addequipment_two);
            } else {
                mychoiceText.setVisibility(View.VISIBLE);
                deviceView.setVisibility(View.VISIBLE);
                toolbarTitleTv.setText(getResources().getString(R.string.device_scanning));
            }
            // 被管理用户的名字
            name = getIntent().getStringExtra("name");
            //显示为谁提供不同的title
            if (name != null) {
                // With a name, the label is for_to text + name + the mode title; for a name X in
                // state 3 it reads for_to, then X, then addequipment_two. Without a name, only the
                // mode title is shown.
                if (state == 3) {
                    whoTv.setText(getResources().getString(R.string.for_to) + name + getResources().getString(R.string.addequipment_two));
                } else {
                    whoTv.setText(getResources().getString(R.string.for_to) + name + getResources().getString(R.string.device_scanning));
                }

            } else {
                if (state == 3) {
                    whoTv.setText(R.string.addequipment_two);
                } else {
                    whoTv.setText(R.string.device_scanning);
                }
            }
        }
        //当网络不好的时候控制网络不好的界面显示
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network panel calls the inherited initData to retry.
                initData();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //扫描到字符串回调
            case 1:
                // Only resultCode 0 with data is accepted; any other code, including RESULT_OK
                // (-1), leaves the scan unused.
                if (resultCode == 0 && data != null) {
                    DeviceUrl = data.getStringExtra("RESULT");
                    // Text of up to 120 characters is posted as qrcodeUrl; text of 121 or more
                    // characters shows the over_lengh toast and sends no request.
                    if (DeviceUrl.length() < 121) {
                        HashMap<String, String> urlMap = new HashMap<String, String>();
                        urlMap.put("qrcodeUrl", DeviceUrl);
                        urlMap.put("schema", schema);
                        urlMap.put("wechatNo", AppContext.userInfo.getOpenId());
                        // The reply comes back in onSuccess as action 2080026, where it is stored
                        // in mData.
                        RequestManager.getInstance().postObject(urlMap, this, 2080026);
                    } else {
                        ViewUtils.showShortToast(R.string.over_lengh);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {

            case 2080026:
                //扫描  手动输入添加设备
                mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceInfoData>>() {
                });
                // Success needs errorCode KEY_SUCCESS. A non-blank orgId then blocks adding and
                // shows use_wechat; otherwise customerType picks the branch.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    if (StringUtils.isNotBlank(mData.getBody().getDeviceInfoData().getOrgId())) {
                        ViewUtils.showShortToast(R.string.use_wechat);
                    } else {
                        // customerType "0" needs a follow-up query, action 2010012, keyed by the
                        // device id. A customerType outside "0" to "3" matches no branch, and
                        // nothing happens.
                        if (mData.getBody().getCustomerType().equals("0")) {
                            Map<String, String> mMap = new HashMap<>();
                            mMap.put("wechat_no", AppContext.userInfo.getOpenId());
                            mMap.put("device_id", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                            mMap.put("schema", AppContext.userInfo.getSchema());
                            RequestManager.getInstance().postObject(mMap, this, 2010012);
                        } else if (mData.getBody().getCustomerType().equals("1")) {
                            // In state 3 the device detail screen opens with identity "yes" and
                            // this screen closes.
                            if (state == 3) {
                                Intent intent = new Intent(mContext, DeviceInforActivity.class);
                                intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                                intent.putExtra("identity", "yes");
                                startActivity(intent);
                                finish();
                            } else {
                                // deviceType is parsed as an integer. Types above 2, for example
                                // "4", skip the binding screen and post directly through
                                // scannning; types of 2 or less open ScanningBindingActivity with
                                // the device id, number and member extras.
                                if (Integer.valueOf(mData.getBody().getDeviceInfoData().getDeviceType()) > 2) {
                                    scannning();
                                } else {
                                    Intent intent = new Intent(mContext, ScanningBindingActivity.class);
                                    intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("sex", sex);
                                    intent.putExtra("deviceNo", mData.getBody().getDeviceInfoData().getDeviceNo());
                                    intent.putExtra("name", name);
                                    startActivity(intent);
                                }
                            }
                        } else if (mData.getBody().getCustomerType().equals("2") || mData.getBody().getCustomerType().equals("3")) {
                            // For customerType "2" or "3", state 3 opens the detail screen with
                            // identity "no"; any other state shows can_not_do.
                            if (state == 3) {
                                Intent intent = new Intent(mContext, DeviceInforActivity.class);
                                intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                                intent.putExtra("identity", "no");
                                startActivity(intent);
                                finish();
                            } else {
                                ViewUtils.showShortToast(R.string.can_not_do);
                            }
                        }
                    }
                } else {
                    // KEY_NO_EXIST shows a not-found toast. A null reply or errorCode syserr
                    // replaces the form with the no-network panel. Any other error code changes
                    // nothing on screen.
                    if (mData != null && mData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                        ViewUtils.showLongToast(R.string.not_find_device_info);
                        hideProgressBar();
                    } else {
                        if (mData == null || mData.getHeader().getErrorCode().equals("syserr")) {
                            networkLyayout.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                            hideProgressBar();
                        }
                    }
                }
                break;
            case 2080021:
                ResultData<DeviceUserListData> nData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // Success opens the chooser with the member's name, sex and userId.
                // DEVICE_LIST_NULL shows not_find_device_info. Other codes are ignored.
                if (nData != null && nData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    Intent intent = new Intent(mContext, ChoiceEquipmentActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("sex", sex);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else if (nData != null && nData.getHeader().getErrorCode().equals("DEVICE_LIST_NULL")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_device_info));
                }
                break;
            case 2010012:
                ResultData<DeviceFollowData> followData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceFollowData>>() {
                });
                if (followData != null && followData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A follow reply with customer_type "1" lets states 1 and 2 continue to
                    // binding the same way as the direct "1" case. Any other customer_type opens
                    // the detail screen with identity "no" in state 3, and otherwise shows
                    // can_not_do.
                    if ("1".equals(followData.getBody().getBean().getCustomer_type())) {
                        if (state == 1 || state == 2) {
                            // Device fields come from mData, the stored 2080026 reply, not from
                            // followData.
                            if (Integer.valueOf(mData.getBody().getDeviceInfoData().getDeviceType()) > 2) {
                                scannning();
                            } else {
                                Intent intent = new Intent(mContext, ScanningBindingActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("name", name);
                                intent.putExtra("sex", sex);
                                intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                                intent.putExtra("deviceNo", mData.getBody().getDeviceInfoData().getDeviceNo());
                                startActivity(intent);
                            }
                        } else {
                            // This check uses the stored mData header's errorMsg: a message longer
                            // than 20 characters shows the no-network panel; otherwise the detail
                            // screen opens with identity "yes".
                            if (mData.getHeader().getErrorMsg().length() > 20) {
                                networkLyayout.setVisibility(View.VISIBLE);
                                relativeLayout.setVisibility(View.GONE);
                                hideProgressBar();
                            } else {
                                Intent intent = new Intent(mContext, DeviceInforActivity.class);
                                intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                                intent.putExtra("identity", "yes");
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        if (state == 3) {
                            Intent intent = new Intent(mContext, DeviceInforActivity.class);
                            intent.putExtra("deviceId", "" + mData.getBody().getDeviceInfoData().getDeviceId());
                            intent.putExtra("identity", "no");
                            startActivity(intent);
                            finish();
                        } else {
                            ViewUtils.showShortToast(R.string.can_not_do);
                        }

                    }
                } else {
                    // A null follow reply or errorCode syserr shows the no-network panel; other
                    // failure codes change nothing on screen.
                    if (followData == null || followData.getHeader().getErrorCode().equals("syserr")) {
                        networkLyayout.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                        hideProgressBar();
                    }
                }
                break;
            case 208102:
                ResultData<DeviceUserListData> myData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                if (myData != null && myData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    hideProgressBar();
                    // Device type "4" closes the AddEquipmentActivity instances tracked by
                    // AppManager and then this one. Other types open EquipmentFinishActivity with
                    // the member extras and deviceType.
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
                    // On failure, the spinner is hidden only when the reply is null or its
                    // errorMsg exceeds 20 characters; otherwise it stays shown.
                    if (myData == null || myData.getHeader().getErrorMsg().length() > 20) {
                        hideProgressBar();
                    }

                }
                break;
        }
    }

    /**
     * 控制增加设备直接跳过详情界面
     */
    void scannning() {
        // Shows the progress bar that the 208102 handler hides later.
        showProgressBar("", true, false);
        Map mMap = new HashMap<>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceInfoData().getDeviceId()));
        // memberId is the userId from the launching intent, and it is null if the caller gave
        // none.
        mMap.put("memberId", userId);
        mMap.put("remarks", mData.getBody().getDeviceInfoData().getRemarks());
        // The reply is handled in onSuccess as action 208102.
        RequestManager.getInstance().postObject(mMap, this, 208102);
    }
}
