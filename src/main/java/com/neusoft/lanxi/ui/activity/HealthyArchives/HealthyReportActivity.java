/*
 * Lists a user's health reports and opens a matching detail screen when a row is tapped. initView
 * sets the title, prepares an empty list and adapter, reads the user id from the intent and
 * installs the row-click handler. initData posts the schema and user id under action 203006.
 * onSuccess replaces the list with the server's reports and attaches the adapter. The click
 * handler reads the same mList field, so taps before the reply arrives find an empty list and do
 * nothing.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.HealthyReportData;
import com.neusoft.lanxi.model.HealthyReportListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.adapter.HealthyReportAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该页面功能：健康报告列表
 */
public class HealthyReportActivity extends BaseActivity {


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
    private HealthyReportAdapter healthyReportAdapter; //适配器
    /**
     * Replaced on each successful reply. It can become null if the body has no list, which is why
     * the click handler checks for null.
     */
    private List<HealthyReportData> mList; //报告列表数据
    private ResultData<HealthyReportListData> mData;  //网络请求返回的数据bean
    /**
     * Read from the extra "user_id" but forwarded to detail screens under the key "userId".
     */
    private String userId; //用户id
    @Bind(R.id.healthy_report_list)
    ListView reportList;   //报告生成列表

    @Override
    protected int initLayout() {
        return R.layout.activity_healthy_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化标题样式
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setText(R.string.healthy_report);
        // Starts empty so that a tap before data arrives fails the size check rather than indexing
        // into null.
        mList=new ArrayList<HealthyReportData>();
        // Created once here and reused. It is only attached to the list when a reply arrives.
        healthyReportAdapter=new HealthyReportAdapter();

        //数据传输
        if (getIntent() != null) {
            userId=getIntent().getStringExtra("user_id");
        }
        reportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //根据前所点击项的内容，实现不同的页面跳转和页面内容展示
                if(mList!=null && mList.size()>0 && "1".equals(mList.get(position).getDevice_type())){
                    Intent intent=new Intent(mContext, BloodPressureAnalysisReportActivity.class);
                    // The whole row object goes in as an extra, so HealthyReportData must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("mData",mList.get(position));
                    intent.putExtra("userId",userId);
                    if(getIntent()!=null) {
                        // The image URL is not part of the report. It is forwarded from this
                        // screen's own launching intent.
                        intent.putExtra("img_url",getIntent().getStringExtra("img_url"));
                    }
                    startActivity(intent);
                }else if(mList!=null && mList.size()>0 && "2".equals(mList.get(position).getDevice_type())){
                    //血糖报告
                    Intent intent=new Intent(mContext,BloodSugarAnalysisReportActivity.class);
                    intent.putExtra("mData",mList.get(position));
                    intent.putExtra("userId",userId);
                    if(getIntent()!=null) {
                        intent.putExtra("img_url",getIntent().getStringExtra("img_url"));
                    }
                    startActivity(intent);
                }else if(mList!=null && mList.size()>0 && "5".equals(mList.get(position).getDevice_type())){
                    //睡眠报告
                    Intent intent=new Intent(mContext, OtherStatusActivity.class);
                    intent.putExtra("familyName",getString(R.string.sleep_report));
                    intent.putExtra("difference","8");
                    intent.putExtra("userId",userId);
                    // Built as a query-string fragment from the row's year and month. For example,
                    // year "a" and month "b" give "&startTime=a&endTime=b".
                    intent.putExtra("time","&startTime="+mList.get(position).getYear()+"&endTime="+mList.get(position).getMonth());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A raw map carrying two keys, schema and user_id. userId must already be set by initView,
        // or the request carries null.
        Map mMap =  new HashMap();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("user_id",userId);
        // 203006 is returned as the actionId in onSuccess and selects the parsing branch there.
        RequestManager.getInstance().postObject(mMap, this, 203006);
    }
    /**
     * 联网返回数据
     * @param response 获取到的响应数据
     * @param headers 获取到的header信息
     * @param url 访问到的地址
     * @param actionId actionID
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // The base class handles the reply first, and then this screen reads it.
        super.onSuccess(response, headers, url, actionId);
        //根据ActionId
        switch (actionId){
            case 203006:
                mData= JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<HealthyReportListData>>() {
                });
                // Only the exact code "KEY_SUCCESS" counts as success. A null parse result skips
                // both branches and shows nothing.
                if (mData!=null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                   mList=mData.getBody().getInitBeanList();
                   healthyReportAdapter.setData(mList);
                   // The adapter is attached again on every successful reply so the list shows the
                   // new data.
                   reportList.setAdapter(healthyReportAdapter);
                }else if (mData!=null) {
                    // On a non-success code the server's own error message is shown as a toast.
                    ViewUtils.showShortToast(mData.getHeader().getErrorMsg());
                }
                break;
        }

    }
}
