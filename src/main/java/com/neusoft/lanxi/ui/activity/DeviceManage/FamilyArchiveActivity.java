/*
 * Lists the signed-in user's family members and returns the one the user picks. initData posts
 * action 402018 with the user's id, the "toChatUsername" intent extra as doctorId, and the schema.
 * onSuccess fills the list through a new ChatFamilyListAdapter. Tapping a row puts that member's
 * id and name into the result intent and closes the screen. When offline, on failure or on a
 * syserr reply, the list is hidden and a no-network layout is shown, and tapping that layout
 * requests the list again.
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
import com.neusoft.lanxi.model.ChatFamilyData;
import com.neusoft.lanxi.model.ChatFamilyListData;
import com.neusoft.lanxi.model.FamilyListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.ChatFamilyListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*家庭档案*/
public class FamilyArchiveActivity extends BaseActivity {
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
    /**
     * The list view is looked up by hand in initView rather than through the binder.
     */
    private ListView myFamilyLv;
    private ResultData<FamilyListData> familyListData;

    /**
     * mFamilyList holds the rows the adapter shows. The item click reads from it by position, so
     * it must match what the adapter holds. Only a KEY_SUCCESS reply sets it.
     */
    private List<ChatFamilyData> mFamilyList;
    private ChatFamilyListAdapter mFamilyAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_myfamily_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myFamilyLv = (ListView) findViewById(R.id.my_family_list);
        toolbarTitleTv.setText(R.string.my_family_list);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // A row's position indexes mFamilyList directly. The chosen member's userid and username
        // go back under the keys "userId" and "userName".
        myFamilyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ChatFamilyData data = mFamilyList.get(position);
                Intent intent = new Intent();
                intent.putExtra("userId", data.getUserid());
                intent.putExtra("userName", data.getUsername());
                // A result code of 0 equals Activity.RESULT_CANCELED, so the caller has to read
                // the extras rather than check for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, false);
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myFamilyLv.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            //请求最新的家属列表
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", AppContext.userInfo.getUserId());
            // doctorId comes from the "toChatUsername" extra and is null when the launching intent
            // lacks it.
            if(getIntent()!=null){
                mMap.put("doctorId",getIntent().getStringExtra("toChatUsername"));
            }
            mMap.put("schema", AppContext.userInfo.getSchema());

            RequestManager.getInstance().postObject(mMap, FamilyArchiveActivity.this, 402018);
        }

    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        myFamilyLv.setVisibility(View.GONE);
        hideProgressBar();
    }

    /**
     * The progress bar closes before the reply is parsed, so it closes even when the action id or
     * the reply matches no branch below.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers,
                          String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();
        switch (actionId) {
            case 402018:
                ResultData<ChatFamilyListData> familyListData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<ChatFamilyListData>>() {
                });
                // The list is shown before the error code is checked. Any reply other than syserr
                // therefore leaves the list visible, holding whatever adapter it had before.
                myFamilyLv.setVisibility(View.VISIBLE);
                networkLyayout.setVisibility(View.GONE);
                if (familyListData != null) {
                    if (familyListData.getHeader().getErrorCode()
                            .equals("KEY_SUCCESS")) {
                        // Each successful reply builds a new adapter, which replaces the old rows
                        // rather than adding to them.
                        mFamilyAdapter = new ChatFamilyListAdapter();
                        mFamilyList = familyListData.getBody().getUserList();
                        mFamilyAdapter.setData(mFamilyList);
                        myFamilyLv.setAdapter(mFamilyAdapter);
                    }else if(familyListData.getHeader().getErrorCode().equals("syserr")){
                        networkLyayout.setVisibility(View.VISIBLE);
                        myFamilyLv.setVisibility(View.GONE);
                        hideProgressBar();
                    }
                }
                break;
        }

    }

    /*返回*/
    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

}
