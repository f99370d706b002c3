/*
 * Lets the user edit a device's remark. It shows the device name and picture passed in the intent,
 * loads suggested labels into a grid, and posts the edited text. initView reads the extras and
 * prepares an empty label adapter. initData, the base class hook that the no-network page also
 * calls, requests the labels. Choosing a label arrives as an event tagged "deviceRemarks" and
 * copies its name into the edit field. addRemaks sends the field's text, and onSuccess closes the
 * screen once the server accepts it. Both requests share onFailure and the same no-network page.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DeviceLabelData;
import com.neusoft.lanxi.model.LabelData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.DeviceRemaksAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 修改设备备注
 */
public class DeviceRemaksActivity extends BaseActivity {
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;                                // 网络连接失败页面
    @Bind(R.id.device_remarks_network)
    ScrollView mScrollView;                                     // 滑动控件
    @Bind(R.id.add_ramaks_edittext)
    EditText addRemaksEdit;

    private ImageView backImage;
    private Button saveButton;
    private TextView titleText;
    private ImageView deviceImageview;
    private TextView deviceNameTv;
    private GridView remaksGrid;

    /**
     * Remark passed in the intent; it is only used to prefill the edit field.
     */
    private String remaks;
    private String deviceName;
    private String deviceImage;
    /**
     * Sent with both the label request and the save request, exactly as read from the intent.
     */
    private String deviceId;

    private DeviceRemaksAdapter labelAdapter;
    private List<LabelData> labelList;

    /**
     * 返回
     */
    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    /**
     * 点击修改备注信息
     */
    @OnClick(R.id.add_remaks_next)
    void addRemaks() {
        // Only an exactly empty field is rejected; a remark made only of spaces is sent unchanged.
        if ("".equals(addRemaksEdit.getText().toString())) { // 判断备注是否为空
            ViewUtils.showShortToast(R.string.please_remarks_name);
        } else {
            showProgressBar("", true, false);
            // 涉及到网络请求
            Map mMap = new HashMap();
            // The save request carries the user's openId, schema, device id and the current field
            // text. onSuccess handles it under action id 20800303.
            mMap.put("wechatNo", AppContext.userInfo.getOpenId());
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("deviceId", deviceId);
            mMap.put("remarks", addRemaksEdit.getText().toString());
            RequestManager.getInstance().postObject(mMap, this, 20800303);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_device_remarks;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // These views are looked up by hand rather than bound; findViewById returns null unless
        // the layout holding these ids is already set on the activity.
        deviceImageview = (ImageView) findViewById(R.id.device_remaks_image);         // 设备图片
        deviceNameTv = (TextView) findViewById(R.id.device_remaks_name);              // 设备名称
        remaksGrid = (GridView) findViewById(R.id.add_remaks_gridview);               // 设备备注
        saveButton = (Button) findViewById(R.id.add_remaks_next);                     // 保存按钮

        setSupportActionBar(mToolbar);
        // 去掉title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(0xFF3987C3);

        // 顶部文字
        leftIconIv.setImageResource(R.mipmap.white_back);
        toolbarTitleTv.setText(R.string.update_device_remaks);

        if (getIntent() != null) {
            deviceImage = getIntent().getStringExtra("image");
            deviceName = getIntent().getStringExtra("deviceName");
            deviceId = getIntent().getStringExtra("deviceId");
            remaks = getIntent().getStringExtra("remaks");                    // 别名

            // Prefills the field only when a remark was passed; otherwise the field keeps what the
            // layout gives it.
            if (remaks != null) {
                addRemaksEdit.setText(remaks);
            }
        }

        // The adapter starts empty and only reaches the grid when the label response succeeds, so
        // the grid shows nothing until then.
        labelAdapter = new DeviceRemaksAdapter();
        labelList = new ArrayList<>();

        // 填充页面信息
        deviceNameTv.setText(deviceName);
        // The picture address is the DEVICE_PIC prefix followed by the image extra passed through
        // StringUtils.formatObject.
        ImageManager.loadImage(AppContant.DEVICE_PIC + StringUtils.formatObject(deviceImage),
                deviceImageview);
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
        // The offline branch hides the progress bar at once; otherwise it stays until a request
        // callback hides it.
        showProgressBar("", true, false);
        // 验证网络是否连接
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            hideProgressBar();
        } else {

            // 请求网络
            Map mMap = new HashMap();
            // Suggested labels are requested per device id and schema; the response is handled
            // under action id 2080023.
            mMap.put("deviceId", deviceId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(mMap, this, 2080023);
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // A transport failure on either request shows a timeout toast and hides the scroll view,
        // edit field included, behind the no-network page.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        hideProgressBar();
    }

    /**
     * 选择备注填充页面
     *
     * @param data
     */
    @Subscriber(tag = "deviceRemarks")
    void deviceLabel(Object data) {
        // The posted object must be a LabelData; the cast fails for any other type sent under this
        // tag.
        LabelData labelData = (LabelData) data;
        addRemaksEdit.setText(labelData.getLabelName());
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);

        switch (actionId) {
            case 2080023:
                // 获取推荐标签
                ResultData<DeviceLabelData> mData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceLabelData>>() {
                        });
                // Only a success restores the scroll view. Any other result shows the failure page.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    mScrollView.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    // The server's label list replaces the empty list created in initView, and the
                    // adapter is filled before it is attached to the grid.
                    labelList = mData.getBody().getDeviceLabelList();
                    labelAdapter.setData(labelList);
                    Log.e("response", response);
                    remaksGrid.setAdapter(labelAdapter);
                    hideProgressBar();
                } else if (mData != null && mData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    hideProgressBar();
                } else {
                    networkLyayout.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    hideProgressBar();
                }
                break;

            case 20800303:
                // 修改设备备注
                ResultData<DeviceLabelData> successData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceLabelData>>() {
                        });
                // KEY_SUCCESS closes the screen without a toast. KEY_NO_EXIST shows its own toast.
                // KEY_FAIL, any other code, and a response that did not parse all show the
                // modify-failed toast. syserr shows the no-network page.
                if (successData != null && successData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    hideProgressBar();
                    finish();
                } else if (successData != null && successData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                    ViewUtils.showLongToast(getString(R.string.not_find_weixin));
                    hideProgressBar();
                } else if (successData != null && successData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showLongToast(getString(R.string.fail_modify_remarks));
                    hideProgressBar();
                } else if (successData != null && successData.getHeader().getErrorCode().equals("syserr")) {
                    // Tapping this page afterwards calls initData, which reloads the labels but
                    // does not resend the remark.
                    networkLyayout.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                    hideProgressBar();
                } else {
                    ViewUtils.showLongToast(getString(R.string.fail_modify_remarks));
                    hideProgressBar();
                }
                break;
        }
    }
}
