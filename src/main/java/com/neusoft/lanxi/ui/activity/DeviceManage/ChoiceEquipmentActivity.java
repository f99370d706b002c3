/*
 * Lets the user pick one device from a server list and bind it to the member whose name, userId
 * and sex come in the launch intent. initData posts action 2080021, and onSuccess fills the list
 * adapter and mList. The event-bus subscribers "radioButton" and "choiceButton" then record the
 * chosen device in listData and its button slot in choiceButton. next() uses the device type to
 * choose between asking whether to replace the slot's current user and binding at once. binding()
 * posts action 208102, and its success either opens EquipmentFinishActivity or, for type "4",
 * closes this screen together with AddEquipmentActivity.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.neusoft.lanxi.common.widget.ScrollListView;
import com.neusoft.lanxi.model.BindingData;
import com.neusoft.lanxi.model.BindingPeopleData;
import com.neusoft.lanxi.model.DeviceListData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.ChoiceDeviceAdapter;
import com.neusoft.lanxi.ui.dialog.LoginOutDialog;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 *  选择设备
 */
public class ChoiceEquipmentActivity extends BaseActivity {
    /**
     * These fields are filled by ChoiceEquipmentActivity$$ViewBinder.bind and nulled by its
     * unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.choice_device)
    ScrollListView deviceList;
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;
    @Bind(R.id.choice_deivce_network)
    ScrollView mScrollView;

    private ChoiceDeviceAdapter deviceAdapter;
    /**
     * The device chosen through either subscriber; while it is still null, next() only shows
     * please_choice_device.
     */
    private DeviceListData listData;
    /**
     * Button slot for type "1" devices; 0 means no slot has been picked yet, and next() then asks
     * for one.
     */
    private int choiceButton;        //选择按钮
    private PopupcurrencyUtils choicepopout;             //pop
    /**
     * Is 1 only while the replace popup's position 0 calls binding(), so only that request carries
     * ifUpdate 1; at all other times it is 0.
     */
    private int replaceUser;                             //更换是否确定
    private String name, userId, sex;
    private LoginOutDialog choiceDialog;
    /**
     * Set from the body of the 2080021 response; the subscribers clear the selection on every
     * entry of this list.
     */
    private List<DeviceListData> mList;
    //血糖 1  血压2  血脂 3 血氧 4 体重秤5

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_choice_equipment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setText(R.string.addequipment);
        // userId is later sent as memberId, and all three extras are passed on to
        // EquipmentFinishActivity after a successful bind.
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            userId = getIntent().getStringExtra("userId");
            sex = getIntent().getStringExtra("sex");
        }
        // The no-network layout works as a retry button that runs the whole list request again.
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
        // Both branches hide the progress bar: the offline branch here, the online branch in
        // onSuccess or onFailure.
        showProgressBar("", true, false);
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            HashMap mMap = new HashMap<>();
            mMap.put("wechatNo", AppContext.userInfo.getOpenId());
            mMap.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(mMap, this, 2080021);
        }
    }


    /**
     * Any failed request, whether the list load or the bind, switches the screen to the no-network
     * layout.
     */
    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        hideProgressBar();
    }


    /**
     * 选中radioButton
     */
    @Subscriber(tag = "radioButton")
    void radioButton(DeviceListData mData) {
        // Acts only when the tapped device is not already selected. It clears the selection and
        // button number of every entry, selects this one and resets choiceButton to 0, so a type
        // "1" device needs a new slot pick. A new adapter is then set to redraw the list. For
        // example, if device A was selected with slot 2 and B is tapped, A ends up unselected with
        // buttonNo 0 and choiceButton is 0.
        if (!mData.isSelected()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsSelected(false);
                mList.get(i).setButtonNo(0);
            }
            listData = mData;
            mData.setIsSelected(true);
            choiceButton = 0;
            deviceAdapter = new ChoiceDeviceAdapter();
            deviceAdapter.setData(mList);
            deviceList.setAdapter(deviceAdapter);
        }
    }

    @Subscriber(tag = "choiceButton")
    void choiceButton(DeviceListData deviceListData) {
        choiceButton = deviceListData.getButtonNo();
        if (!deviceListData.isSelected()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsSelected(false);
                mList.get(i).setButtonNo(0);
            }
            listData = deviceListData;
            deviceListData.setIsSelected(true);
            deviceListData.setButtonNo(choiceButton);
            deviceAdapter = new ChoiceDeviceAdapter();
            deviceAdapter.setData(mList);
            deviceList.setAdapter(deviceAdapter);
        }
    }


    @OnClick(R.id.next_btn)
    void next() {
        // For type "1" the chosen slot's user id decides the path: with choiceButton 2 and
        // getUser2Id() of 15 the slot is taken and replace() asks first, while an id of 0 binds
        // directly. A choiceButton other than 0, 1 or 2 does nothing.
        if (listData != null && listData.getDeviceType().equals("1")) {
            if (choiceButton == 0) {
                ViewUtils.showShortToast(R.string.please_choice_buttonNo);
            } else if (choiceButton == 1) {                         //1
                if (listData.getUser1Id() > 0) {
                    replace();
                } else {
                    binding();
                }
            } else if (choiceButton == 2) {                         // 2
                if (listData.getUser2Id() > 0) {
                    replace();
                } else {
                    binding();
                }
            }
        } else if (listData != null && listData.getDeviceType().equals("2")) {
            //血压
            if (listData.getUser1Id() > 0) {
                replace();
            } else {
                binding();
            }
        } else if ((listData != null && listData.getDeviceType().equals("3")) || (listData != null && listData.getDeviceType().equals("4")) || (listData != null && listData.getDeviceType().equals("5"))) {
            //血脂  ，血氧  , 体重秤
            binding();
        } else {
            ViewUtils.showShortToast(R.string.please_choice_device);
        }
    }


    /**
     * 更换
     */
    void replace() {
        // The popup is anchored at the bottom centre of choice_layout. Resetting replaceUser right
        // after binding() works because binding() reads it while it builds the request map, before
        // it returns.
        choicepopout = new PopupcurrencyUtils(this);
        choicepopout.setTitleText(mContext.getResources().getString(R.string.yesorno_replace));
        choicepopout.setNegativeText(mContext.getResources().getString(R.string.cancel));
        choicepopout.setPositiveText(mContext.getResources().getString(R.string.have_update));
        choicepopout.showAtLocation(findViewById(R.id.choice_layout), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        choicepopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        replaceUser = 1;
                        binding();
                        replaceUser = 0;
                        choicepopout.dismiss();
                        break;
                    case 1:
                        choicepopout.dismiss();
                        break;
                }
            }
        });

    }


    /**
     * 绑定
     */
    void binding() {
        showProgressBar("", true, false);
        BindingData bindingData = new BindingData();
        List<BindingPeopleData> peopleDataList = new ArrayList<>();
        BindingPeopleData bindingPeopleData = new BindingPeopleData();
        bindingPeopleData.setUserId(AppContext.userInfo.getUserId());
        if (listData.getRemark() != null) {
            bindingPeopleData.setRemarks(listData.getRemark());
        } else {
            bindingPeopleData.setRemarks("");
        }
        bindingPeopleData.setUser1Id(userId);
        bindingPeopleData.setUser2Id(userId);
        if (replaceUser > 0) {
            bindingPeopleData.setIfUpdate("" + replaceUser);
        } else {
            bindingPeopleData.setIfUpdate("" + 0);
        }
        if (listData.getDeviceType().equals("2")) {
            bindingPeopleData.setButtonNo("" + 1);
        } else {
            bindingPeopleData.setButtonNo("" + choiceButton);
        }

        bindingPeopleData.setDeviceId(String.valueOf(listData.getDeviceId()));
        peopleDataList.add(bindingPeopleData);
        bindingData.setPeople(peopleDataList);
        // Only this map is posted. buttonNo is 1 for types "2" and "5", choiceButton for type "1",
        // and left out for "3" and "4". ifUpdate is sent only for types "1", "2" and "5". For
        // example, a type "5" device with no replacement posts buttonNo 1 and ifUpdate 0.
        Map mMap = new HashMap<>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("deviceId", listData.getDeviceId());
        mMap.put("memberId", userId);
        if (listData.getRemark() != null) {
            mMap.put("remarks", listData.getRemark());
        }
        if (listData.getDeviceType().equals("2") || listData.getDeviceType().equals("5")) {
            mMap.put("buttonNo", 1);
        } else if (listData.getDeviceType().equals("1")) {
            mMap.put("buttonNo", choiceButton);
        }
        if (listData.getDeviceType().equals("1") || listData.getDeviceType().equals("2") || listData.getDeviceType().equals("5")) {
            if (replaceUser > 0) {
                mMap.put("ifUpdate", replaceUser);
            } else {
                mMap.put("ifUpdate", 0);
            }
        }
        Log.e("myMap", mMap.toString());
        RequestManager.getInstance().postObject(mMap, this, 208102);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Responses are routed by the action id that was passed to postObject.
        switch (actionId) {
            case 208102:
                ResultData<DeviceUserListData> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // Any error code other than KEY_SUCCESS on the bind shows the no-network layout
                // instead of an error message.
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    hideProgressBar();
                    // A type "4" bind skips the finish screen: this activity and
                    // AddEquipmentActivity are both closed.
                    if (listData.getDeviceType().equals("4")) {
                        AppManager.getInstance().finishActivity(AddEquipmentActivity.class);
                        finish();
                        return;
                    }

                    Intent intent = new Intent(mContext, EquipmentFinishActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("userId", userId);
                    intent.putExtra("sex", sex);
                    intent.putExtra("deviceType", listData.getDeviceType());
                    startActivity(intent);
                    finish();
                } else {
                    networkLyayout.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    hideProgressBar();
                }

                break;
            case 2080021:
                ResultData<DeviceUserListData> mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // The adapter and the subscribers share the list from the response body, so the
                // selection flags that the subscribers change are the ones the adapter redraws.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    networkLyayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mList = new ArrayList<>();
                    deviceAdapter = new ChoiceDeviceAdapter();
                        mList = mData.getBody().getList();
                    deviceAdapter.setData(mList);
                    deviceList.setAdapter(deviceAdapter);
                    hideProgressBar();
                } else if (mData != null && mData.getHeader().getErrorCode().equals("DEVICE_LIST_NULL")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_device_info));
                } else if (mData != null && mData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    hideProgressBar();
                }
                // Whatever the error code, the progress bar is hidden here, and a list that is
                // still empty adds the no_add_device toast.
                hideProgressBar();
                if (deviceList.getCount() == 0) {
                    ViewUtils.showShortToast(R.string.no_add_device);
                }
        }
    }
}
