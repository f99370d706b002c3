/*
 * Shows one device's details, fetched by the deviceId passed in the intent, and lets the device's
 * owner manage who is bound to it, who follows it and how it is shared. initView attaches the
 * listeners and calls loadData, which posts a detail request. onSuccess routes each response by
 * action id, and the detail response fills mData, identity, serviceStatus, mDeviceType and the
 * views. Click handlers read mData and identity from the last successful load, so they depend on
 * that load having completed. Unbinding and cancelling a follow go through a confirmation popup
 * and post their own requests: a successful unbind reloads the details, and a successful cancel
 * closes the screen.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.DeviceInfoData;
import com.neusoft.lanxi.model.EquipmentFamilyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity;
import com.neusoft.lanxi.ui.activity.ImagePagerActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.activity.secondProject.FatEauipmentBindFamilyActivity;
import com.neusoft.lanxi.ui.activity.secondProject.SelectWhoMeasureFromFamilyActivity;
import com.neusoft.lanxi.ui.dialog.CancelFollowDialog;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the click listener for the two arrow icons and the two unbind labels found in
 * initView. onClick tells these four views apart by their ids.
 */
public class DeviceInforActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.device_info_remarks)
    TextView remarksTv;
    @Bind(R.id.device_info_name)
    TextView deviceNameTv;
    @Bind(R.id.device_info_battery)
    TextView batteryTv;
    @Bind(R.id.service_time_tv)
    TextView serviceTimetv;
    @Bind(R.id.device_info_batteimage)
    ImageView batteryImage;//电量显示图片
    @Bind(R.id.device_info_image)
    ImageView deviceImage;//设备图片
    @Bind(R.id.service_time_detail_tv)
    TextView serviceTimeDetailTv;//截止时间
    @Bind(R.id.lower_layout)
    LinearLayout lowerLayout;
    @Bind(R.id.blood_device_layout)
    LinearLayout bloodLayout;
    @Bind(R.id.sugar_layout)
    LinearLayout sugarLayout;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.ll_xindian_device)
    LinearLayout ll_xindian_device;
    @Bind(R.id.doctor_read_ll)
    LinearLayout doctorReadll;//app医生解读
    @Bind(R.id.sugar_user_name)
    TextView sugarTv;//默认显示的人名
    @Bind(R.id.device_follower)
    TextView followerTv;//关注人的人数
    @Bind(R.id.device_info_edit_remarks)
    TextView remarksEditText;
    @Bind(R.id.userone_name)
    TextView userOneName;//第一个人名
    @Bind(R.id.usertwo_name)
    TextView userTwoName;//第二个人名
    @Bind(R.id.userone_image)
    ImageView oneImageView;//第一个头像图片
    @Bind(R.id.usertwo_image)
    ImageView twoImageView;//第二个头像图片
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;//没有网络时显示此按钮
    @Bind(R.id.device_list_network)
    LinearLayout linearLayout;
    @Bind(R.id.start_measure_ll)
    LinearLayout startMeasureLl;
    /**
     * Holds the last detail response whose error code was KEY_SUCCESS and is null until then.
     * Every handler that walks mData.getBody() depends on that first load.
     */
    private ResultData<DeviceDetailedData> mData;//详细信息
    /**
     * Cleared and refilled on each successful load, so afterwards it holds one entry, the QR code
     * image URL.
     */
    private ArrayList<String> namelist = new ArrayList<>();
    private DeviceInfoData inforData;
    private boolean isFirstStart = true;
    private String deviceId;
    private CancelFollowDialog cancelFollowDialog;
    private PopupcurrencyUtils cancelpopout;
    private PopupcurrencyUtils popout;
    /**
     * Binding slot, 1 or 2, that the pending unbind targets. It is set just before longDelete so
     * that deleteUser sends the matching user id.
     */
    private int buttonNo;
    /**
     * User ids for slots 1 and 2. They are copied from the binding list when an unbind is
     * requested and read later by deleteUser.
     */
    private String sendUserIdOneButton;
    private String sendUserIdTwoButton;
    /**
     * Copied from the detail on each load. For types 1 and 3, a 1 shows the end date, a 2 shows
     * the expired text and any other value shows the not-started text. doctorReadll's click also
     * branches on 2 and 3.
     */
    private int serviceStatus;
    /**
     * Set to 2, 3 or 4 from the device type string. sugarLayout's click routes these types to
     * FatEauipmentBindFamilyActivity. Types 1 and 5 never assign it, so it keeps its previous
     * value for them.
     */
    private int mDeviceType;
    private String equipmentUserName;
    /**
     * Share text and link built by showShare. They are fields so that the share callback can read
     * them later, when a platform is chosen.
     */
    String name = "";
    String url = "";
    /**
     * "yes" when the body reports isRoot and "no" otherwise. It is null before the first
     * successful load, so every "yes".equals check fails and the can_not_do branch runs.
     */
    private String identity;
    /**
     * Device number from the last load; stays empty until a detail arrives.
     */
    private String deviceNo = "";
    private ImageView iv_arrow1;
    private ImageView iv_arrow2;
    private TextView tv_unbingd1;
    private TextView tv_unbingd2;
    /**
     * Whether the unbind label under each slot is expanded. A load resets it to false for each
     * slot that has a binding, and onClick flips it.
     */
    private boolean isOpen1 = false;
    private boolean isOpen2 = false;
    /**
     * Numeric device id from the detail, set only for types 2, 3 and 4. It is sent as an int
     * deviceId extra, while the other screens get the string deviceId from the intent.
     */
    public int ecgEquipmentId;
    TextView serviceStatusTv;
    ImageView imageCodeIv;
    /**
     * QR code image URL from the last load, handed on when the QR image is tapped.
     */
    private String codeUrl;

    /**
     * Opens EcgFamilyListActiy with the intent's deviceId and the deviceNo from the last load,
     * which is an empty string before any load.
     */
    @OnClick(R.id.ll_xindian_device)
    void selectFamily() {
        Intent intent = new Intent(mContext, EcgFamilyListActiy.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceNo", deviceNo);
        startActivity(intent);
    }

    /**
     * Anyone may open the follower list. "" + deviceId turns a missing id into the text "null",
     * and a null identity is sent as "no".
     */
    @OnClick(R.id.device_follow_people)
    void followUser() {
        Intent intent = new Intent(mContext, FollowUserActivity.class);
        intent.putExtra("deviceId", "" + deviceId);
        if ("yes".equals(identity)) {
            intent.putExtra("identity", "yes");
        } else {
            intent.putExtra("identity", "no");
        }
        startActivity(intent);
    }

    /**
     * Only the owner may edit remarks. The remarks extra is added only when it is non-null, and
     * the device name joins model and name with nothing in between.
     */
    @OnClick(R.id.device_info_layout_remarks)
    void deviceRemarks() {
        if ("yes".equals(identity)) {
            Intent intent = new Intent(mContext, DeviceRemaksActivity.class);
            intent.putExtra("image", StringUtils.formatObject(mData.getBody().getDeviceDetail().getDevicePictureUrl()));
            intent.putExtra("deviceId", deviceId);
            if (mData.getBody().getDeviceDetail().getRemarks() != null) {
                intent.putExtra("remaks", mData.getBody().getDeviceDetail().getRemarks());
            }
            intent.putExtra("deviceName", mData.getBody().getDeviceDetail().getDeviceModel() + "" + mData.getBody().getDeviceDetail().getDeviceName());
            startActivity(intent);

        } else {
            ViewUtils.showShortToast(R.string.can_not_do);
        }
    }

    @OnClick(R.id.cancel_follow)
    void cancel() {
        cancelDialog();

    }

    @OnClick(R.id.share)
    void share() {
        showShare();

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_device_infor1;

    }

    /**
     * Attaches every listener before the first load. The arrows, unbind labels, status text and QR
     * image are found here with findViewById because they are not in the ButterKnife bindings.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        iv_arrow1 = (ImageView) findViewById(R.id.iv_arrow1);
        iv_arrow2 = (ImageView) findViewById(R.id.iv_arrow2);
        tv_unbingd1 = (TextView) findViewById(R.id.tv_unbingd1);
        tv_unbingd2 = (TextView) findViewById(R.id.tv_unbingd2);
        // These four views all go to this class's onClick.
        iv_arrow1.setOnClickListener(this);
        iv_arrow2.setOnClickListener(this);
        tv_unbingd1.setOnClickListener(this);
        tv_unbingd2.setOnClickListener(this);
        serviceStatusTv = (TextView) findViewById(R.id.service_status_tv);
        imageCodeIv = (ImageView) findViewById(R.id.image_code_iv);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.device_infor);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);//设置标签头
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The no-network layout doubles as a retry button that reissues the detail request.
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // deviceId is read once and stays fixed for the life of the screen; every request sends
        // it.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
        }
        // A long press unbinds the first entry in the binding list as slot 1, whatever button
        // number that entry has. It returns true in every case, so the long press is consumed and
        // no click follows.
        sugarLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("yes".equals(identity)) {//是否为本人绑定设备
                    if (mData.getBody().getDeviceDetail().getBindingList() != null && mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                        buttonNo = 1;
                        sendUserIdOneButton = mData.getBody().getDeviceDetail().getBindingList().get(0).getUserId();
                        longDelete();
                    } else {
                        ViewUtils.showShortToast(R.string.never_scanding);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }
                return true;
            }
        });
        // Opens SelectWhoMeasureFromFamilyActivity with the QR URL from the last load, which is
        // null before any load.
        imageCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceInforActivity.this, SelectWhoMeasureFromFamilyActivity.class);
                intent.putExtra("imageUrl",codeUrl);
                startActivity(intent);
            }
        });
        // The owner's tap on the single-user row goes to one of three places. Types 2, 3 and 4 go
        // to the family binding screen with the full detail. Other types go to the first bound
        // user's health record, or to the family list for slot 1 when nobody is bound.
        sugarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(identity)) {
                    if (mDeviceType == 2 || mDeviceType == 3 || mDeviceType == 4) {
                        Intent intent = new Intent(mContext, FatEauipmentBindFamilyActivity.class);
                        intent.putExtra("data", mData);
                        intent.putExtra("deviceId", ecgEquipmentId);
                        intent.putExtra("buttonNo", "1");
                        intent.putExtra("mDeviceType", mDeviceType);
                        startActivity(intent);
                    } else {
                        if (mData.getBody().getDeviceDetail().getBindingList() != null && mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                            Intent intent = new Intent(mContext, HealthyInforActivity.class);
                            intent.putExtra("memberId", String.valueOf(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserId()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, FamilyListActivity.class);
                            intent.putExtra("data", mData);
                            intent.putExtra("buttonNo", "1");
                            startActivity(intent);
                        }
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }
            }
        });
        // Looks for a binding on button 1. Without a break the last such entry's user id wins. A
        // match opens that user's health record; no match opens the family list to fill slot 1.
        userOneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(identity)) {
                    boolean toHealthyInfo = false;
                    String id = "";
                    if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                        for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                            if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 1) {
                                toHealthyInfo = true;
                                id = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                            }
                        }
                    }
                    if (toHealthyInfo) {
                        Intent intent = new Intent(mContext, HealthyInforActivity.class);
                        intent.putExtra("memberId", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FamilyListActivity.class);
                        intent.putExtra("data", mData);
                        intent.putExtra("buttonNo", "1");
                        startActivity(intent);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }

            }
        });
        // Slot 1's image uses the same routing as slot 1's name.
        oneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(identity)) {
                    boolean toHealthyInfo = false;
                    String id = "";
                    if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                        for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                            if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 1) {
                                toHealthyInfo = true;
                                id = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                            }
                        }
                    }
                    if (toHealthyInfo) {
                        Intent intent = new Intent(mContext, HealthyInforActivity.class);
                        intent.putExtra("memberId", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FamilyListActivity.class);
                        intent.putExtra("data", mData);
                        intent.putExtra("buttonNo", "1");
                        startActivity(intent);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }

            }
        });
        // Slot 2's name has two paths. With a binding list, a button-2 entry opens its health
        // record and otherwise the family list opens for slot 2. With no list at all, the family
        // list also opens, carrying user1Id for type 1 when it is positive.
        userTwoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(identity)) {
                    boolean toHealthyInfo = false;
                    String id = "";
                    if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                        for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                            if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 2) {
                                toHealthyInfo = true;
                                id = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                                break;
                            }
                        }
                        if (toHealthyInfo) {
                            Intent intent = new Intent(mContext, HealthyInforActivity.class);
                            intent.putExtra("memberId", id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, FamilyListActivity.class);
                            intent.putExtra("data", mData);
                            intent.putExtra("buttonNo", "2");
                            // For a type 1 device that has bindings but none on button 2, the
                            // first binding's user id goes along, e.g. one binding on button 1 for
                            // user 7 sends userId "7".
                            if (mData.getBody().getDeviceDetail().getDeviceType().equals("1") && mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                                intent.putExtra("userId", String.valueOf(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserId()));
                            }
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(mContext, FamilyListActivity.class);
                        intent.putExtra("data", mData);
                        intent.putExtra("buttonNo", "2");
                        if (mData.getBody().getDeviceDetail().getDeviceType().equals("1") && mData.getBody().getDeviceDetail().getUser1Id() > 0) {
                            intent.putExtra("userId", String.valueOf(mData.getBody().getDeviceDetail().getUser1Id()));
                        }
                        startActivity(intent);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }
            }
        });
        // Compares serviceTimetv's current text with the doctor_read_image string. onSuccess sets
        // that text to service_time only for types 1 and 3, so any other text it holds comes from
        // outside this class.
        doctorReadll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceTimetv.getText().equals(getResources().getString(R.string.doctor_read_image))) {
                    Intent intent = new Intent(DeviceInforActivity.this, OtherStatusActivity.class);
                    intent.putExtra("difference", "5");
                    intent.putExtra("DeviceInforActivity", "DeviceInforActivity");
                    intent.putExtra("deviceId", deviceId);
                    // The service page URL carries the host twice: once as the base and once as
                    // the serverUrl parameter, along with the user id, tenant and open id.
                    intent.putExtra("url", AppContant.SERVER_HOST + "html/service-detail.html?goodsId=100001&userId=" + AppContext.userInfo.getUserId() + "&serverUrl="
                            + AppContant.SERVER_HOST + "&tenant=" + AppContant.TENANT + "&openId=" + AppContext.userInfo.getOpenId());
                    Log.w("url", "url:" + AppContant.SERVER_HOST + "html/service-detail.html?goodsId=100001&userId=" + AppContext.userInfo.getUserId() + "&serverUrl="
                            + AppContant.SERVER_HOST + "&tenant=" + AppContant.TENANT + "&openId=" + AppContext.userInfo.getOpenId() + "&loginFlag=2&deviceI=" + deviceId);
                    startActivity(intent);
                } else {
                    // Status 3 only shows a toast and status 2 opens the service page with
                    // loginFlag and the device id added. Any other status does nothing.
                    if (serviceStatus == 3) {
                        ViewUtils.showShortToast(R.string.bind_family_measure_once);
                    }
                    if (serviceStatus == 2) {
                        Intent intent = new Intent(DeviceInforActivity.this, OtherStatusActivity.class);
                        intent.putExtra("url", AppContant.SERVER_HOST + "html/service-detail.html?goodsId=100001&userId=" + AppContext.userInfo.getUserId() + "&serverUrl="
                                + AppContant.SERVER_HOST + "&tenant=" + AppContant.TENANT + "&openId=" + AppContext.userInfo.getOpenId() + "&loginFlag=2&deviceI=" + deviceId);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("difference", "5");
                        intent.putExtra("DeviceInforActivity", "DeviceInforActivity");
                        startActivity(intent);

                    }
                }
            }
        });
        // Like slot 2's name, but userId goes along only when the list holds exactly one binding.
        // There is no break, so the last button-2 entry wins.
        twoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(identity)) {
                    boolean toHealthyInfo = false;
                    String id = "";
                    if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                        for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                            if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 2) {
                                toHealthyInfo = true;
                                id = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                            }
                        }
                    }
                    if (toHealthyInfo) {
                        Intent intent = new Intent(mContext, HealthyInforActivity.class);
                        intent.putExtra("memberId", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FamilyListActivity.class);
                        intent.putExtra("data", mData);
                        intent.putExtra("buttonNo", "2");
                        if (mData.getBody().getDeviceDetail().getDeviceType().equals("1") && mData.getBody().getDeviceDetail().getBindingList().size() == 1) {
                            intent.putExtra("userId", String.valueOf(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserId()));
                        }
                        startActivity(intent);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.can_not_do);
                }
            }
        });
        // The progress indicator stays up until loadData finds no network or a response reaches
        // onSuccess or onFailure.
        isFirstStart = true;
        showProgressBar("", false, false);
        loadData();
    }

    /**
     * With no network it shows the retry layout and stops. Otherwise it posts the open id and
     * schema when they are known, plus the device id, and the reply arrives in onSuccess or
     * onFailure under this action id.
     */
    public void loadData() {
        //加载数据
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            Map mMap = new HashMap();
            if (AppContext.userInfo != null) {
                if (AppContext.userInfo.getOpenId() != null) {
                    mMap.put("wechatNo", AppContext.userInfo.getOpenId());
                }
                if (AppContext.userInfo.getSchema() != null) {
                    mMap.put("schema", AppContext.userInfo.getSchema());
                }
            }
            mMap.put("deviceId", deviceId);
            RequestManager.getInstance().postObject(mMap, this, 20810301);
        }
    }

    /**
     * Does not check actionId, so a failed unbind or cancel-follow request also swaps the content
     * for the retry layout.
     */
    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        hideProgressBar();
    }

    /**
     * Requests the details again each time the activity resumes, including on return from the
     * screens opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    //删除绑定用户确认框
    private void longDelete() {
        // A new popup is built for each request and anchored at the bottom of device_layout.
        // Position 0 runs deleteUser and then dismisses; position 1 only dismisses.
        popout = new PopupcurrencyUtils(this);
        popout.setTitleText(mContext.getResources().getString(R.string.delete_user));
        popout.setPositiveText(mContext.getResources().getString(R.string.yes));
        popout.setNegativeText(mContext.getResources().getString(R.string.no));
        popout.showAtLocation(findViewById(R.id.device_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        deleteUser();
                        popout.dismiss();
                        break;
                    case 1:
                        popout.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Sends the unbind for slot buttonNo with the user id saved for that slot. Any other buttonNo
     * value adds no userId, although buttonNo itself is still sent.
     */
    void deleteUser() {
        showProgressBar("", true, false);
        Map mMap = new HashMap();
        mMap.put("wechatNo", AppContext.userInfo.getOpenId());
        mMap.put("deviceId", deviceId);
        mMap.put("schema", AppContext.userInfo.getSchema());
        if (buttonNo == 1) {
            mMap.put("userId", sendUserIdOneButton);
        } else if (buttonNo == 2) {
            mMap.put("userId", sendUserIdTwoButton);
        }
        mMap.put("buttonNo", buttonNo);
        RequestManager.getInstance().postObject(mMap, this, 20800304);
    }

    private void cancelDialog() {
        // Same popup pattern as longDelete: position 0 sends the cancel-follow request and
        // position 1 only closes.
        cancelpopout = new PopupcurrencyUtils(this);
        cancelpopout.setTitleText(mContext.getResources().getString(R.string.cancel_follow));
        cancelpopout.setPositiveText(mContext.getResources().getString(R.string.yes_cancel_follow));
        cancelpopout.setNegativeText(mContext.getResources().getString(R.string.no_cancel));
        cancelpopout.showAtLocation(findViewById(R.id.device_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        cancelpopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        cancelFollow();
                        cancelpopout.dismiss();
                        break;
                    case 1:
                        cancelpopout.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Posts under its own action id; onSuccess closes the screen once the server returns
     * KEY_SUCCESS.
     */
    public void cancelFollow() {
        showProgressBar("", true, false);
        Map cancelMap = new HashMap();
        cancelMap.put("deviceId", deviceId);
        cancelMap.put("schema", AppContext.userInfo.getSchema());
        cancelMap.put("wechatNo", AppContext.userInfo.getOpenId());
        RequestManager.getInstance().postObject(cancelMap, this, 20800306);
    }

    /**
     * Hides the progress indicator before branching, so every action id ends with it hidden.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();
        switch (actionId) {
            case 20810301:
                ResultData<DeviceDetailedData> detailData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceDetailedData>>() {
                });
                // Only the "KEY_SUCCESS" error code counts as success. mData is replaced only
                // then.
                if (detailData != null && detailData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    mData = detailData;
                    Log.e("response1", response);
                    // Publishes the device number on the shared AppContext, not only on this
                    // screen.
                    AppContext.deviceNo = mData.getBody().getDeviceDetail().getDeviceNo();
                    serviceStatus = mData.getBody().getDeviceDetail().getServiceStatus();
                    linearLayout.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getServiceStatusName())) {
                        serviceStatusTv.setText(mData.getBody().getDeviceDetail().getServiceStatusName());
                    } else {
                        serviceStatusTv.setText(R.string.nothing);
                    }

                    // Empty or null remarks hide the text view, and the edit field's hint is
                    // changed only when there is text.
                    if (mData.getBody().getDeviceDetail().getRemarks() != null && mData.getBody().getDeviceDetail().getRemarks().length() > 0) {//备注
                        remarksTv.setVisibility(View.VISIBLE);
                        remarksTv.setText(mData.getBody().getDeviceDetail().getRemarks());
                        remarksEditText.setHint(mData.getBody().getDeviceDetail().getRemarks());
                    } else {
                        remarksTv.setVisibility(View.GONE);
                    }
                    if (mData.getBody().isRoot()) {
                        identity = "yes";
                    } else {
                        identity = "no";
                    }
                    // Records which slots have a binding so that the owner sees an arrow, and with
                    // it the unbind label, only for filled slots.
                    boolean bindingPic1 = false;
                    boolean bindingPic2 = false;
                    if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                        for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                            if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 1) {
                                bindingPic1 = true;
                            } else if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 2) {
                                bindingPic2 = true;
                            }
                        }
                    }
                    // Non-owners get no arrows. Their unbind labels are not hidden here, but
                    // onClick still refuses them.
                    if ("yes".equals(identity)) {
                        if (bindingPic1) {
                            iv_arrow1.setVisibility(View.VISIBLE);
                            iv_arrow1.setImageResource(R.mipmap.arrow_down);
                            isOpen1 = false;
                        } else {
                            iv_arrow1.setVisibility(View.GONE);
                            tv_unbingd1.setVisibility(View.GONE);
                        }
                        if (bindingPic2) {
                            iv_arrow2.setVisibility(View.VISIBLE);
                            iv_arrow2.setImageResource(R.mipmap.arrow_down);
                            isOpen2 = false;
                        } else {
                            iv_arrow2.setVisibility(View.GONE);
                            tv_unbingd2.setVisibility(View.GONE);
                        }
                    } else {
                        iv_arrow1.setVisibility(View.GONE);
                        iv_arrow2.setVisibility(View.GONE);
                    }

                    // The device image path from the detail is appended to the DEVICE_PIC base.
                    ImageManager.loadImage(AppContant.DEVICE_PIC + mData.getBody().getDeviceDetail().getDevicePictureUrl(), deviceImage);
                    deviceNo = mData.getBody().getDeviceDetail().getDeviceNo();
                    //服务时间
                    String deviceType = mData.getBody().getDeviceDetail().getDeviceType();
                    // Type 4 shows the measurement, doctor-reading and single-user rows.
                    // serviceTimeDetailTv gets apply_for + read count + measure_ci, e.g. a count
                    // of 3 gives apply_for, "3", measure_ci in a row.
                    if (!TextUtils.isEmpty(deviceType) && deviceType.equals("4")) {
                        mDeviceType = 4;
                        serviceTimeDetailTv.setText(getResources().getString(R.string.apply_for) + mData.getBody().getReadServerCount() + getResources().getString(R.string.measure_ci));
                        ecgEquipmentId = mData.getBody().getDeviceDetail().getDeviceId();
                        view_line.setVisibility(View.VISIBLE);
                        startMeasureLl.setVisibility(View.VISIBLE);
                        doctorReadll.setVisibility(View.VISIBLE);
                        sugarLayout.setVisibility(View.VISIBLE);
                        if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                            if (mData.getBody().getDeviceDetail().getBindingList().size() == 1) {
                                sugarTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()));
                            } else if (mData.getBody().getDeviceDetail().getBindingList().size() == 2) {
                                sugarTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()) + "、" + mData.getBody().getDeviceDetail().getBindingList().get(1).getUserName());
                            } else if (mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                                // Three or more bindings: the first two names joined by 、, then
                                // etc, the total count and number_tow02, e.g. three entries give
                                // "A、B" + etc + "3" + number_tow02.
                                sugarTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()) +
                                        "、" + mData.getBody().getDeviceDetail().getBindingList().get(1).getUserName() + getString(R.string.etc) + mData.getBody().getDeviceDetail().getBindingList().size() + getString(R.string.number_tow02));
                            } else {
                                sugarTv.setText(getResources().getString(R.string.scanning_family));
                            }
                        } else {
                            sugarTv.setText(getResources().getString(R.string.scanning_family));
                        }
                    } else {
                        view_line.setVisibility(View.GONE);
                    }

                    // Type 3 shows the single-user row with the device's own user name instead of
                    // a binding name, and hides the doctor-reading row.
                    if (!TextUtils.isEmpty(deviceType) && deviceType.equals("3")) {
                        mDeviceType = 3;
                        ecgEquipmentId = mData.getBody().getDeviceDetail().getDeviceId();
                        sugarLayout.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.GONE);
                        doctorReadll.setVisibility(View.GONE);
                        serviceTimetv.setText(R.string.service_time);
                        serviceTimeDetailTv.setText(mData.getBody().getDeviceDetail().getEndDate());
                        // Overwrites the end date written just above whenever serviceStatus is not
                        // 1.
                        if (serviceStatus == 1) {
                            serviceTimeDetailTv.setText(mData.getBody().getDeviceDetail().getEndDate());
                        } else if (serviceStatus == 2) {
                            serviceTimeDetailTv.setText(R.string.equipment_time_out);
                        } else {
                            serviceTimeDetailTv.setText(R.string.no_start);
                        }
                        if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getUserName())) {
                            sugarTv.setText(mData.getBody().getDeviceDetail().getUserName());
                        } else {
                            sugarTv.setText(getResources().getString(R.string.scanning_family));
                        }
                    } else if (!"4".equals(deviceType)) {
                        // This skips type 4, so view_line stays visible for it.
                        view_line.setVisibility(View.GONE);
                    }
                    //设备名称
                    deviceNameTv.setText(mData.getBody().getDeviceDetail().getDeviceModel() + mData.getBody().getDeviceDetail().getDeviceName());
                    //设备电量
                    if (mData.getBody().getDeviceDetail().getPower() != null && mData.getBody().getDeviceDetail().getPower().length() > 0) {
                        // A missing or empty power value hides the battery views as INVISIBLE
                        // rather than GONE, so the row keeps its space.
                        batteryImage.setVisibility(View.VISIBLE);
                        batteryTv.setVisibility(View.VISIBLE);
                        lowerLayout.setVisibility(View.VISIBLE);
                        // A dot after the first character drops the fraction, e.g. "85.0" becomes
                        // "85". Without a dot the value is shown as is.
                        if (mData.getBody().getDeviceDetail().getPower().indexOf(".") > 0) {
                            batteryTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getPower().toString().substring(0, mData.getBody().getDeviceDetail().getPower().indexOf("."))) + "%");
                        } else {
                            batteryTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getPower().toString()) + "%");
                        }
                        // The icon and colour come from the whole power value, while the text
                        // shown is the part before any dot.
                        String power1 = StringUtils.formatObject(mData.getBody().getDeviceDetail().getPower());
                        if (!"".equals(power1)) {
                            // Traced: 8 gives ten; 25.7 shows "25%" with thirty; exactly 30 fails
                            // the strict < 30 test and gets forty; 0 or below hides the icon and
                            // text; above 100 matches no branch and keeps the earlier icon and
                            // colour.
                            float power2 = Float.parseFloat(power1);                      //设备电量图标显示的样式
                            if (power2 <= 0) {
                                batteryImage.setVisibility(View.INVISIBLE);
                                batteryTv.setVisibility(View.INVISIBLE);
                            } else if (power2 <= 10) {
                                batteryImage.setImageResource(R.mipmap.ten);
                                // Levels up to the thirty icon use 0xFFda2b17; the forty icon and
                                // above use 0xFF51a907.
                                batteryTv.setTextColor(0xFFda2b17);
                            } else if (power2 <= 20) {
                                batteryImage.setImageResource(R.mipmap.twenty);
                                batteryTv.setTextColor(0xFFda2b17);
                            } else if (power2 < 30) {
                                batteryImage.setImageResource(R.mipmap.thirty);
                                batteryTv.setTextColor(0xFFda2b17);
                            } else if (power2 <= 40) {
                                batteryImage.setImageResource(R.mipmap.forty);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 50) {
                                batteryImage.setImageResource(R.mipmap.fifty);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 60) {
                                batteryImage.setImageResource(R.mipmap.sixty);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 70) {
                                batteryImage.setImageResource(R.mipmap.seventy);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 80) {
                                batteryImage.setImageResource(R.mipmap.eighty);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 90) {
                                batteryImage.setImageResource(R.mipmap.ninety);
                                batteryTv.setTextColor(0xFF51a907);
                            } else if (power2 <= 100) {
                                batteryImage.setImageResource(R.mipmap.hundred);
                                batteryTv.setTextColor(0xFF51a907);
                            }
                        } else {
                            // An empty formatted power shows "0%" in the low-level colour,
                            // replacing the text set above.
                            batteryTv.setText("0%");
                            batteryTv.setTextColor(0xFFda2b17);
                        }
                    } else {
                        lowerLayout.setVisibility(View.INVISIBLE);
                        batteryImage.setVisibility(View.INVISIBLE);
                        batteryTv.setVisibility(View.INVISIBLE);
                    }
                    // Only the latest QR URL is kept, so repeated loads do not pile up entries.
                    if (namelist != null) {
                        namelist.clear();
                    }
                    codeUrl = mData.getBody().getDeviceDetail().getQrcodeImgUrl();
                    namelist.add(mData.getBody().getDeviceDetail().getQrcodeImgUrl());
                    // The follow count from the body is appended with 人.
                    followerTv.setText(mData.getBody().getFollowCount() + "人");
                    //血压血氧设备不显示
                    if (StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceType()).equals("1")) {
                        // Type 1 uses the two-slot layout. The service time follows serviceStatus
                        // as for type 3, and each slot shows a bound user or a plus with the
                        // scanning_family prompt.
                        sugarLayout.setVisibility(View.GONE);
                        bloodLayout.setVisibility(View.VISIBLE);
                        doctorReadll.setVisibility(View.GONE);
                        serviceTimetv.setText(R.string.service_time);
                        String timeOut = mData.getBody().getDeviceDetail().getEndDate();
                        if (serviceStatus == 1) {
                            serviceTimeDetailTv.setText(timeOut);
                        } else if (serviceStatus == 2) {
                            serviceTimeDetailTv.setText(R.string.equipment_time_out);
                        } else {
                            serviceTimeDetailTv.setText(R.string.no_start);
                        }
                        //默认用户
                        if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                            if (mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                                if (mData.getBody().getDeviceDetail().getBindingList().size() == 1) {
                                    // A single binding fills the slot given by its button number
                                    // and leaves the other as a plus. Any button number other than
                                    // 1 or 2 changes neither slot.
                                    switch (mData.getBody().getDeviceDetail().getBindingList().get(0).getButtonNo()) {
                                        case 1:
                                            userOneName.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()));
                                            oneImageView.setImageResource(R.mipmap.family_user0);
                                            // The avatar is loaded only when a photo URL is
                                            // present, with family_user0 as the placeholder
                                            // drawable.
                                            if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getBindingList().get(0).getAppPhoto())) {
                                                ImageManager.loadImage(mData.getBody().getDeviceDetail().getBindingList().get(0).getAppPhoto(), oneImageView,
                                                        null, getResources().getDrawable(R.mipmap.family_user0));
                                            }
                                            twoImageView.setImageResource(R.mipmap.plus);
                                            userTwoName.setText(getResources().getString(R.string.scanning_family));
                                            break;
                                        case 2:
                                            userTwoName.setVisibility(View.VISIBLE);
                                            userTwoName.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()));
                                            twoImageView.setImageResource(R.mipmap.family_user0);
                                            if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getBindingList().get(0).getAppPhoto())) {
                                                ImageManager.loadImage(mData.getBody().getDeviceDetail().getBindingList().get(0).getAppPhoto(), twoImageView,
                                                        null, getResources().getDrawable(R.mipmap.family_user0));
                                            }
                                            oneImageView.setImageResource(R.mipmap.plus);
                                            userOneName.setText(getResources().getString(R.string.scanning_family));
                                            break;
                                    }
                                } else if (mData.getBody().getDeviceDetail().getBindingList().size() == 2) {
                                    // With two bindings, the entry with button 2 goes to slot 2
                                    // and the other to slot 1. The plus and placeholder set first
                                    // for slot 2 are overwritten a few lines on.
                                    int first = mData.getBody().getDeviceDetail().getBindingList().get(0).getButtonNo() == 2 ? 1 : 0;
                                    int second = 1 - first;
                                    userOneName.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(first).getUserName()));
                                    oneImageView.setImageResource(R.mipmap.family_user0);
                                    if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getBindingList().get(first).getAppPhoto())) {
                                        ImageManager.loadImage(mData.getBody().getDeviceDetail().getBindingList().get(first).getAppPhoto(), oneImageView,
                                                null, getResources().getDrawable(R.mipmap.family_user0));
                                    }
                                    twoImageView.setImageResource(R.mipmap.plus);
                                    userTwoName.setText(getResources().getString(R.string.scanning_family));
                                    userTwoName.setVisibility(View.VISIBLE);
                                    userTwoName.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(second).getUserName()));
                                    twoImageView.setImageResource(R.mipmap.family_user0);
                                    if (StringUtils.isNotBlank(mData.getBody().getDeviceDetail().getBindingList().get(second).getAppPhoto())) {
                                        ImageManager.loadImage(mData.getBody().getDeviceDetail().getBindingList().get(second).getAppPhoto(), twoImageView,
                                                null, getResources().getDrawable(R.mipmap.family_user0));
                                    }
                                }
                            } else {
                                // An empty list and a null list both reset both slots to the plus
                                // image and prompt.
                                oneImageView.setImageResource(R.mipmap.plus);
                                userOneName.setText(getResources().getString(R.string.scanning_family));
                                twoImageView.setImageResource(R.mipmap.plus);
                                userTwoName.setText(getResources().getString(R.string.scanning_family));
                            }
                        } else {
                            oneImageView.setImageResource(R.mipmap.plus);
                            userOneName.setText(getResources().getString(R.string.scanning_family));
                            twoImageView.setImageResource(R.mipmap.plus);
                            userTwoName.setText(getResources().getString(R.string.scanning_family));
                        }

                    } else if (StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceType()).equals("2") || mData.getBody().getDeviceDetail().getDeviceType().equals("5")) {
                        // Types 2 and 5 share the single-user row showing the first binding's
                        // name, but only type 2 sets mDeviceType and ecgEquipmentId.
                        if (mData.getBody().getDeviceDetail().getDeviceType().equals("2")) {
                            mDeviceType = 2;
                            ecgEquipmentId = mData.getBody().getDeviceDetail().getDeviceId();
                        }
                        bloodLayout.setVisibility(View.GONE);
                        sugarLayout.setVisibility(View.VISIBLE);
                        if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                            if (mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
                                sugarTv.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName()));
                            } else {
                                sugarTv.setText(getResources().getString(R.string.scanning_family));
                            }
                        } else {
                            sugarTv.setText(getResources().getString(R.string.scanning_family));
                        }
                    }
                    // Loads the QR image into imageCodeIv and shows equipment_img_none if loading
                    // fails.
                    Glide.with(mContext).load(mData.getBody().getDeviceDetail().getQrcodeImgUrl()).error(R.mipmap.equipment_img_none).into(imageCodeIv);
                } else {
                    // A failed detail response whose error message is longer than 20 characters
                    // shows the retry layout. Any other failure only shows the fail toast and
                    // leaves the previous content in place.
                    if(detailData != null && detailData.getHeader().getErrorMsg() != null && detailData.getHeader().getErrorMsg().length()>20){
                        networkLyayout.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                        hideProgressBar();
                    }else {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 20800304:
                ResultData<DeviceDetailedData> succeseData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceDetailedData>>() {
                });
                // A successful unbind reloads the details so the slots and arrows are redrawn. Any
                // other outcome only leaves the progress indicator hidden.
                if (succeseData != null && succeseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    loadData();
                }
                break;
            case 20800306:
                ResultData<DeviceDetailedData> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceDetailedData>>() {
                });
                // A successful cancel-follow closes the screen; otherwise nothing else happens.
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a one-click share of the device page. The title is fixed, the text names the bound
     * users and the device kind, and the image is the device picture.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share_family));
        // The link carries the device id, open id, host and schema as query parameters of the
        // share page.
        url = AppContant.SERVER_HOST + "html/equipment-share.html?deviceId=" + mData.getBody().getDeviceDetail().getDeviceId() + "&wechatNo=" + AppContext.userInfo.getOpenId() + "&serverUrl="
                + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema();
        // One binding gives that name and two or more give the first two joined by a space. With
        // no bindings the your_family string is used.
        if (mData.getBody().getDeviceDetail().getBindingList() != null && mData.getBody().getDeviceDetail().getBindingList().size() > 0) {
            if (mData.getBody().getDeviceDetail().getBindingList().size() == 1) {
                equipmentUserName = mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName();
            } else {
                equipmentUserName = mData.getBody().getDeviceDetail().getBindingList().get(0).getUserName() + " " + mData.getBody()
                        .getDeviceDetail().getBindingList().get(1).getUserName();
            }
        } else {
            equipmentUserName = mContext.getResources().getString(R.string.your_family);
        }
        // Type 1 uses share_blood and type 2 share_sugar, both after the binding names. Type 3
        // uses the device's user name with share_fat, and every other type uses share_ecg.
        if (StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceType()).equals("1")) {
            name = equipmentUserName + mContext.getResources().getString(R.string.share_blood);
        } else if (StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceType()).equals("2")) {
            name = equipmentUserName + mContext.getResources().getString(R.string.share_sugar);
        } else if (mData.getBody().getDeviceDetail().getDeviceType().equals("3")) {
            name = StringUtils.formatObject(mData.getBody().getDeviceDetail().getUserName()) + mContext.getResources().getString(R.string.share_fat);
        } else {
            name = StringUtils.formatObject(mData.getBody().getDeviceDetail().getUserName()) + mContext.getResources().getString(R.string.share_ecg);
        }
        if (TextUtils.isEmpty(name)) {
            oks.setText("");
        } else {
            oks.setText(name);
        }
        oks.setUrl(url);
        oks.setImageUrl(AppContant.DEVICE_PIC + mData.getBody().getDeviceDetail().getDevicePictureUrl());
        //新浪微博分享
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For SinaWeibo the link field is cleared and the URL is appended to the text
                // instead.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    paramsToShare.setText(name + url);
                }
            }
        });
        oks.show(this);
    }

    /**
     * Opens ImagePagerActivity on arrayList at position, passing the list, the index and a fixed
     * tag in one bundle.
     */
    private void imageBrower(int position, ArrayList<String> arrayList) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", arrayList);
        bundle.putInt("image_index", position);
        bundle.putString("DEVICE_IMAGECOD", "BodyFatEquipmentDetailActivity");
        intent.putExtras(bundle);
        intent.putExtra("activity", "1");
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Each arrow toggles its slot's unbind label and swaps between the up and down icons, with
        // isOpen1 or isOpen2 tracking the state.
        if (v.getId() == R.id.iv_arrow1) {
            if (!isOpen1) {
                tv_unbingd1.setVisibility(View.VISIBLE);
                isOpen1 = true;
                iv_arrow1.setImageResource(R.mipmap.arrow_up);
            } else {
                tv_unbingd1.setVisibility(View.GONE);
                isOpen1 = false;
                iv_arrow1.setImageResource(R.mipmap.arrow_down);
            }
        } else if (v.getId() == R.id.iv_arrow2) {
            if (!isOpen2) {
                tv_unbingd2.setVisibility(View.VISIBLE);
                isOpen2 = true;
                iv_arrow2.setImageResource(R.mipmap.arrow_up);
            } else {
                tv_unbingd2.setVisibility(View.GONE);
                isOpen2 = false;
                iv_arrow2.setImageResource(R.mipmap.arrow_down);
            }
        } else if (v.getId() == R.id.tv_unbingd1) {
            // The owner's tap on slot 1's unbind label stores the last button-1 user id and opens
            // the confirmation. Without a button-1 binding it shows never_scanding.
            if ("yes".equals(identity)) {//是否为本人绑定设备
                boolean cancleBind = false;
                if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                    for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                        if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 1) {
                            cancleBind = true;
                            sendUserIdOneButton = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                        }
                    }
                }
                if (cancleBind) {
                    buttonNo = 1;
                    longDelete();
                } else {
                    ViewUtils.showShortToast(R.string.never_scanding);
                }
            } else {
                ViewUtils.showShortToast(R.string.can_not_do);
            }
        } else if (v.getId() == R.id.tv_unbingd2) {
            // Mirrors slot 1 for button 2, storing sendUserIdTwoButton and setting buttonNo to 2
            // before the confirmation.
            if ("yes".equals(identity)) {//是否为本人绑定设备
                boolean cancleBind = false;
                if (mData.getBody().getDeviceDetail().getBindingList() != null) {
                    for (int i = 0; i < mData.getBody().getDeviceDetail().getBindingList().size(); i++) {
                        if (mData.getBody().getDeviceDetail().getBindingList().get(i).getButtonNo() == 2) {
                            cancleBind = true;
                            sendUserIdTwoButton = mData.getBody().getDeviceDetail().getBindingList().get(i).getUserId();
                        }
                    }
                }
                if (cancleBind) {
                    buttonNo = 2;
                    longDelete();
                } else {
                    ViewUtils.showShortToast(R.string.never_scanding);
                }
            } else {
                ViewUtils.showShortToast(R.string.can_not_do);
            }
        }
    }

}
