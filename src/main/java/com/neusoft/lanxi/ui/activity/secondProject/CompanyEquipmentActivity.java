/*
 * Shows the details of one device fetched from the server and lets the user stop following it or
 * share it. initView looks up the toolbar views by hand, reads the deviceId extra and immediately
 * posts a detail request. onSuccess routes each reply by action id, fills the screen from the
 * detail reply and keeps that detail in deviceDetailData, which the QR-code tap and the share
 * button then read. The cancel dialog posts a second request, and a successful reply to it closes
 * the activity. Both requests share the deviceId field and the login data in AppContext.userInfo.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.CompanyEquipmentInfoData;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.CompanyEquipmentUsersActivity;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyEquipmentActivity extends BaseActivity {

    @Bind(R.id.device_info_remarks)
    TextView remarksTv;// 备注信息
    @Bind(R.id.device_info_name)
    TextView deviceNameTv;// 设备名称
    @Bind(R.id.device_info_battery)
    TextView batteryTv;// 电池
    @Bind(R.id.service_status_tv)
    TextView serviceStatusTv;// 服务状态
    @Bind(R.id.device_info_batteimage)
    ImageView batteryImage;// 电池图标
    @Bind(R.id.device_info_image)
    ImageView deviceImage;// 设备image
    @Bind(R.id.image_code_iv)
    ImageView imageCodeIv;// 二维码
    @Bind(R.id.service_time_detail_tv)
    TextView serviceTimeDetailTv;// 二维码下的设备号
    @Bind(R.id.lower_layout)
    LinearLayout lowerLayout;
    @Bind(R.id.blood_device_layout)
    LinearLayout bloodLayout;
    @Bind(R.id.sugar_layout)
    LinearLayout sugarLayout;
    @Bind(R.id.equipment_use_ll)
    LinearLayout equipmentUseLl;
    @Bind(R.id.device_follow_people)
    LinearLayout deviceFollowPeople; // 设备关注人数布局
    @Bind(R.id.device_info_layout_remarks)
    LinearLayout deviceInfoLayoutRemarks;// 备注
    @Bind(R.id.equipment_type_ll)
    LinearLayout equipmentTypeLl;
    @Bind(R.id.describe_ll)
    LinearLayout describe_ll;
    @Bind(R.id.equipment_code_ll)
    LinearLayout equipmentCodeLl;
    @Bind(R.id.doctor_read_ll)
    LinearLayout doctorReadll;
    @Bind(R.id.sugar_user_name)
    TextView sugarTv;
    @Bind(R.id.device_follower)
    TextView followerTv;
    @Bind(R.id.device_info_edit_remarks)
    TextView remarksEditText;
    @Bind(R.id.discribe_value_tv)
    TextView discribe_value_tv;//医生评语内容
    @Bind(R.id.equipment_use_tv)
    TextView equipmentUseTv;//使用情况
    @Bind(R.id.equipment_type_tv)
    TextView equipmentTypeTv;//设备类型
    @Bind(R.id.device_user_name)
    TextView deviceUserName;//用户姓名
    TextView toolbarTitleTv;// 显示设备设备名称
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;
    @Bind(R.id.device_list_network)
    LinearLayout linearLayout;
    /**
     * Stays null when the intent carries no non-blank deviceId; both requests and the user-list
     * intent still send it in that case.
     */
    private String deviceId;// 设置设备id
    LinearLayout back;// 返回
    ImageView leftIconIv;
    // 取消关注
    LinearLayout cancelFollow;
    /**
     * Replaced by a new popup on each cancelDialog call; it is a field so the item listener can
     * dismiss the popup it was attached to.
     */
    private PopupcurrencyUtils cancelpopout;
    // 分享
    LinearLayout share;
    /**
     * Null until a successful detail reply arrives; the QR-code tap and showShare both return
     * early while it is null.
     */
    private CompanyEquipmentInfoData.DeviceDetailData deviceDetailData;
    /**
     * url and name are fields because the Weibo customization callback in showShare reads them
     * when the share happens, after showShare has built them.
     */
    private String url;
    private String name;

    @Override
    protected int initLayout() {
        return R.layout.activity_company_equipment;
    }

    /**
     * findId must run before the listeners below are attached, since it is the only place that
     * sets back, cancelFollow and share. The detail request goes out on every initView call, while
     * the views are still empty.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findId();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 如果获取到了设备的id值
        if (getIntent() != null && StringUtils.isNotBlank(getIntent().getStringExtra("deviceId"))) {
            deviceId = getIntent().getStringExtra("deviceId");
        }
        // 请求设备基本信息
        sendParams();
        // 取消关注
        cancelFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // 分享
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // 点击我测我家图片跳转
        imageCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyEquipmentActivity.this,SelectWhoMeasureFromFamilyActivity.class);
                // deviceDetailData is set only by a successful detail reply, so the tap does
                // nothing until that reply has arrived.
                if (deviceDetailData == null) {
                    return;
                }
                intent.putExtra("imageUrl",deviceDetailData.getQRCODE_IMG_URL());
                startActivity(intent);
            }
        });
        // 点击数字的时候跳转到用户列表界面
        sugarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(CompanyEquipmentActivity.this,CompanyEquipmentUsersActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
    }


    /**
     * Builds a fresh popup with the cancel title and two button texts each time and anchors it at
     * the bottom centre of the device_layout view. Item position 0 sends the cancel request and
     * closes the popup. Position 1 only closes it, and any other position is ignored and leaves it
     * open.
     */
    private void cancelDialog() {
        cancelpopout = new PopupcurrencyUtils(this);
        cancelpopout.setTitleText(mContext.getResources().getString(R.string.cancel_follow_company_equipment));
        cancelpopout.setPositiveText(mContext.getResources().getString(R.string.yes_cancel_follow));
        cancelpopout.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        cancelpopout.showAtLocation(findViewById(R.id.device_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        cancelpopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 取消关注
                        cancelFollow();
                        cancelpopout.dismiss();
                        break;
                    case 1:
                        cancelpopout.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 取消关注
     */
    public void cancelFollow() {
        // Calls showProgressBar before posting; the reply returns to onSuccess under the same
        // action id 20800306. schema and wechatNo are added only when a user is logged in, so
        // otherwise the request carries just deviceId.
        showProgressBar("", true, false);
        Map<String, String> cancelMap = new HashMap<>();
        cancelMap.put("deviceId", deviceId);
        if (AppContext.userInfo != null) {
            cancelMap.put("schema", AppContext.userInfo.getSchema());
            cancelMap.put("wechatNo", AppContext.userInfo.getOpenId());
        }
        RequestManager.getInstance().postObject(cancelMap, CompanyEquipmentActivity.this, 20800306);
    }

    /**
     * Looks up the toolbar and action views that the view binder does not handle, then sets the
     * toolbar title and back icon. It depends on the layout already being set, or every lookup
     * returns null.
     */
    void findId() {
        cancelFollow = (LinearLayout) findViewById(R.id.cancel_follow);
        share = (LinearLayout) findViewById(R.id.share);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        back = (LinearLayout) findViewById(R.id.left_layout);
        toolbarTitleTv.setText(R.string.device_infor);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

    }

    /**
     * 发送请求设备的详细信息
     */
    private void sendParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // Unlike cancelFollow, this also checks getSchema() for null, so schema is left out of the
        // map rather than put in with a null value.
        if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
            params.put("schema",AppContext.userInfo.getSchema());
        }
        // The reply is delivered to onSuccess under action id 20810401, which selects the detail
        // branch there.
        RequestManager.getInstance().postObject(params, CompanyEquipmentActivity.this, 20810401);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // The base class handles every reply first, before the action id is matched here.
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 20800306:// 取消关注回调
                ResultData<DeviceDetailedData> resultData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceDetailedData>>() {
                        });
                // Closes the screen only when the header error code equals KEY_SUCCESS. Other
                // codes, and a reply that parses to null, leave the screen open, and this code
                // shows no message for them.
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    finish();
                }
                break;
            case 20810401:// 请求企业设备详细信息回调的接口
                // 设备详细信息回调
                ResultData<CompanyEquipmentInfoData> nameData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<CompanyEquipmentInfoData>>() {
                        });
                Log.e("response", response);
                // A reply without a header or error code is dropped silently; only a present but
                // different error code reaches the failure toast below.
                if (nameData != null && nameData.getHeader() != null && nameData.getHeader().getErrorCode() != null) {
                    // 如果请求回来的数据正确
                    if (nameData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        if (nameData.getBody().getDeviceDetail() != null) {
                            // Storing the detail here is what lets the QR-code tap and the share
                            // button act.
                            deviceDetailData = nameData.getBody().getDeviceDetail();
                            // 赋值前图片加载
                            if (StringUtils.isNotBlank(nameData.getBody().getDeviceDetail().getPICTURE_URL())) {
                                // PICTURE_URL is a relative path appended to
                                // AppContant.DEVICE_PIC, whereas the QR-code URL further down is
                                // loaded as given.
                                ImageManager.loadImage(AppContant.DEVICE_PIC + nameData.getBody().getDeviceDetail().getPICTURE_URL(), deviceImage);
                            }
                            // 设置备注值
                            if (StringUtils.isNotBlank(deviceDetailData.getREMARKS())) {
                                remarksTv.setText(deviceDetailData.getREMARKS());
                            }
                            // 服务状态
                            if (StringUtils.isNotBlank(deviceDetailData.getDEVICE_STATUS_CODE())) {
                                // DEVICE_STATUS_CODE is shown twice: in the service status field
                                // here, and in the usage field further down.
                                serviceStatusTv.setText(deviceDetailData.getDEVICE_STATUS_CODE());
                            }
                            // 设备名称
                            deviceNameTv.setText(deviceDetailData.getDEVICE_MODEL() + deviceDetailData.getDEVICE_NAME());

                            // 用户数量设置
                            if (StringUtils.isNotBlank(nameData.getBody().getUsersSize())) {
                                // The user count text is followed by the string resource a.
                                sugarTv.setText(nameData.getBody().getUsersSize() + getResources().getString(R.string.a));
                            }
                            if (StringUtils.isNotBlank(deviceDetailData.getDEVICE_NAME())) {
                                followerTv.setText(deviceDetailData.getDEVICE_NAME());
                            }
                            // 备注信息
                            if (StringUtils.isNotBlank(deviceDetailData.getREMARKS())) {
                                remarksEditText.setText(deviceDetailData.getREMARKS());
                            }
                            // 设备编号
                            if(StringUtils.isNotBlank(deviceDetailData.getDEVICE_NO())) {
                                serviceTimeDetailTv.setText(deviceDetailData.getDEVICE_NO());
                                // The device number is also kept in AppContext.deviceNo, where
                                // code outside this screen can read it. It is overwritten only
                                // when the new number is non-blank.
                                AppContext.deviceNo = deviceDetailData.getDEVICE_NO();
                            }
                            // 设备类型
                            if (StringUtils.isNotBlank(deviceDetailData.getDEVICE_TYPE_CODE())) {
                                equipmentTypeTv.setText(deviceDetailData.getDEVICE_TYPE_CODE());
                            }
                            // 使用情况
                            if (StringUtils.isNotBlank(deviceDetailData.getDEVICE_STATUS_CODE())) {
                                equipmentUseTv.setText(deviceDetailData.getDEVICE_STATUS_CODE());
                            }
                            // The battery row, icon and text are shown only when POWER is
                            // non-empty; otherwise the else branch at the end hides all three.
                            if (deviceDetailData.getPOWER() != null && deviceDetailData.getPOWER().length() > 0) {
                                batteryImage.setVisibility(View.VISIBLE);
                                batteryTv.setVisibility(View.VISIBLE);
                                lowerLayout.setVisibility(View.VISIBLE);
                                // 设置点的对应的图片及颜色
                                if (deviceDetailData.getPOWER() != null && deviceDetailData.getPOWER().indexOf(".") > 0) {// 包含小数点
                                    batteryTv.setText(StringUtils.formatObject(deviceDetailData.getPOWER().substring(0,
                                            deviceDetailData.getPOWER().indexOf(".")))
                                            + "%");
                                } else {
                                    batteryTv.setText(StringUtils.formatObject((deviceDetailData.getPOWER().toString())) + "%");
                                }
                                // The icon uses the full value, so "85.6" parses to 85.6 and lands
                                // in the <=90 branch. Float.parseFloat throws
                                // NumberFormatException when power1 is not numeric text. Zero or
                                // below hides the icon and text. Each later branch covers up to
                                // the next multiple of ten, but the third test is strict, so
                                // exactly 30 reaches the <=40 branch. A value above 100 matches no
                                // branch and keeps the previous icon and colour.
                                String power1 = StringUtils.formatObject((deviceDetailData.getPOWER()));
                                if (!"".equals(power1)) {
                                    float power2 = Float.parseFloat(power1);
                                    if (power2 <= 0.0f) {
                                        batteryImage.setVisibility(View.INVISIBLE);
                                        batteryTv.setVisibility(View.INVISIBLE);
                                    } else if (power2 <= 10.0f) {
                                        // 一格
                                        batteryImage.setImageResource(R.mipmap.ten);
                                        // 红色
                                        batteryTv.setTextColor(-2479337);
                                    } else if (power2 <= 20.0f) {
                                        // 两格
                                        batteryImage.setImageResource(R.mipmap.twenty);
                                        // 红色
                                        batteryTv.setTextColor(-2479337);
                                    } else if (power2 < 30.0f) {
                                        // 三格
                                        batteryImage.setImageResource(R.mipmap.thirty);
                                        // 红色
                                        batteryTv.setTextColor(-2479337);
                                    } else if (power2 <= 40.0f) {
                                        // 四格
                                        batteryImage.setImageResource(R.mipmap.forty);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 50.0f) {
                                        // 五格
                                        batteryImage.setImageResource(R.mipmap.fifty);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 60.0f) {
                                        // 六格
                                        batteryImage.setImageResource(R.mipmap.sixty);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 70.0f) {
                                        // 七格
                                        batteryImage.setImageResource(R.mipmap.seventy);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 80.0f) {
                                        // 八格
                                        batteryImage.setImageResource(R.mipmap.eighty);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 90.0f) {
                                        // 九格
                                        batteryImage.setImageResource(R.mipmap.ninety);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    } else if (power2 <= 100.0f) {
                                        // 满格
                                        batteryImage.setImageResource(R.mipmap.hundred);
                                        // 绿色
                                        batteryTv.setTextColor(-11425529);
                                    }
                                } else {
                                    // An empty formatted value shows 0% in the same colour value
                                    // as the three lowest-level branches.
                                    batteryTv.setText("0%");
                                    batteryTv.setTextColor(-2479337);
                                }
                            } else {
                                lowerLayout.setVisibility(View.INVISIBLE);
                                batteryImage.setVisibility(View.INVISIBLE);
                                batteryTv.setVisibility(View.INVISIBLE);
                            }
                            // 二维码
                            if (StringUtils.isNotBlank(deviceDetailData.getQRCODE_IMG_URL())) {
                                // The QR image URL is used as is, without the DEVICE_PIC prefix
                                // applied to the device picture.
                                ImageManager.loadImage(deviceDetailData.getQRCODE_IMG_URL(), imageCodeIv);
                            }
                            // 医生评语
                            if (StringUtils.isNotBlank(deviceDetailData.getDI_REMARKS())) {
                                discribe_value_tv.setText(deviceDetailData.getDI_REMARKS());
                            }

                        }
                    } else {
                        // Reached only when the header and error code exist but the code is not
                        // KEY_SUCCESS.
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // Reads deviceDetailData and AppContext.userInfo, so the share button does nothing until
        // both are set.
        if (deviceDetailData == null || AppContext.userInfo == null) {
            return;
        }
        // ShareSDK is initialised on every share, before the OnekeyShare instance is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享时Notification的图标和文字
        oks.setTitle(getString(R.string.Invitation_to_attention)/* 邀请您关注他 */);
        // The link carries deviceId, the user's openId as wechatNo, the server host, the schema
        // and isForB=1 as query parameters, joined by plain concatenation without URL encoding.
        url = AppContant.SERVER_HOST + "html/equipment-share.html?deviceId=" + deviceId + "&wechatNo=" + AppContext.userInfo.getOpenId()
                + "&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isForB=1";
        // The text picks a resource by DEVICE_TYPE: share_blood1 for 1, share_sugar1 for 2,
        // share_fat1 for 3, share_ecg1 for 4, and share_sleep for any other value. Each is
        // prefixed with AppContext.myName.
        if (deviceDetailData.getDEVICE_TYPE() == 1) {
            name = AppContext.myName + mContext.getResources().getString(R.string.share_blood1);
        } else if (deviceDetailData.getDEVICE_TYPE() == 2) {
            name = AppContext.myName + mContext.getResources().getString(R.string.share_sugar1);
        } else if (deviceDetailData.getDEVICE_TYPE() == 3) {
            name = AppContext.myName + mContext.getResources().getString(R.string.share_fat1);
        } else if (deviceDetailData.getDEVICE_TYPE() == 4) {
            name = AppContext.myName + mContext.getResources().getString(R.string.share_ecg1);
        } else{
            name = AppContext.myName + mContext.getResources().getString(R.string.share_sleep);
        }

        if (TextUtils.isEmpty(name)) {
            oks.setText("");
        } else {
            oks.setText(name);
        }
        oks.setUrl(url);
        // Falls back to AppContant.SHARE_OF_HALTHYINFO_ICON when the device has no picture path.
        if (StringUtils.isNotBlank(deviceDetailData.getPICTURE_URL())) {
            oks.setImageUrl(AppContant.DEVICE_PIC + deviceDetailData.getPICTURE_URL());
        } else {
            oks.setImageUrl(AppContant.SHARE_OF_HALTHYINFO_ICON);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                // 改写二级hook函数，如果分享微博，则使用此内容
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    // text是分享文本，所有平台都需要这个字段
                    paramsToShare.setText(name + url);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

}
