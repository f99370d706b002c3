/*
 * Shows, in a grid, the users that a given person follows, with a title chosen by that person's
 * sex. initView reads the sex and user id from the launching intent and sets the title. initData
 * posts a request with that user id and the signed-in user's schema under action 202014. onSuccess
 * parses the reply and either fills a FollowUserAdapter and attaches it to the grid, or shows a
 * not-found toast. The progress bar shown before the request is hidden in both of those branches.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.FollowUserData;
import com.neusoft.lanxi.model.FollowUserListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.FollowUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该页面功能：关注TA功能实现
 */
public class FollowHimActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @OnClick(R.id.left_icon_iv)
    void back(){
        finish();
    }
    private FollowUserAdapter userAdapter;//adapter适配器
    private List<FollowUserData> followUserList;//关注用户数据列表
    /**
     * A value of 1 selects the male title. Any other value selects the female one.
     */
    private int sexId;//性别id
    /**
     * Read from the intent extra "userId" and sent in the request under the same key. It is null
     * if the extra is absent.
     */
    private String userId;//用户Id
    private GridView followGridView;//关注用户列表

    @Override
    protected int initLayout() {
        return R.layout.activity_follow_him;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化页面样式
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        followGridView = (GridView) findViewById(R.id.follow_him_grid);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // A view holds one click listener, so this replaces the debouncing listener the binder
        // installed on the same icon. Both end in finish().
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //根据性别设置标题
        if (getIntent() != null) {
            // Defaults to 1 when the extra is missing, so a missing sex shows the male title.
            sexId = getIntent().getIntExtra("sex", 1);
            userId = getIntent().getStringExtra("userId");
            if(sexId==1) {
                toolbarTitleTv.setText(R.string.follow_user_man);
            }else {
                toolbarTitleTv.setText(R.string.follow_user_woman);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Shown before the request goes out. It is hidden only in the 202014 branch of onSuccess.
        showProgressBar("",true,false);
        Map mMap = new HashMap();
        mMap.put("userId", userId);
        mMap.put("schema", AppContext.userInfo.getSchema());
        // The action id 202014 is passed back to onSuccess, where the same number selects the
        // branch that parses this reply.
        RequestManager.getInstance().postObject(mMap, this, 202014);
    }
    /**
     * 联网回调，获取数据
     * @param response 获取到的响应数据
     * @param headers 获取到的header信息
     * @param url 访问到的地址
     * @param actionId actionID
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        switch (actionId){
            case 202014:
                // The anonymous TypeReference keeps the generic arguments, so the body is parsed
                // as FollowUserListData rather than as a plain map.
                ResultData<FollowUserListData> userData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<FollowUserListData>>() {});
                // Success requires the error code to equal "KEY_SUCCESS" exactly. A null parse
                // result or any other code takes the toast branch.
                if(userData!=null && userData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A fresh adapter is built for each successful reply and replaces whatever the
                    // grid showed before.
                    userAdapter=new FollowUserAdapter();
                    followUserList = new ArrayList<>();
                    followUserList = userData.getBody().getBean();
                    userAdapter.setData(followUserList);
                    followGridView.setAdapter(userAdapter);
                    hideProgressBar();
                }else{
                    hideProgressBar();
                    ViewUtils.showLongToast(getString(R.string.not_find_user_info));
                }
                break;
        }
    }
}
