/*
 * Lists the users following one device and, for a caller whose "identity" extra is "yes", removes
 * a follower after a long press and confirmation. initData posts request 20800302 with the device
 * id from the intent, and onSuccess fills followUserList and the FollowAdapter from the reply. A
 * long press stores the row in userData and opens a popup whose confirm choice posts request
 * 20800306. A KEY_SUCCESS reply to that reruns initData so the list reloads. Offline state,
 * request failures and "syserr" list replies show the no-network layout, whose click retries
 * initData.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.FollowUserData;
import com.neusoft.lanxi.model.FollowUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.FollowAdapter;
import com.neusoft.lanxi.ui.dialog.CancelFollowDialog;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowUserActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @Bind(R.id.no_network)
    LinearLayout networkLyayout;

    private ListView followListView;
    private FollowAdapter userAdapter;
    /**
     * Set only by a successful list reply; row positions from the ListView index into it.
     */
    private List<FollowUserData> followUserList;
    private String deviceId;
    /**
     * Follower picked by the latest long press, read later when the popup is confirmed.
     */
    private FollowUserData userData;
    /**
     * True only when the "identity" extra is exactly "yes"; false otherwise, including when it is
     * missing, since the comparison is made on the literal.
     */
    public boolean identity;
    private CancelFollowDialog cancelFollowDialog;
    private PopupcurrencyUtils cancelpopout;

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_follow_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        followListView = (ListView) findViewById(R.id.follow_user_grid);
        toolbarTitleTv.setText(R.string.follow_user);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // 身份
            if ("yes".equals(getIntent().getStringExtra("identity"))){
                identity = true;
            }else {
                identity = false;
            }
        }

        followListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Without identity the long press does nothing; with it, the caller's own entry,
                // whose wechatNo equals the signed-in openId, cannot be removed.
                if (identity){
                    userData = followUserList.get(position);

                    if (userData.getWechatNo().equals(AppContext.userInfo.getOpenId())){
                        ViewUtils.showShortToast(mContext.getResources().getString(R.string.can_not_delete));
                    }else {
                        cancelDialog();
                    }
                }

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Tapping the no-network layout retries the list load.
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
        showProgressBar("", true, false);
        // No request is made offline; the retry layout replaces the list.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            followListView.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("deviceId", deviceId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(mMap, this, 20800302);
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // Shared by both requests, so a failed removal also hides the list behind the retry
        // layout.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        followListView.setVisibility(View.GONE);
        hideProgressBar();
    }

    // 长按删除关注弹框
    private void cancelDialog() {
        // A new popup is built on each long press and anchored to the bottom centre of
        // follow_layout.
        cancelpopout = new PopupcurrencyUtils(this);
        cancelpopout.setTitleText(mContext.getResources().getString(R.string.delete_follow_user));
        cancelpopout.setNegativeText(mContext.getResources().getString(R.string.cancel));
        cancelpopout.setPositiveText(mContext.getResources().getString(R.string.confirm));
        cancelpopout.showAtLocation(findViewById(R.id.follow_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置Popupcurrencyutils监听器
        cancelpopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Position 0 posts the removal and dismisses; position 1 only dismisses.
                switch (position) {
                    case 0:
                        Map<String, String> cancelMap = new HashMap<>();
                        cancelMap.put("deviceId", deviceId);
                        cancelMap.put("schema", AppContext.userInfo.getSchema());
                        cancelMap.put("wechatNo", AppContext.userInfo.getOpenId());
                        // The follower to remove comes from the field set by the long press, while
                        // wechatNo identifies the caller.
                        cancelMap.put("deleteWechatNo", userData.getWechatNo());
                        RequestManager.getInstance().postObject(cancelMap,
                                FollowUserActivity.this, 20800306);
                        cancelpopout.dismiss();
                            break;
                    case 1:
                        cancelpopout.dismiss();
                        break;
                }
            }
        });
    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();

        switch (actionId) {
            case 20800302:
                // This local shadows the userData field, so the long-pressed follower is left
                // untouched.
                ResultData<FollowUserListData> userData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<FollowUserListData>>() {
                        });
                if (userData != null && userData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    followListView.setVisibility(View.VISIBLE);
                    networkLyayout.setVisibility(View.GONE);
                    userAdapter = new FollowAdapter();
                    followUserList = new ArrayList<>();
                    followUserList = userData.getBody().getFollowerList();
                    userAdapter.setData(followUserList);
                    followListView.setAdapter(userAdapter);
                    // An empty follower list still gets an adapter, plus the no_personal_follow
                    // toast.
                    if (followUserList.size() == 0) {
                        ViewUtils.showShortToast(R.string.no_personal_follow);
                    }
                    hideProgressBar();
                } else if (userData != null && userData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showLongToast(getString(R.string.fail_device_list));
                    hideProgressBar();
                } else if (userData != null && userData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    followListView.setVisibility(View.GONE);
                    hideProgressBar();
                }
                break;
            case 20800306:
                ResultData<DeviceDetailedData> resultData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<DeviceDetailedData>>() {
                        });
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A successful removal reloads the list through initData, which shows the
                    // progress bar again.
                    initData();
                } else if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showLongToast(R.string.fail_delete_follow);
                    hideProgressBar();
                }
                break;
        }
    }
}
