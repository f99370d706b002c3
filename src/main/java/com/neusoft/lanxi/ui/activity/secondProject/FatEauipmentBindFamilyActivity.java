/*
 * Binds a device to a family member or releases an existing binding. initView reads the device
 * type, button number, device id and device detail from the intent. It then sends two requests:
 * bound users (action 20800307) and the user's family (202018). onSuccess routes each reply by
 * action id into one of two adapters. Choices arrive as events: "bind_family" binds at once or
 * asks for confirmation first, and "relieve_bind_family" asks for confirmation and then unbinds
 * (20800304). The shared isUpdate flag picks the popup text, the confirm action and the ifUpdate
 * value, and onResume reloads both lists.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.EcgEquipmentBindFamilyData;
import com.neusoft.lanxi.model.FamilyInforData;
import com.neusoft.lanxi.model.FamilyListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity;
import com.neusoft.lanxi.ui.adapter.EcgBindFamilyAdapter;
import com.neusoft.lanxi.ui.adapter.EcgRelieveBindFamilyAdapter;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 血压体脂血氧相册绑定
 */

public class FatEauipmentBindFamilyActivity extends BaseActivity{
    LinearLayout fatLayout;
    LinearLayout addFamilyLl;
    TextView rightTitleTv;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;
    LinearLayout relieveBindLl;
    ScrollListView relieveBindList;
    ScrollListView myFamilyList;
    LinearLayout bindFimilyLl;
    /**
     * Bound users from the latest 20800307 reply, replaced whole on each success. bindFamily
     * checks its size to decide whether a change must be confirmed first.
     */
    ArrayList<EcgEquipmentBindFamilyData.EcgEquipmnetDetailData> listData ;
    /**
     * Defaults to 0 when the intent lacks it. Every request sends it except bindSgEquipment, which
     * reads the device id from mData instead.
     */
    private int deviceId;
    private EcgBindFamilyAdapter familyListAdapter; //绑定列表
    private List<FamilyInforData> mList; //家庭成员数据
    /**
     * When non-empty, bindFamily routes through bindSgEquipment instead of the plain bind request.
     */
    private String buttonNo; //扫码数据返回
    EcgRelieveBindFamilyAdapter adapter;
    /**
     * Defaults to -1 when absent. The value 4 always binds through bindSgEquipment with no
     * confirmation dialog.
     */
    private int mDeviceType;// 设备类型
    private PopupcurrencyUtils popout;
    /**
     * The member picked in bindFamily, kept so the confirm popup can bind that member after the
     * user agrees.
     */
    private String clickUserId;
    /**
     * The row picked for unbinding. deleteUser reads its userId and buttonNo, so relieveBind must
     * set it before deleteUser runs.
     */
    EcgEquipmentBindFamilyData.EcgEquipmnetDetailData theBindData;
    /**
     * Device detail from the intent; remarks, and in bindSgEquipment the device id, are read from
     * it. No path checks it or its body for null, so it must be present before any bind.
     */
    private ResultData<DeviceDetailedData> mData;
    /**
     * relieveBind resets it to "0", and bindFamily sets "1" only on its confirm path. The other
     * bind paths keep whatever an earlier event left.
     */
    private String isUpdate="0";//是否已绑定标签 0未绑定 有可能 1已绑定

    @Override
    protected int initLayout() {
        return R.layout.activity_fat_equipment_bind_family;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The list and adapters are created before any request goes out, so onSuccess always finds
        // them non-null.
        listData = new ArrayList<>();
        adapter = new EcgRelieveBindFamilyAdapter();
        familyListAdapter = new EcgBindFamilyAdapter();
        mList = new ArrayList<>();
        findId();
        //扫码获取扫码编号
        if (getIntent() != null) {
            mDeviceType = getIntent().getIntExtra("mDeviceType", -1);
            buttonNo = getIntent().getStringExtra("buttonNo");
            deviceId = getIntent().getIntExtra("deviceId", 0);
            // Unchecked cast: the generic body type is not verified at runtime.
            mData = (ResultData<DeviceDetailedData>) getIntent().getSerializableExtra("data");
        }
        toolbarTitleTv.setText(R.string.scanning_family);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//返回
            }
        });
        addFamilyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets a flag on AppContext's shared add-family data before opening the form. When
                // that screen closes, onResume reloads both lists.
                AppContext.getAddfamilydata().setEquipMent("yes");
                startActivity(new Intent(FatEauipmentBindFamilyActivity.this, WriteFamilyiInformationActivity.class));
            }
        });
        // The two requests are independent and can answer in any order, since each has its own
        // action id. The progress bar shown next is hidden in onSuccess after whichever reply
        // arrives first.
        sendParams();
        //家人
        sendMyFamilyList();
        showProgressBar("", true, true);
    }

    /**
     * 请求当前绑定的用户列表
     */
    private void sendParams() {
        // AppContext.userInfo is used without a null check here; the reply is handled under
        // 20800307.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId",String.valueOf(deviceId));
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, FatEauipmentBindFamilyActivity.this, 20800307);//请求成员列表  家庭户成员
    }
//请求家人
    private void sendMyFamilyList(){
        // Sends userId, openId, schema and deviceId; the reply fills the family list under 202018.
        Map mMap = new HashMap<>();
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("openId",  AppContext.userInfo.getOpenId());
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("deviceId",String.valueOf(deviceId));
        RequestManager.getInstance().postObject(mMap, FatEauipmentBindFamilyActivity.this, 202018);//请求我的家庭户
    }


    //需要解绑的用户
    @Subscriber(tag = "relieve_bind_family")
    void relieveBind(EcgEquipmentBindFamilyData.EcgEquipmnetDetailData bindData) {
        // Resetting to "0" makes longDelete show the release text and makes its positive button
        // call deleteUser.
        isUpdate = "0";
        theBindData = bindData;
        longDelete();
    }

    //绑定家庭户
    @Subscriber(tag = "bind_family")
    void bindFamily(FamilyInforData familyInforData) {

        // Branches are checked in order. First, existing bindings with type not 4 ask for
        // confirmation. Next, type 4 binds through bindSgEquipment, as does a non-empty buttonNo.
        // Otherwise a plain bind is sent. For example, type 4 with two bound users binds at once,
        // while type 2 with none bound and no buttonNo sends the plain request.
        clickUserId=familyInforData.getUSER_ID();
        if (listData != null && listData.size() > 0&&mDeviceType!=4) {
            isUpdate="1";
            longDelete();
        } else if(mDeviceType==4){
            bindSgEquipment(familyInforData.getUSER_ID());
        }else if(!TextUtils.isEmpty(buttonNo)){
            bindSgEquipment(familyInforData.getUSER_ID());
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (AppContext.userInfo != null) {
                if (AppContext.userInfo.getUserId() != null) {
                    params.put("userId", AppContext.userInfo.getUserId());
                }
                if (AppContext.userInfo.getSchema() != null) {
                    params.put("schema", AppContext.userInfo.getSchema());
                }
            }
            params.put("deviceId", String.valueOf(deviceId));
            params.put("memberId", familyInforData.getUSER_ID());
            // remarks is added only when the detail and its remarks exist.
            if(mData.getBody().getDeviceDetail()!=null&&mData.getBody().getDeviceDetail().getRemarks()!=null){
                params.put("remarks", mData.getBody().getDeviceDetail().getRemarks());
            }
            RequestManager.getInstance().postObject(params, FatEauipmentBindFamilyActivity.this, 208102);
        }
    }

    /**
     * Sends the button number plus ifUpdate taken from isUpdate: "1" after confirming a change,
     * otherwise "0". Missing remarks go as "". It shares action 208102 with the plain bind, so one
     * success branch closes the screen for both.
     */
    private void bindSgEquipment(String userid) {
        Map mMap = new HashMap<>();
        mMap.put("userId", AppContext.userInfo.getUserId() );
        mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()) );
        mMap.put("memberId", userid);//	必填	list成员
        mMap.put("buttonNo",buttonNo );	//必填	事业编码
        if(isUpdate.equals("1")){
            mMap.put("ifUpdate", "1" );//1时为更改已绑定标签 0为发生冲突时调用
        }else {
            mMap.put("ifUpdate", "0" );//1时为更改已绑定标签 0为发生冲突时调用
        }
        mMap.put("schema", AppContext.userInfo.getSchema());
        if(mData.getBody().getDeviceDetail().getRemarks()!=null){
            mMap.put("remarks", mData.getBody().getDeviceDetail().getRemarks());
        }else {
            mMap.put("remarks","");
        }
        RequestManager.getInstance().postObject(mMap, FatEauipmentBindFamilyActivity.this, 208102);
    }

    @Override
    public void onSuccess(String response, Map<String, String> header, String url, int actionId) {
        super.onSuccess(response, header, url, actionId);
        switch (actionId) {
            case 20800307:
                ResultData<EcgEquipmentBindFamilyData> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<EcgEquipmentBindFamilyData>>() {
                });
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    listData = resultData.getBody().getUserList();
                    adapter.setData(listData);
                    relieveBindList.setAdapter(adapter);
                }
                break;
            case 208102:
                ResultData<Object> bindFamily = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (bindFamily != null && bindFamily.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.bind_success);
                    // Either bind path closes the screen once it succeeds.
                    finish();
                }
                break;
            case 202018://获取我的家庭成员
                ResultData<FamilyListData> familyData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<FamilyListData>>() {

                });
                if (familyData != null && familyData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    mList = familyData.getBody().getList();
                    familyListAdapter.setData(mList);
                    myFamilyList.setAdapter(familyListAdapter);
                }
                break;
            case 20800304:
                ResultData<Object> relieveBind = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (relieveBind != null && relieveBind.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.relieve_success);
                    // Calls onResume directly to resend both list requests, so the released user
                    // drops out of the list.
                    onResume();
                }
                break;
            default:

                break;
        }
        hideProgressBar();
    }

    private void findId() {
        fatLayout = (LinearLayout)findViewById(R.id.fat_device_layout);
        addFamilyLl = (LinearLayout)findViewById(R.id.add_family_ll);
        rightTitleTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        back = (LinearLayout) findViewById(R.id.left_layout);
        relieveBindLl = (LinearLayout) findViewById(R.id.relieve_bind_ll);
        relieveBindList = (ScrollListView) findViewById(R.id.relieve_bind_list);
        myFamilyList = (ScrollListView) findViewById(R.id.my_family_list);
        bindFimilyLl = (LinearLayout) findViewById(R.id.bind_fimily_ll);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendParams();
        sendMyFamilyList();
    }
    /**
     * Builds a new popup on each call, with text chosen by isUpdate. Position 0 is the positive
     * button: with "1" it rebinds clickUserId through bindSgEquipment, otherwise it calls
     * deleteUser. Position 1 only dismisses.
     */
    private void longDelete() {
        popout = new PopupcurrencyUtils(this);
        if(isUpdate.equals("1")){
            popout.setTitleText(mContext.getResources().getString(R.string.isupdate));
            popout.setPositiveText(mContext.getResources().getString(R.string.i_want_change));
            popout.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        }else {
            popout.setTitleText(mContext.getResources().getString(R.string.delete_user));
            popout.setPositiveText(mContext.getResources().getString(R.string.reliease_bind));
            popout.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        }
        popout.showAtLocation(findViewById(R.id.fat_device_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        if(isUpdate.equals("1")){
                            bindSgEquipment(clickUserId);
                        }else {
                            deleteUser();
                        }
                        popout.dismiss();
                        break;
                    case 1:
                        popout.dismiss();
                        break;
                    default:
                        break;

                }
            }
        });

    }
    /**
     * Sends the user's openId as wechatNo and the schema, both only when non-null, plus deviceId
     * and the chosen row's userId and buttonNo. buttonNo is converted with String.valueOf.
     */
    void deleteUser() {
        HashMap<String, String> params = new HashMap<>();
        if (AppContext.userInfo != null) {
            if (AppContext.userInfo.getOpenId() != null) {
                params.put("wechatNo", AppContext.userInfo.getOpenId());
            }
            if (AppContext.userInfo.getSchema() != null) {
                params.put("schema", AppContext.userInfo.getSchema());
            }
        }
        params.put("deviceId", String.valueOf(deviceId));
        params.put("userId", theBindData.getUserId());
        params.put("buttonNo", String.valueOf(theBindData.getButtonNo()));
        RequestManager.getInstance().postObject(params,this, 20800304);
    }
}
