/*
 * Paged list of a user's medication records, loaded ten at a time through request 20300401.
 * Pull-to-refresh resets page to 1 and load-more increments it, both after a one-second delay, and
 * onSuccess either replaces or appends rows depending on whether page is 1. A page of fewer than
 * ten records turns load-more off. Tapping a record, or the add button (shown only when
 * AppContext.isAmin is set), opens AddDurgDecordActivity, and each later onStart reloads the first
 * page.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.chanven.pulltorefresh.PtrDefaultHandler;
import com.chanven.pulltorefresh.PtrFrameLayout;
import com.chanven.pulltorefresh.loadmore.OnLoadMoreListener;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.DrugNowData;
import com.neusoft.lanxi.model.DrugRecordData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.EatDrugAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugRecordActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @Bind(R.id.add_drug)
    LinearLayout addDrugBtn;       //添加吃药记录按钮
    @Bind(R.id.eatdrug_list)
    ListView eatDrugListview;     //吃药记录列表
    @Bind(R.id.drug_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private EatDrugAdapter eatDrugAdapter;

    /**
     * Records backing the adapter; it is null until the first non-empty reply, and later pages are
     * appended to it.
     */
    private List<DrugNowData> drugList;
    private String userId;
    /**
     * Page number counted from 1; onSuccess reads it to decide whether to replace the list or
     * append to it.
     */
    private int page = 1;
    /**
     * Main-thread handler used to delay refresh and load-more requests by one second.
     */
    Handler handler = new Handler();

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.add_drug)
    void addDrug() {
        Intent intent = new Intent(mContext, AddDurgDecordActivity.class);
        // State "1" with no record, unlike the item click, which sends "2" along with the record.
        intent.putExtra("state", "1");
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_drug_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.eat_drug);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }

        // Only when this flag is set can the user reach the add button.
        if (AppContext.isAmin) {
            addDrugBtn.setVisibility(View.VISIBLE);
        } else {
            addDrugBtn.setVisibility(View.GONE);
        }
        eatDrugAdapter = new EatDrugAdapter();
        eatDrugListview.setAdapter(eatDrugAdapter);
        eatDrugListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AddDurgDecordActivity.class);
                if (drugList.get(position).getTypeName() != null) {
                    intent.putExtra("drugName", drugList.get(position).getTypeName());
                }

                // Passing the record as an extra requires DrugNowData to be Serializable or
                // Parcelable.
                intent.putExtra("mData", drugList.get(position));
                intent.putExtra("state", "2");
                intent.putExtra("userId", userId);
                startActivity(intent);

            }
        });

        // The refresh starts 150 ms after setup; it calls onRefreshBegin, which loads page 1 after
        // a further second.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes onSuccess replace the list instead of appending to
                        // it.
                        page = 1;
                        loadData();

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
                        // The page is advanced before the request, so onSuccess sees the page
                        // number it is answering.
                        page += 1;
                        loadData();

                    }
                }, 1000);
            }
        });

    }

    /**
     * Requests one page for this user; the page size of 10 must match the "< 10" checks in
     * onSuccess.
     */
    void loadData() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", userId);
        mMap.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
        mMap.put("pageNo", "" + page);
        mMap.put("pageSize", "10");
        RequestManager.getInstance().postObject(mMap, this, 20300401);
    }

    /**
     * False until the first onStart, so the first start leaves loading to the auto refresh.
     */
    private boolean isStart;

    @Override
    protected void onStart() {
        super.onStart();
        // On returns to this screen, e.g. after adding or editing a record, the first page is
        // reloaded.
        if (isStart) {
            page = 1;
            loadData();
        }
        isStart = true;
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();
        switch (actionId) {
            case 20300401: //吃药历史列表
                ResultData<DrugRecordData> drugData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugRecordData>>() {
                });
                if (null != drugData && drugData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    if (null != drugData.getBody().getMediRecordList() && drugData.getBody().getMediRecordList().size() > 0) {
                        // Page 1 replaces whatever is shown.
                        if (page == 1) {
                            if (drugList != null) {
                                drugList.clear();
                            }
                            eatDrugAdapter.clear();
                            drugList = new ArrayList<>();
                            // drugList now refers to the reply's own list, which later pages
                            // extend.
                            drugList = drugData.getBody().getMediRecordList();
                            eatDrugAdapter.setData(drugList);
                            // A short first page means no more data, e.g. 7 records turn load-more
                            // off; exactly 10 leave it on, since another page may follow.
                            if (drugList.size() < 10) {
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                            }
                        } else {
                            // Later pages use the same rule, and loadMoreComplete also ends the
                            // load-more spinner.
                            if (drugData.getBody().getMediRecordList().size() < 10) {
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                                ptrClassicFrameLayout.loadMoreComplete(false);
                            } else {
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(true);//表明可以加载更多
                                ptrClassicFrameLayout.loadMoreComplete(true);//加载更多，结束一次刷新
                            }
                            drugList.addAll(drugData.getBody().getMediRecordList());
                            // The adapter is handed the whole accumulated list, not just the new
                            // page.
                            eatDrugAdapter.setData(drugList);
                        }
                    } else {
                        // An empty first page clears the list and turns load-more off; an empty
                        // later page only ends load-more.
                        if (page == 1) {
                            if (drugList != null) {
                                drugList.clear();
                            }
                            eatDrugAdapter.clear();
                            ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                            ptrClassicFrameLayout.refreshComplete();
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                            ptrClassicFrameLayout.loadMoreComplete(false);//加载更多，结束一次刷新
                        }
                    }

                } else {
                    // On a failed or unparsable reply the refresh indicator stops, and for later
                    // pages load-more stays possible.
                    ptrClassicFrameLayout.refreshComplete();
                    if (page > 1) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
        }

    }
}
