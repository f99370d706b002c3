/*
 * Shows the users of one device, whose id comes in the "deviceId" intent extra. initView finds the
 * views by hand, shows the progress bar and posts deviceId, pageNo "1" and the user's schema as
 * action 208104011. onSuccess gives the returned users to CompanyEquipmentUersAdapter, or shows a
 * toast for KEY_NO_EXIST or any other error code. Both onSuccess and onFailure hide the progress
 * bar that initView showed.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.CompanyEquipmentUsersData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.CompanyEquipmentUersAdapter;

import java.util.HashMap;
import java.util.Map;

public class CompanyEquipmentUsersActivity extends BaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;
    ListView listView;
    CompanyEquipmentUersAdapter companyEquipmentUersAdapter;
    private String deviceId;

    @Override
    protected int initLayout() {
        return R.layout.activity_company_equipment_users;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        companyEquipmentUersAdapter = new CompanyEquipmentUersAdapter();
        // If the extra is missing, deviceId stays null and the request is sent with a null
        // deviceId.
        if (getIntent() != null&&getIntent().getStringExtra("deviceId")!=null) {
           deviceId = getIntent().getStringExtra("deviceId");
        }
        listView = (ListView) findViewById(R.id.users_lv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        // The whole left_layout acts as the back button, not just the icon inside it.
        back = (LinearLayout) findViewById(R.id.left_layout);
        toolbarTitleTv.setText(R.string.sugar_device_user);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The progress bar is shown before the request and is hidden in onSuccess or onFailure,
        // whichever runs.
        showProgressBar("", true, true);
        sendRequest();
    }
    private void sendRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // Only the first page is ever requested; no more pages are loaded.
        params.put("pageNo", "1");
        // The schema is added only when a user is logged in; without one the request has just
        // deviceId and pageNo.
        if(AppContext.userInfo !=null)
            params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params,this, 208104011);
    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 208104011:
                ResultData<CompanyEquipmentUsersData> usersDataResultData = JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<CompanyEquipmentUsersData>>(){});
                // A null error code skips all three branches, so neither the list nor a toast is
                // shown, but the progress bar is still hidden below.
                if (usersDataResultData != null && usersDataResultData.getHeader().getErrorCode() != null) {
                    if (usersDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        companyEquipmentUersAdapter.setData(usersDataResultData.getBody().getUsers());
                        listView.setAdapter(companyEquipmentUersAdapter);
                    } else if (usersDataResultData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                        ViewUtils.showShortToast(R.string.message_not_exist);
                    } else {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                hideProgressBar();
                Log.e("response", response);
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        hideProgressBar();
    }
}
