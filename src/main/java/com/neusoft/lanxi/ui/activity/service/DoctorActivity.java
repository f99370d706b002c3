/*
 * Loads doctors from the server ten at a time with request 2050051. The "type" extra chooses the
 * title and the station that is sent. Pull-to-refresh resets page to 1, and load-more moves it
 * forward. onSuccess reads page to decide whether to replace the list or append to it, and enables
 * load-more only when a full page of ten came back. Each successful raw response is also saved as
 * a LocalfamilyData row.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.chanven.pulltorefresh.PtrDefaultHandler;
import com.chanven.pulltorefresh.PtrFrameLayout;
import com.chanven.pulltorefresh.loadmore.OnLoadMoreListener;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DoctorlistData;
import com.neusoft.lanxi.model.HealthyManagerListData;
import com.neusoft.lanxi.model.LocalfamilyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.HealthyManagerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DoctorActivity extends BaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    AbsListView mListView;
    LinearLayout back;
    HealthyManagerListData data1;
    ArrayList<HealthyManagerListData> list;
    Handler handler = new Handler();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    //*******************doctorList************************
    private int type;
    private String SchemaId;
    private String station;
    private HealthyManagerListAdapter mAdapter;
    HealthyManagerListData data;
    /**
     * Shared between the load-more runnable, which raises it, and onSuccess, which reads it and
     * lowers it again on failure.
     */
    private int page =1;
    @Override
    protected int initLayout() {
        return R.layout.activity_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbarTitleTv= (TextView)findViewById(R.id.toolbar_title_tv);
        leftIconIv=(ImageView)findViewById(R.id.left_icon_iv);
        back=(LinearLayout)findViewById(R.id.left_layout);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
        mListView=(ListView)findViewById(R.id.doctor_listview);
        toolbarTitleTv.setText(R.string.message);//设置Toolbar标题
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorActivity.this.finish();
            }
        });
        setSupportActionBar(mToolbar);
        //设置默认的标题不显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
         //*******************doctorList************************
            type = getIntent().getIntExtra("type", 0);
        // type 1 sends station "1"; any other value, including the default 0, sends station "2".
        if(type==1){
            toolbarTitleTv.setText(R.string.health_manage_lx);
            addlistdoctor("1", page);
        }else {
            toolbarTitleTv.setText(R.string.family_doctor);
            addlistdoctor("2", page);
        }
            mAdapter = new HealthyManagerListAdapter(DoctorActivity.this,type);


        //*******************doctorList************************

        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
               // After a one-second delay, page is reset to 1 so that onSuccess replaces the list
               // instead of appending to it.
               handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       page = 1;
                       // Here the station is the raw type value as text.
                       addlistdoctor(type+"", 1);
                   }
               }, 1000);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      // page is advanced before the request, and onSuccess reads it to choose
                      // between replacing and appending. It is rolled back if the response is
                      // not a success.
                      page++;
                      addlistdoctor(type+"", page);
                  }
              }, 1000);
            }
        });

        mListView.setAdapter(mAdapter);
    }
    ///////////////////家医///////////////////////
    private void addlistdoctor( String station,int page) {
        HashMap<String, String> params = new HashMap<>();
        // When the schema is null, SchemaId keeps its previous value, which is null before the
        // first assignment.
        if (AppContext.userInfo.getSchema() != null) {
            SchemaId = AppContext.userInfo.getSchema();
        }
        params.put("station", station);
        params.put("schema", SchemaId);
        params.put("pageNo", page + "");
        // The page size of ten matches the "< 10" checks in onSuccess that decide whether more
        // pages exist.
        params.put("pageSize", "10");
        RequestManager.getInstance().postObject(params, DoctorActivity.this, 2050051);
    }
    @Override
    public void onSuccess(String result, Map<String, String> headers, String returnKey, int requestID) {
        super.onSuccess(result, headers, returnKey, requestID);
        switch (requestID) {
            case 2050051:
                // 医生列表
                ResultData<DoctorlistData> mDate = JsonUtils
                        .fromJsonGeneric(
                                result,
                                new TypeReference<ResultData<DoctorlistData>>() {
                                });

                if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals(
                        "KEY_SUCCESS")) {
                    LogUtils.i(TAG, "listdoctor+成功" + result);

                    // Every successful response adds a new row holding the raw JSON; existing rows
                    // are never replaced.
                    LocalfamilyData localfamilyData=new LocalfamilyData();
                    localfamilyData.setReponse(result.toString());
                    localfamilyData.save();
                    mAdapter.notifyDataSetChanged();

                    if(page==1) {
                        // 添加灌装数据
                        mAdapter.clear();
                        mAdapter.setData(mDate.getBody().getDocList());
                        mAdapter.notifyDataSetChanged();
                        // A short first page means there is nothing more to load. For example, 7
                        // doctors disable load-more, while 10 enable it. Both getBody() and
                        // getDocList() must be non-null here.
                        if(mDate.getBody().getDocList().size()<10){
                            ptrClassicFrameLayout.refreshComplete();//加载后数据返回
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                        else{
                            ptrClassicFrameLayout.refreshComplete();//加载后数据返回
                            ptrClassicFrameLayout.setLoadMoreEnable(true);//可进行上拉加载
                        }

                    }else {
                        //上拉加载
                        if(mDate.getBody().getDocList().size()<10){
                            ptrClassicFrameLayout.refreshComplete();//加载后数据返回
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }else {
                            ptrClassicFrameLayout.refreshComplete();//加载后数据返回
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        mAdapter.addData(mDate.getBody().getDocList());
                        mAdapter.notifyDataSetChanged();
                        // Repeats the completion call with the same "at least ten" condition after
                        // the new items are appended.
                        ptrClassicFrameLayout.loadMoreComplete(mDate.getBody().getDocList().size()>=10);
                    }
                }else {
                    // A failed load-more (page above 1) steps page back. For example, if page 3
                    // fails, page returns to 2, so the next loadMore asks for page 3 again. A
                    // failed page 1 only ends the refresh.
                    if(page>1){
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }else{
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    if(mDate != null && mDate.getHeader() != null && "KEY_FAIL".equals(mDate.getHeader().getErrorCode())){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }

                hideProgressBar();
                break;

        }

    }
}
