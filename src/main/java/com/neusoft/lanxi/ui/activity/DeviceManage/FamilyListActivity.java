/*
 * Shows the family members tied to one device and binds a tapped member to a device button. The
 * starting intent supplies the device detail under "data", the button number and an optional
 * excluded userId. onResume and initData post request 202018 with the signed-in user's ids and the
 * device id, and onSuccess turns that reply into a FamilyListAdapter. Tapping a row posts request
 * 208102 with the member's id, and a success reply closes the screen. Offline state, request
 * failures and "syserr" replies swap the list for the no-network layout, whose click reruns
 * initData.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BindingData;
import com.neusoft.lanxi.model.BindingPeopleData;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.FamilyInforData;
import com.neusoft.lanxi.model.FamilyListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity;
import com.neusoft.lanxi.ui.adapter.FamilyListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    private ListView myFamilyList;
    private FamilyListAdapter familyListAdapter;
    /**
     * Last parsed member-list reply; only its body list reaches the adapter.
     */
    private ResultData<FamilyListData> familyListData;
    private List<FamilyInforData> mList;
    private String buttonNo;
    /**
     * Device detail from the "data" extra; its device id goes into every request and its remarks
     * into the binding request.
     */
    private ResultData<DeviceDetailedData> mData;
    /**
     * Member id that may not be chosen; stays null when the extra is absent.
     */
    private String userId;

    @Bind(R.id.no_network)
    LinearLayout networkLyayout;

    /**
     * Looked up with findViewById in initView rather than bound, so it is only usable after
     * initView runs.
     */
    LinearLayout addFamilyLl;

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_myfamily_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        addFamilyLl = (LinearLayout) findViewById(R.id.addfamily_ll);
        addFamilyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the shared AppContext add-family data with "yes" before the form opens, so
                // the value is already set when that screen starts.
                AppContext.getAddfamilydata().setEquipMent("yes");
                startActivity(new Intent(FamilyListActivity.this, WriteFamilyiInformationActivity.class));
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myFamilyList = (ListView) findViewById(R.id.my_family_list);
        toolbarTitleTv.setText(R.string.my_family_list);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // A view keeps one click listener, so this replaces the debouncing one the binder
        // attached; both paths end in finish().
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // Unchecked cast; the caller must put a ResultData<DeviceDetailedData> under "data",
            // because onResume, initData and the row click dereference mData with no null check.
            mData = (ResultData<DeviceDetailedData>) getIntent().getSerializableExtra("data");
            buttonNo = getIntent().getStringExtra("buttonNo");
            // When no "userId" extra is sent, userId stays null and the comparison at the tap
            // never matches, so every member can be chosen.
            if (getIntent().getStringExtra("userId") != null) {
                userId = getIntent().getStringExtra("userId");
            }
        }

        // Tapping the no-network layout retries the list load through initData.
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        myFamilyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter, and the tapped member is read from its row.
                FamilyInforData userData = familyListAdapter.getItem(position);
                String putId = userData.getUSER_ID();
                // The progress bar goes up before the self-check, so the rejected branch must hide
                // it again.
                showProgressBar("", true, false);

                BindingData bindingData = new BindingData();
                List<BindingPeopleData> peopleDataList = new ArrayList<>();
                BindingPeopleData bindingPeopleData = new BindingPeopleData();
                bindingPeopleData.setUserId(AppContext.userInfo.getUserId());
                // A null remark is sent as an empty string; the same rule is repeated for the
                // request map below.
                if (mData.getBody().getDeviceDetail().getRemarks() != null) {
                    bindingPeopleData.setRemarks(mData.getBody().getDeviceDetail().getRemarks());
                } else {
                    bindingPeopleData.setRemarks("");
                }

                // String.valueOf turns a null id into the text "null" instead of throwing; for
                // example userId "12" and a tapped member whose USER_ID is "12" gives the toast
                // and no request.
                if (String.valueOf(putId)
                        .equals(userId)) {
                    ViewUtils.showShortToast(R.string.can_not_scanning_people);
                    hideProgressBar();
                } else {
                    bindingPeopleData.setUser1Id(String.valueOf(putId));
                    bindingPeopleData.setUser2Id(String.valueOf(putId));
                    bindingPeopleData.setIfUpdate("0");
                    bindingPeopleData.setButtonNo(buttonNo);
                    bindingPeopleData.setDeviceId(String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()));
                    peopleDataList.add(bindingPeopleData);

                    bindingData.setPeople(peopleDataList);
                    // The request carries the caller's user id, the device id, the tapped member
                    // as memberId, the button number and the schema; action id 208102 routes the
                    // reply to the second case of onSuccess.
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("userId", AppContext.userInfo.getUserId());
                    mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()));
                    mMap.put("memberId", putId);
                    mMap.put("buttonNo", buttonNo);
                    mMap.put("ifUpdate", "0");
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    if (mData.getBody().getDeviceDetail().getRemarks() != null) {
                        mMap.put("remarks", mData.getBody().getDeviceDetail().getRemarks());
                    } else {
                        mMap.put("remarks", "");
                    }
                    RequestManager.getInstance().postObject(mMap, FamilyListActivity.this, 208102);
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads the list each time the screen returns to the foreground, for example after the
        // add-family form closes, using the same 202018 request as initData but without its
        // network check or progress bar.
        super.onResume();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("openId", AppContext.userInfo.getOpenId());
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()));
        RequestManager.getInstance().postObject(mMap, this, 202018);
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, false);
        // With no network, no request is made and the retry layout replaces the list.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myFamilyList.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", AppContext.userInfo.getUserId());
            mMap.put("openId", AppContext.userInfo.getOpenId());
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("deviceId", String.valueOf(mData.getBody().getDeviceDetail().getDeviceId()));
            RequestManager.getInstance().postObject(mMap, this, 202018);
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // Both actions share this handler, so a failed bind request also hides the list behind the
        // retry layout.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        myFamilyList.setVisibility(View.GONE);
        hideProgressBar();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Hidden for every reply, which covers the bind path whose progress bar was shown at the
        // tap.
        hideProgressBar();

        switch (actionId) {
            case 202018:
                familyListData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<FamilyListData>>() {
                        });
                myFamilyList.setVisibility(View.VISIBLE);
                networkLyayout.setVisibility(View.GONE);
                // On KEY_SUCCESS a fresh adapter replaces any earlier one; codes other than
                // KEY_SUCCESS and syserr leave the list visible with its previous adapter.
                if (familyListData != null && familyListData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    familyListAdapter = new FamilyListAdapter();
                    this.mList = new ArrayList<>();
                    this.mList = familyListData.getBody().getList();
                    familyListAdapter.setData(mList);
                    myFamilyList.setAdapter(familyListAdapter);
                } else if (familyListData != null && familyListData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    myFamilyList.setVisibility(View.GONE);
                    hideProgressBar();
                }
                break;
            case 208102:
                ResultData<DeviceUserListData> userListData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceUserListData>>() {
                        });
                // A successful bind closes this screen.
                if (userListData != null && userListData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    finish();
                } else if (userListData != null && userListData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    myFamilyList.setVisibility(View.GONE);
                    hideProgressBar();
                }
                break;
        }
    }
}
