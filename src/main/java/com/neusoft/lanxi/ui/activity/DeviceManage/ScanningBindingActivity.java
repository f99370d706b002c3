/*
 * Shows a scanned device, lets the user pick which hardware button a member is bound to, and sends
 * the binding request. initData posts a detail query keyed by the intent's deviceId, and onSuccess
 * stores the reply in mData and fills in the name, model, picture and current button holders. The
 * avatar taps set state, and bingning reads state and mData to set buttonNo and replaceUser. It
 * then either calls binding directly or goes through replace's confirmation popup. Failures and
 * long server errors switch to a retry layout whose tap reruns initData.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.DeviceInfoData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描终端设备
 */
public class ScanningBindingActivity extends BaseActivity {

    @Bind(R.id.no_network)
    LinearLayout networkLyayout;//无网络显示
    @Bind(R.id.scanning_network)
    ScrollView mScrollView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.device_photo)
    ImageView deviceImage;//设备图片
    @Bind(R.id.device_name)
    TextView deviceName;//设备名称
    @Bind(R.id.device_model)
    TextView deviceModel;//设备型号
    @Bind(R.id.device_id)
    TextView deviceNoText;//设备编号
    @Bind(R.id.user_button)
    RelativeLayout typeRelativeLayout;//用户按键
    @Bind(R.id.choice_button)
    TextView choiceTextView;//选择按键
    @Bind(R.id.useroneText)
    TextView userOne;//第一个人名
    @Bind(R.id.usertwoText)
    TextView userTwo;//第二个人名
    @Bind(R.id.bingningbutton)
    Button binglingBt;//绑定按钮
    /**
     * Taken from the intent and used only in the detail query. The binding request uses the id
     * from the reply instead.
     */
    private String deviceId;//设备ID
    /**
     * The member being bound, taken from the intent. It is sent as memberId, separately from the
     * logged-in user's id, and passed on to the finish screen.
     */
    private String userId;//用户id
    private String deviceNo;//设备编号
    private String sex;//性别
    private String name;//设备姓名
    private DeviceInfoData deviceInfoData;
    /**
     * Sent as ifUpdate. It is 1 when the chosen button already has a holder and the user confirmed
     * replacing them, and 0 for a free button.
     */
    private int replaceUser;//替换用户
    @Bind(R.id.usermanImage)
    ImageView manImageView;//男孩头像
    @Bind(R.id.userwomanImage)
    ImageView womanImageView;//女孩头像
    /**
     * Button picked on a dual-button device: 0 none yet, 1 first, 2 second. Only userSwitch1 and
     * userSwitch2 change it, and it is never reset, so the choice survives a cancelled prompt.
     */
    private int state = 0;
    /**
     * Button number sent with the binding, 1 or 2. bingning sets it before calling replace or
     * binding, and both rely on it.
     */
    private int buttonNo;//按键数
    /**
     * Last parsed detail reply. It stays set even when the header reports an error, so bingning
     * checks the body and detail before using it.
     */
    private ResultData<DeviceDetailedData> mData;
    private int stateAdd;
    /**
     * Kept in a field so the popup's click callback can dismiss it.
     */
    private PopupcurrencyUtils updatepopout;

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    /**
     * 绑定
     */
    @OnClick(R.id.bingningbutton)
    void bingning() {
        // Does nothing until a reply with a device detail is loaded. Type "1" needs a button
        // choice, type "2" always uses button 1, and other types do nothing here. Example: type 1,
        // state 2 and user2Id 7 give buttonNo 2 and the replace prompt; with user2Id 0 it binds
        // button 2 at once.
        if (mData != null && mData.getBody() != null && mData.getBody().getDeviceDetail() != null) {
            if (mData.getBody().getDeviceDetail().getDeviceType().equals("1")) {//双按键绑定用户
                if (state == 0) {//证明没选择
                    ViewUtils.showShortToast(R.string.please_choice_buttonNo);
                } else if (state == 1) {//选择第一个用户
                    // A positive holder id means the button is taken, so replacing that holder
                    // must be confirmed first.
                    if (mData.getBody().getDeviceDetail().getUser1Id() > 0) {
                        //判断一下用户放弃监护 绑定
                        replaceUser = 1;
                        buttonNo = 1;
                        replace();
                    } else {
                        buttonNo = 1;
                        replaceUser = 0;
                        binding();
                    }
                } else if (state == 2) {//选择第二个用户
                    if (mData.getBody().getDeviceDetail().getUser2Id() > 0) {
                        //判断一下用户放弃监护 绑定
                        replaceUser = 1;
                        buttonNo = 2;
                        replace();
                    } else {
                        replaceUser = 0;
                        buttonNo = 2;
                        binding();//代表选择第二个按键
                    }
                }
            } else if (mData != null && mData.getBody().getDeviceDetail().getDeviceType().equals("2")) {
                if (mData.getBody().getDeviceDetail().getUser1Id() > 0) {
                   replaceUser = 1;
                    buttonNo = 1;
                    replace();
                } else {
                    replaceUser = 0;
                    buttonNo = 1;
                    binding();
                }
            }
        }
    }

    /**
     * 选择第一个用户
     */
    @OnClick(R.id.user_button)
    void userSwitch1() {
        // Swaps the avatar images so the first shows as selected. The choice itself lives in
        // state, which bingning reads later.
        state = 1;
        manImageView.setImageResource(R.mipmap.userman2);
        womanImageView.setImageResource(R.mipmap.userwoman1);
    }

    /**
     * 选择第二个用户
     */
    @OnClick(R.id.choice_button)
    void userSwitch2() {
        // Mirror of userSwitch1 for the second button.
        state = 2;
        manImageView.setImageResource(R.mipmap.userman1);
        womanImageView.setImageResource(R.mipmap.userwoman2);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_scanning_binding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //toolbar切换
        setSupportActionBar(mToolbar);
        //toobar的标题不显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setText(R.string.addequipment);
        // Extras are read once here. Any missing extra leaves its field null.
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            deviceId = getIntent().getStringExtra("deviceId");
            userId = getIntent().getStringExtra("userId");
            deviceNo = getIntent().getStringExtra("deviceNo");
            sex = getIntent().getStringExtra("sex");
        }
        // Tapping the no-network layout reruns the detail query. This is the retry action for
        // every path that shows this layout.
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no connection, no request is sent: the retry layout replaces the content and the
        // spinner is hidden.
        if (!CommUtils.isNetworkAvailable(mContext)) {//网络异常
            networkLyayout.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("wechatNo", AppContext.userInfo.getOpenId());
            mMap.put("deviceId", deviceId);//请求参数
            mMap.put("schema", AppContext.userInfo.getSchema());
            // Action id 20810301 lets onSuccess tell this reply apart from the binding reply,
            // 208102.
            RequestManager.getInstance().postObject(mMap, this, 20810301);//我的设备请求
        }
    }

    /**
     * 替换用户绑定弹出框
     */
    void replace() {
        // A new popup is built on each call. Position 0 confirms and binds with replaceUser 1,
        // using the buttonNo that bingning already set. Position 1 only dismisses, leaving state
        // and buttonNo unchanged.
        updatepopout = new PopupcurrencyUtils(this);
        updatepopout.setTitleText(mContext.getResources().getString(R.string.yesorno_replace));
        updatepopout.setPositiveText(mContext.getResources().getString(R.string.confirm));
        updatepopout.setNegativeText(mContext.getResources().getString(R.string.cancel));
        updatepopout.showAtLocation(findViewById(R.id.scanning_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        updatepopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://第一个按键
                        replaceUser = 1;
                        binding();
                        updatepopout.dismiss();
                        break;
                    case 1://第二个按键
                        updatepopout.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 绑定请求
     */
    void binding() {
        // The spinner stays up until a reply arrives. Callers reach this only after bingning has
        // checked that mData holds a device detail.
        showProgressBar("", true, false);
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", AppContext.userInfo.getUserId());
        // The id comes from the detail reply, converted to a string.
        mMap.put("deviceId",String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()));
        mMap.put("memberId", userId);
        mMap.put("remarks", mData.getBody().getDeviceDetail().getRemarks());
        // Example: confirming replacement on button 2 sends ifUpdate 1 and buttonNo 2.
        mMap.put("ifUpdate", replaceUser);
        mMap.put("buttonNo", buttonNo);
        RequestManager.getInstance().postObject(mMap, this, 208102);//设备绑定用户
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // Any failure of either request shows the retry layout. Retrying reruns only the detail
        // query.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        hideProgressBar();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 20810301://我的设备
                mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceDetailedData>>() {
                });
                // Success needs a parsed reply whose header code is KEY_SUCCESS. The code below
                // assumes the body and detail are present.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    mScrollView.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    ImageManager.loadImage(AppContant.DEVICE_PIC + mData.getBody().getDeviceDetail().getDevicePictureUrl(), deviceImage);
                    // The label is the finish_add string, two spaces, then the device name.
                    deviceName.setText(mContext.getResources().getString(R.string.finish_add) + "  " + StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceName()));
                    deviceModel.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getDeviceModel()));
                    deviceNoText.setText(StringUtils.formatObject(deviceNo));
                    // Type 1 shows both button slots. A slot with a positive user id shows its
                    // holder's name in blue; otherwise it shows a default label in the user
                    // colour.
                    if (mData.getBody().getDeviceDetail().getDeviceType().equals("1")) {//双按键
                        typeRelativeLayout.setVisibility(View.VISIBLE);
                        choiceTextView.setText(R.string.please_choice_button);
                        if (mData.getBody().getDeviceDetail().getUser1Id() > 0) {//第一个用户若有人名 证明扫描过
                            userOne.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getUser1Name()));
                            userOne.setTextColor(getResources().getColor(R.color.blue));
                        } else {
                            userOne.setTextColor(getResources().getColor(R.color.user));
                            userOne.setText(R.string.userone);
                        }
                        if (mData.getBody().getDeviceDetail().getUser2Id() > 0) {
                            userTwo.setText(StringUtils.formatObject(mData.getBody().getDeviceDetail().getUser2Name()));
                            userTwo.setTextColor(getResources().getColor(R.color.blue));
                        } else {
                            userTwo.setTextColor(getResources().getColor(R.color.user));
                            userTwo.setText(R.string.usertwo);
                        }
                    } else if (mData.getBody().getDeviceDetail().getDeviceType().equals("2")) {//单按键
                        typeRelativeLayout.setVisibility(View.GONE);
                        if (mData.getBody().getDeviceDetail().getUser1Id() > 0) {//第一个用户若有人名 证明扫描过
                            // Built from the_devie, the holder's name and the scanning string in
                            // that order.
                            choiceTextView.setText(mContext.getResources().getString(R.string.the_devie) +
                                    StringUtils.formatObject(mData.getBody().getDeviceDetail().getUser1Name())
                                    + mContext.getResources().getString(R.string.scanning));//该设备已经被扫描过
                        } else {
                            choiceTextView.setText(R.string.never_scanding);
                        }
                    } else {
                        typeRelativeLayout.setVisibility(View.GONE);
                    }
                    hideProgressBar();
                } else {
                    // An unreadable response or an error message longer than 20 characters
                    // switches to the retry view. Shorter ones leave the screen and spinner as they are.
                    if (mData == null || mData.getHeader().getErrorMsg().length() > 20) {
                        networkLyayout.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                        hideProgressBar();
                    }
                }
                break;
            case 208102://用户绑定
                ResultData<DeviceUserListData> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // On success, type 4 closes this screen and the add-equipment screen behind it.
                // Other types open the finish screen with the intent's member data and the device
                // type.
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    hideProgressBar();
                    if (mData.getBody().getDeviceDetail().getDeviceType().equals("4")) {
                        AppManager.getInstance().finishActivity(AddEquipmentActivity.class);//添加完成后移除上个页面
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, EquipmentFinishActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("userId", userId);
                        intent.putExtra("sex", sex);
                        intent.putExtra("deviceType", mData.getBody().getDeviceDetail().getDeviceType());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Uses the same error rule as the detail reply above.
                    if (resultData == null || resultData.getHeader().getErrorMsg().length() > 20) {
                        networkLyayout.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                        hideProgressBar();
                    }
                }
                break;
        }
    }

}
