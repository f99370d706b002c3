/*
 * Shows the signed-in user's 问安 records and monthly counts. initView sets up the toolbar and
 * views, then loadData posts a request tagged 2020034. The shared callback onSuccess picks its
 * branch by action id. A successful 2020034 reply fills the two counters and the list through
 * MyHelloAdapter, then isread posts a follow-up tagged 2020033, whose reply is parsed and logged
 * only. Both requests read schema and user id from AppContext.userInfo, so it must be set before
 * this screen opens.
 */
package com.neusoft.lanxi.ui.activity.personal;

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
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.UserHelloData;
import com.neusoft.lanxi.model.UserHelloInfoData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.MyHelloAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息-我的问安页面
 */
public class MyHelloActivity extends BaseActivity implements View.OnClickListener{
    Toolbar mToolbar;
    LinearLayout back;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    TextView rightTv;
    private View underline;

    private TextView getHelloNumTv;//获取问安次数
    private TextView putHelloNumTv;//发布问安次数

    private ListView myHelloList;

    private String endDate;
    private MyHelloAdapter mAdapter;
    /**
     * Latest non-empty record list received; stays null until a successful reply carries records.
     */
    private List<UserHelloInfoData> recordList;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_hello;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        underline = findViewById(R.id.title_underline);
        mToolbar.setBackgroundResource(R.color.my_hello);
        toolbarTitleTv.setText(R.string.my_hello);
        // Making the title focusable and requesting focus gives it the initial focus when the
        // screen opens.
        toolbarTitleTv.setFocusable(true);
        toolbarTitleTv.setFocusableInTouchMode(true);
        toolbarTitleTv.requestFocus();
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        underline.setVisibility(View.GONE);
        back=(LinearLayout) findViewById(R.id.left_layout);
        // The back area closes the screen through this listener; the activity's own onClick does
        // nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created empty; it is attached to the list only once records arrive.
        mAdapter = new MyHelloAdapter();
        getHelloNumTv = (TextView) findViewById(R.id.get_hello_num);
        putHelloNumTv = (TextView) findViewById(R.id.put_hello_num);
        myHelloList = (ListView) findViewById(R.id.my_hello_list);
        endDate = "";
        // Called last because its reply writes into the counter views and list found above.
        loadData();
    }

    @Override
    public void onClick(View v) {
    }

    void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("endDate", "");
        // endDate is sent empty and rowCount as 31, together with the user's schema and id.
        params.put("rowCount", "31");
        params.put("schema", AppContext.userInfo.getSchema());//用户数据库
        params.put("user_id", AppContext.userInfo.getUserId());
        // The id 2020034 is how onSuccess recognises this reply.
        RequestManager.getInstance().postObject(params, this, 2020034);
        showProgressBar("", true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId){
            // The read-status reply is parsed but only logged, so nothing on screen changes.
            case 2020033:
                //获取我的问安是否查阅信息
                ResultData<UserHelloData> getIsReadList = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<UserHelloData>>() {
                        });
                Log.d("GET_USER_HELLO_IS_READ", "获取我的问安="+response);
                break;
            case 2020034:
                Log.d("hello_log","获取我的问安="+ response);
                // The progress bar opened in loadData is closed here, before parsing.
                hideProgressBar();
                ResultData<UserHelloData> resultData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<UserHelloData>>() {
                        });
                // Any other error code leaves the views untouched and skips isread.
                if(resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // On a null or empty list the counters keep their layout text and no adapter
                    // is attached.
                    if(resultData.getBody().getRecordList()!=null &&
                              resultData.getBody().getRecordList().size()>0) {
                              recordList = resultData.getBody().getRecordList();
                              getHelloNumTv.setText(resultData.getBody().getMonthlyRecReportTotal());
                              putHelloNumTv.setText(resultData.getBody().getMonthlySentReportTotal());
                        mAdapter.setData(recordList);
                        myHelloList.setAdapter(mAdapter);
                    }
                    // Runs after every successful reply, whether or not records came back.
                    isread();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends only schema and user_id, tagged 2020033, so its reply lands in the first case of
     * onSuccess.
     */
    private void isread() {
        HashMap<String,String> params =new HashMap<>();
        params.put("schema",AppContext.userInfo.getSchema());
        params.put("user_id",AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params,this, 2020033);
    }
}
