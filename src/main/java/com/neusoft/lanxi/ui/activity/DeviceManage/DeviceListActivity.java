/*
 * Shows a device list in one of two modes chosen by the "state" intent extra, and swaps between
 * the list and a no-network page. initView reads the extras, sets the title and the add button for
 * the mode, and attaches the back, retry and item-click handlers. onStart calls loadData each time
 * the screen becomes visible, which posts a request whose action id depends on the mode. The
 * request manager calls back onSuccess or onFailure on this activity with that id. Each successful
 * response replaces mList and listAdapter, which the item-click handler then reads by position.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceListData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.secondProject.CompanyEquipmentActivity;
import com.neusoft.lanxi.ui.adapter.EquipmentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备列表
 */
public class DeviceListActivity extends BaseActivity {

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.device_list)
    ListView deviceList;                                // 设备列表
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;                                // 网络连接失败页面
    @Bind(R.id.device_list_network)
    RelativeLayout relativeLayout;                           //  设备列表页面

    @Bind(R.id.add_device)
    LinearLayout addButton;

    /**
     * Read once from the intent; when the extra is absent it is 0, and then no title is set,
     * loadData posts no request and item clicks do nothing.
     */
    private int state;                                                             // 1 管理设备 2 使用设备

    /**
     * Item clicks index this list by position, so it must be the same list handed to
     * listAdapter.setData.
     */
    private List<DeviceListData> mList;
    private EquipmentListAdapter listAdapter;

    private String name;
    /**
     * Only read from the intent in mode 2, where it is the user whose devices are requested.
     */
    private String userId;

    /**
     * 添加设备
     */
    @OnClick(R.id.add_device)
    void addDevice() {
        // Opens the add screen with state 3 and the localized for-myself string as extras; when
        // the user comes back, onStart reloads the list.
        Intent intent = new Intent(mContext, AddEquipmentActivity.class);
        intent.putExtra("state", 3);
        intent.putExtra("name", mContext.getResources().getString(R.string.for_maself));
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The toolbar has to be installed as the action bar first, so that getSupportActionBar()
        // below returns it.
        setSupportActionBar(mToolbar);
        // 去掉title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // 获取传递的state数据
            state = getIntent().getIntExtra("state", 0);
            name = getIntent().getStringExtra("name");
        }

        // Mode 1 shows the add button. Mode 2 hides it and also reads the userId extra, which
        // loadData sends with the 202013 request.
        if (state == 1) {
            toolbarTitleTv.setText(R.string.equipment_manage);
            addButton.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            toolbarTitleTv.setText(R.string.using_equipment);
            addButton.setVisibility(View.GONE);
            userId = getIntent().getStringExtra("userId");
        }

        // Tapping the no-network page retries loadData; the page stays visible until a KEY_SUCCESS
        // response hides it.
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows only navigate in mode 1; in mode 2 a tap does nothing.
                if (state == 1) {
                    DeviceListData deviceData = mList.get(position);
                    if (listAdapter.getItem(position) != null) {
                        // 判断是当前单位的设备还是自己的设备
                        if (StringUtils.isNotBlank(listAdapter.getItem(position).getOrgName())) {
                            Intent intent = new Intent(DeviceListActivity.this, CompanyEquipmentActivity.class);
                            intent.putExtra("deviceId", String.valueOf(deviceData.getDeviceId()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DeviceInforActivity.class);
                            intent.putExtra("deviceId", String.valueOf(deviceData.getDeviceId()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loading here, rather than in initView, refreshes the list on every return from the add or
     * detail screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    protected void loadData() {
        // The offline branch below hides the progress bar at once; otherwise it stays until
        // onSuccess or onFailure hides it.
        showProgressBar("", true, false);
        // 验证网络是否连接
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            if (state == 1) {
                // Mode 1 identifies the user by openId under the "wechatNo" key, plus the schema;
                // AppContext.userInfo must already be set when this runs.
                Map mMap = new HashMap();
                mMap.put("wechatNo", AppContext.userInfo.getOpenId());
                mMap.put("schema", AppContext.userInfo.getSchema());
                RequestManager.getInstance().postObject(mMap, this, 208101);
            } else if (state == 2) {
                // Mode 2 sends the userId extra instead of the openId, with the same schema.
                Map mMap = new HashMap();
                mMap.put("userId", userId);
                mMap.put("schema", AppContext.userInfo.getSchema());
                RequestManager.getInstance().postObject(mMap, this, 202013);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // Any transport failure, whichever request caused it, shows a timeout toast and replaces
        // the list with the no-network page.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        hideProgressBar();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // 判断请求成功的接口
        switch (actionId) {
            case 208101:
                // 我的设备
                ResultData<DeviceUserListData> mData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceUserListData>>() {
                        });

                // The header's errorCode picks the outcome. KEY_SUCCESS shows the list.
                // KEY_NO_EXIST only toasts and leaves whichever page is showing. syserr shows the
                // no-network page. Any other code, or a response that did not parse, just hides
                // the progress bar.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    Log.e("response", response);
                    relativeLayout.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    // A new adapter is set on each success, so the ListView starts again from the
                    // first row after every reload.
                    listAdapter = new EquipmentListAdapter();
                    mList = new ArrayList<DeviceListData>();
                    mList = mData.getBody().getDeviceUserList();

                    // removeAll with a one-element list holding null strips every null entry, so
                    // [a, null, b, null] becomes [a, b]. Rows and click positions then only refer
                    // to real devices. The list from the response body is changed in place.
                    List<DeviceListData> nullObject = new ArrayList<DeviceListData>();
                    nullObject.add(null);
                    mList.removeAll(nullObject);
                    listAdapter.setData(mList);
                    listAdapter.setPageState(state);
                    deviceList.setAdapter(listAdapter);
                    hideProgressBar();
                } else if (mData != null && mData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_device_info));
                    hideProgressBar();
                } else if (mData != null && mData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    hideProgressBar();
                } else {
                    hideProgressBar();
                }
                break;

            case 202013:
                // 他人设备
                ResultData<DeviceUserListData> nData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceUserListData>>() {
                        });

                // Unlike the 208101 branch, this one does not remove null entries.
                if (nData != null && nData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    listAdapter = new EquipmentListAdapter();
                    mList = new ArrayList<DeviceListData>();
                    mList = nData.getBody().getDeviceUserList();
                    listAdapter.setData(mList);
                    listAdapter.setPageState(state);
                    deviceList.setAdapter(listAdapter);
                    hideProgressBar();
                } else if (nData != null && nData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_device_info));
                    hideProgressBar();
                } else if (nData != null && nData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    hideProgressBar();
                } else {
                    hideProgressBar();
                }
                break;
        }
    }


}
