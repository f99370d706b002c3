/*
 * Shows a list of evaluations handed in by the caller as the serializable "listtotal" extra,
 * rendered through an EvaluateListAdapter. initView sends no request; the screen simply displays
 * what it receives. onSuccess also handles the doctor-list response 2050051. In that handler, page
 * 1 replaces the adapter's contents and any other page appends to them.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DoctorlistData;
import com.neusoft.lanxi.model.EvaluatelistData;
import com.neusoft.lanxi.model.HealthyManagerListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.EvaluateListAdapter;
import com.neusoft.lanxi.ui.adapter.HealthyManagerListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComentlistActivity extends BaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    ListView mListView;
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
     * Starts as an empty list, then is overwritten in initView by the intent extra.
     */
    private List<EvaluatelistData> listtotal= new ArrayList<EvaluatelistData>();
    private int page =1;
    private EvaluateListAdapter evaluateListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_coment_list;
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
        toolbarTitleTv.setText(R.string.coment_list);//设置Toolbar标题
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComentlistActivity.this.finish();
            }
        });
        setSupportActionBar(mToolbar);
        //设置默认的标题不显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        // This cast is unchecked. The extra must be a serializable List of EvaluatelistData, and
        // an absent extra yields null.
        listtotal=  (List<EvaluatelistData>)getIntent().getSerializableExtra("listtotal");
        evaluateListAdapter = new EvaluateListAdapter() ;
        evaluateListAdapter.setData(listtotal);
        mListView.setAdapter(evaluateListAdapter);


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

                // Counts as a success only when the header's errorCode equals "KEY_SUCCESS". The
                // checks run in order, so a null result or header never reaches equals.
                if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals(
                        "KEY_SUCCESS")) {
                    LogUtils.i(TAG, "listdoctor+成功" + result);
                    mAdapter.notifyDataSetChanged();
                    // Page 1 clears the adapter, loads the new list, ends the refresh and turns on
                    // load-more. Any later page appends the list, or shows a toast when it is
                    // null.
                    if(page==1) {
                        // 添加灌装数据
                        mAdapter.clear();
                        mAdapter.setData(mDate.getBody().getDocList());
                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();//加载后数据返回
                        ptrClassicFrameLayout.setLoadMoreEnable(true);//可进行上拉加载
                    }else {
                        //上拉加载
                        if(mDate.getBody().getDocList()!=null){
                            mAdapter.addData(mDate.getBody().getDocList());
                        }else{
                            ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                        }

                        mAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }else {
                    // Only "KEY_FAIL" shows a toast; other codes and unparsable replies end
                    // silently.
                    if(mDate != null && mDate.getHeader() != null && "KEY_FAIL".equals(mDate.getHeader().getErrorCode())){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }

                // Reached on both the success and the failure paths.
                hideProgressBar();
                break;

        }

    }
}
