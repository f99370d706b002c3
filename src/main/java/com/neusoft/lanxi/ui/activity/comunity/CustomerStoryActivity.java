/*
 * Shows a paged health information list loaded from the server, with pull-to-refresh, load-more
 * and a jump-to-top button. initView wires the toolbar, adapter and list callbacks; the refresh
 * and load-more handlers set the shared page field and call healthyInfo, which posts request
 * 206001. The reply arrives in onSuccess or onFailure, which read the same page field to choose
 * between replacing and extending drugList and to end the refresh or load-more state. The message
 * icon is switched by onResume, startMessageAni and changeMessageIcon.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.chanven.pulltorefresh.PtrDefaultHandler;
import com.chanven.pulltorefresh.PtrFrameLayout;
import com.chanven.pulltorefresh.loadmore.OnLoadMoreListener;
import com.chanven.pulltorefresh.loadmore.OnScrollListener;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.HealthyInfomationData;
import com.neusoft.lanxi.model.HealthyInforMoreObjectData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康资讯
 */
public class CustomerStoryActivity extends BaseActivity {
    private AnimationDrawable animationDrawable;
    /**
     * Total page count from the last successful reply; onSuccess compares it with page.
     */
    private int pageCount;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.center_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_back_btn)
    ImageView leftBackBtn;
    @Bind(R.id.img_btn_message_ani)
    ImageView imgBtnMessageAni;
    //右侧消息按钮
    @Bind(R.id.right_message_btn)
    ImageView mRightMessageBtn;

    @Bind(R.id.list_lv)
    ListView listLv;
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    @Bind(R.id.test_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;


    ArrayList<HealthyInforMoreObjectData> healthyInfomationDataList;
    /**
     * Backs the adapter and item clicks: replaced by the first page's list, then extended by later
     * pages.
     */
    private List<HealthyInforMoreObjectData> drugList;
    CustomAdapter healthyInformationAdapter;

    private int visiable;


    /**
     * Made when the activity is constructed and used to delay the refresh and load-more requests
     * by one second.
     */
    Handler handler = new Handler();

    /**
     * Page last requested. Load-more raises it before the request, and the failure paths lower it
     * again, so the next load-more asks for the same page.
     */
    private int page = 1; //页数

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_story;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setSupportActionBar(mToolbar);
        /**
         *  隐藏ActionBar标题，用Toolbar替换ActionBar
         */
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.healthy_information);
        leftBackBtn.setImageResource(R.mipmap.blue_return2x);
        healthyInformationAdapter = new CustomAdapter();
        // Requests the first page at once; the auto refresh below shows the refresh header and,
        // through onRefreshBegin, requests page 1 again.
        healthyInfo(page);

        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page makes onSuccess treat the reply as a first page and
                        // replace the list instead of appending.
                        page = 1;
                        healthyInfo(page);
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

                        // onSuccess sees page above 1 and appends the reply to drugList.
                        page += 1;
                        healthyInfo(page);
                    }
                }, 1000);
            }
        });

        ptrClassicFrameLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(float offsetX, float offsetY) {
                Log.v("sohot", "offsetY:" + offsetY);
                // Shows the button once the estimated scroll reaches one screen height. With a
                // 1920 px screen, 200 px rows, first visible position 10 and top -50, the estimate
                // is 50 + 2000 = 2050, so the button appears.
                if (getScrollY() - CommUtils.getScreenHeight(CustomerStoryActivity.this) >= 0) {
                    toTopIv.setVisibility(View.VISIBLE);
                } else {
                    toTopIv.setVisibility(View.GONE);
                }
            }
        });
        listLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerStoryActivity.this, HealthyInforDetailActivity.class);
                // position indexes drugList directly, since the adapter was given that same list.
                intent.putExtra("scienceId", drugList.get(position).getScienceId());
                startActivity(intent);
            }


        });
        listLv.setAdapter(healthyInformationAdapter);


    }

    /**
     * Estimates the list's scroll distance in pixels from the first visible child, assuming every
     * row is as tall as that child; an empty list gives 0.
     */
    public int getScrollY() {
        View c = listLv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listLv.getFirstVisiblePosition();
        int top = c.getTop();
        // The first child's top is zero or negative once it is partly scrolled off, so it is
        // negated and added to the height of the rows above it.
        return -top + firstVisiblePosition * c.getHeight();
    }

    @OnClick(R.id.left_back_btn)
    void leftClick() {
        finish();
    }

    @OnClick(R.id.right_message_btn)
    void rightTv() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
        // After opening the messages screen, the icon is set back to the one without the alert.
        mRightMessageBtn.setImageResource(R.mipmap.ic_blue_message_2x);
    }

    @OnClick(R.id.to_top_iv)
    void toTopIv() {
        // Jumps to the first row and hides the button at once instead of waiting for the scroll
        // listener.
        listLv.setSelection(0);
        toTopIv.setVisibility(View.GONE);
    }

    /**
     * The parameter hides the page field, but onSuccess reads the field, so callers set the field
     * first and pass it in.
     */
    private void healthyInfo(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentHIPage", "" + page);
        // Needs AppContext.userInfo to be set before the request.
        params.put("schema", AppContext.userInfo.getSchema());
        // 206001 is the action id that onSuccess matches to handle this reply.
        RequestManager.getInstance().postObject(params, this, 206001);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every return to the screen, so a message that arrived elsewhere shows here.
        if (AppContext.hasMessage) {
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        } else {
            mRightMessageBtn.setImageResource(R.mipmap.messsage_blue);
        }
    }

    /**
     * 开启动画
     *
     */
    @Override
    protected void startMessageAni() {
        imgBtnMessageAni.setImageResource(R.drawable.doctor_message_animation);
        imgBtnMessageAni.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) imgBtnMessageAni.getDrawable();
        mRightMessageBtn.setVisibility(View.INVISIBLE);
        animationDrawable.start();
        // Adds up the frame durations so the icon swap below runs when one pass ends; three 100 ms
        // frames give 300 ms.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the animation and shows the alert icon again in its place.
                imgBtnMessageAni.setVisibility(View.GONE);
                mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
                mRightMessageBtn.setVisibility(View.VISIBLE);
            }
        }, duration);

    }


    @Override
    protected void changeMessageIcon() {
        // Does nothing when the button field is not bound.
        if (null != mRightMessageBtn)
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Only action 206001 is handled here.
        switch (actionId) {
            case 206001:
                ResultData<HealthyInfomationData> healthyInfomationDataResultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<HealthyInfomationData>>() {
                });
                if (healthyInfomationDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    pageCount = healthyInfomationDataResultData.getBody().getPageCount();
                    // A page past the total, say page 4 when pageCount is 3, skips to the no-more
                    // toast and ends both indicators.
                    if (page <= pageCount) {//当前请求的页数不大于总页数的时候开始做动作
                        if (healthyInfomationDataResultData.getBody().getIsBeanList() != null && healthyInfomationDataResultData.getBody().getIsBeanList().size() > 0) {
                            // Page 1 clears the adapter and replaces drugList with the reply's
                            // list.
                            if (page == 1) {
                                if (drugList != null) {
                                    drugList.clear();
                                }
                                healthyInformationAdapter.clear();
                                drugList = new ArrayList<>();
                                drugList = healthyInfomationDataResultData.getBody().getIsBeanList();
                                healthyInformationAdapter.setData(drugList);
                                // Fewer than 10 items means this was the last page: 7 items turn
                                // load-more off, 10 keep it on.
                                if (drugList.size() < 10) {
                                    ptrClassicFrameLayout.refreshComplete();
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                } else {
                                    ptrClassicFrameLayout.refreshComplete();
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }
                            } else {
                                // Same 10-item rule for later pages, also ending the load-more
                                // footer.
                                if (healthyInfomationDataResultData.getBody().getIsBeanList().size() < 10) {
                                    ptrClassicFrameLayout.refreshComplete();
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                    ptrClassicFrameLayout.loadMoreComplete(false);
                                } else {
                                    ptrClassicFrameLayout.refreshComplete();
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                    ptrClassicFrameLayout.loadMoreComplete(true);
                                }
                                // Appends to the list the adapter already holds, then passes it
                                // again so the rows show the new items.
                                drugList.addAll(healthyInfomationDataResultData.getBody().getIsBeanList());
                                healthyInformationAdapter.setData(drugList);
                            }
                        } else {
                            // An empty reply on page 1 turns load-more off; on a later page it
                            // only ends the footer.
                            if (page == 1) {
                                ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                                ptrClassicFrameLayout.loadMoreComplete(false);
                            }
                        }
                    } else {
                        ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                } else if (healthyInfomationDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.fail);
                    if (page == 1) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        page -= 1;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;

        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        if (page == 1) {
            ptrClassicFrameLayout.refreshComplete();
        } else {
            page -= 1;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }


}
