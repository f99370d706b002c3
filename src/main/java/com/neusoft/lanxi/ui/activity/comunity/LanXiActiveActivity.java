/*
 * Shows a paged list of activities with pull-to-refresh and load-more, and opens a web page for
 * the tapped entry. initView looks up the views, builds the adapter and wires the listeners.
 * lanxiActive posts a page request tagged 4030101, and onSuccess parses the reply: it replaces the
 * list for page 1, appends for later pages, and turns load-more on or off. The page field is
 * shared by both refresh paths and onSuccess, so it must already hold the requested page number
 * when the reply arrives. Scroll events compare getScrollY with the screen height to show or hide
 * the scroll-to-top button.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.chanven.pulltorefresh.loadmore.OnScrollListener;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.LanXiActiveData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.adapter.LanXiActiveMoreAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 蓝吸活动
 */
public class LanXiActiveActivity extends BaseActivity {

    ListView lanxiActiveLv;
    Toolbar mToolbar;
    TextView rightTv;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    ImageView rightIconIv;
    LinearLayout back;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Bound through the ViewBinder, together with the click handler toTopIv(), rather than in
     * findId.
     */
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    /**
     * Main-thread handler that delays refresh and load-more requests by one second.
     */
    Handler handler = new Handler();
    LanXiActiveMoreAdapter lanXiActiveAdapter;
    private String activeId;
    /**
     * Page number of the most recent request: starts at 1, rises with load-more, is reset by
     * refresh and is stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * Jumps the list back to its first row and hides the button until scrolling past one screen
     * height shows it again.
     */
    @OnClick(R.id.to_top_iv)
    void toTopIv() {
        lanxiActiveLv.setSelection(0);
        toTopIv.setVisibility(View.GONE);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_lanxi_active;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // findId must run before setTitle and the listener setup below, because they dereference
        // the views it assigns.
        findId();
        setTitle();
        lanXiActiveAdapter = new LanXiActiveMoreAdapter();
        // Requests page 1 as soon as the views exist; the adapter itself is attached to the list
        // only at the end of this method.
        lanxiActive("" + page);
        rightIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LanXiActiveActivity.this, MessageActivity.class);
                startActivity(intent);

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        lanxiActiveLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter row at the tapped position is cast to ActiveData, and its activity
                // id goes into the page URL.
                LanXiActiveData.ActiveData activeData = (LanXiActiveData.ActiveData) lanXiActiveAdapter.getItem(position);
                activeId = activeData.getActivityId();
                Intent intent = new Intent(LanXiActiveActivity.this, WebViewActivity.class);
                // The url extra is added only for a signed-in user with a non-blank id; otherwise
                // the web view starts with just the flag. The URL carries the activity id, user
                // id, server host, tenant and openId as query parameters.
                if (AppContext.userInfo != null && StringUtils.isNotBlank(AppContext.userInfo.getUserId())) {
                    intent.putExtra("url", AppContant.SERVER_HOST + "html/my-conference.html?activityId=" + activeId + "&userId=" + AppContext.userInfo.getUserId() + "&serverUrl=" + AppContant.SERVER_HOST+"&tenant="+AppContant.TENANT +"&openId=" + AppContext.userInfo.getOpenId());
                }
                intent.putExtra("flag", "lanxiActive");
                startActivity(intent);
            }
        });
        // Triggers an automatic refresh 150 ms after initView, posted through the frame's own
        // message queue.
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
                        // Resetting page before the call makes onSuccess treat the reply as a
                        // first page and replace the list.
                        page = 1;
                        lanxiActive("" + page);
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
                        // page is advanced before the request so that onSuccess sees a value above
                        // 1 and appends; a failed reply steps it back.
                        page++;
                        lanxiActive(String.valueOf(page));
                    }
                }, 1000);
            }
        });
        ptrClassicFrameLayout.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScroll(float offsetX, float offsetY) {
                Log.v("sohot", "offsetY:" + offsetY);
                // Shows the to-top button once the estimated scroll distance reaches one screen
                // height. Example: with rows 200 px tall, first visible position 5 and a top of
                // -50, the distance is 50 + 1000 = 1050. That is below a 1920 px screen, so the
                // button stays hidden.
                if (getScrollY() - CommUtils.getScreenHeight(LanXiActiveActivity.this) >= 0) {
                    toTopIv.setVisibility(View.VISIBLE);
                } else {
                    toTopIv.setVisibility(View.GONE);

                }
            }

        });
        lanxiActiveLv.setAdapter(lanXiActiveAdapter);
    }

    /**
     * Needs the toolbar and icon views from findId; the default action-bar title is turned off so
     * that only toolbarTitleTv shows the screen name.
     */
    private void setTitle() {
        rightIconIv.setImageResource(R.mipmap.ic_blue_message_2x);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.lanxi_active);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

    }

    private void findId() {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
        lanxiActiveLv = (ListView) findViewById(R.id.lanxi_active_lv);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        rightIconIv = (ImageView) findViewById(R.id.right_icon_iv);
        back = (LinearLayout) findViewById(R.id.left_layout);
    }

    /**
     * 蓝吸活动列表
     */
    private void lanxiActive(String page) {
        // Builds the request form: schema only when user info exists, then the page number and a
        // fixed page size of 10. onSuccess uses that size as its threshold for further pages.
        HashMap<String, String> params = new HashMap<>();
        if (AppContext.userInfo != null) {
            params.put("schema", AppContext.userInfo.getSchema());

        }
        // This parameter hides the field of the same name; onSuccess reads the field, not this
        // string.
        params.put("pageNo", page);
        params.put("pageSize", 10 + "");
        // Action id 4030101 ties the reply back to the matching case in onSuccess.
        RequestManager.getInstance().postObject(params, this, 4030101);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);

        switch (actionId) {
            case 4030101:
                //蓝吸活动列表
                ResultData<LanXiActiveData> lanxiActive = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<LanXiActiveData>>() {
                });
                // A null error code skips all handling, so neither refreshComplete nor
                // loadMoreComplete runs for that reply.
                if (lanxiActive.getHeader().getErrorCode() != null) {
                    if (lanxiActive.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        lanXiActiveAdapter.notifyDataSetChanged();
                        // Branches on the field page, which refresh sets to 1 and load-more raises
                        // before requesting.
                        if (page == 1) {//第一页
                            // Fewer than 10 rows means no further page, so load-more is turned
                            // off. A full page, or a null list, takes the else branch and leaves
                            // load-more on.
                            if (lanxiActive.getBody().getActivitiesList() != null && lanxiActive.getBody().getActivitiesList().size() < 10) {
                                lanXiActiveAdapter.clear();
                                lanXiActiveAdapter.setData(lanxiActive.getBody().getActivitiesList());
                                lanXiActiveAdapter.notifyDataSetChanged();
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                lanXiActiveAdapter.clear();
                                lanXiActiveAdapter.setData(lanxiActive.getBody().getActivitiesList());
                                lanXiActiveAdapter.notifyDataSetChanged();
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                            }

                        } else {//加载更多
                            // For later pages, a null list shows the "no more" toast instead of
                            // adding rows. loadMoreComplete runs in both cases and reports more
                            // pages only after a full page of 10 rows.
                            if (lanxiActive.getBody().getActivitiesList() != null) {
                                lanXiActiveAdapter.addData(lanxiActive.getBody().getActivitiesList());

                            } else {
                                ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                            }

                            lanXiActiveAdapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.loadMoreComplete(lanxiActive.getBody().getActivitiesList() != null && lanxiActive.getBody().getActivitiesList().size() >= 10);
                        }


                    } else if (lanxiActive.getHeader().getErrorCode().equals("KEY_FAIL")) {

                        ViewUtils.showShortToast(R.string.fail);
                        // On a failed later page, page is stepped back so the next load-more asks
                        // for the same page again, and load-more stays available. A failed first
                        // page only ends the refresh.
                        if (page > 1) {
                            page--;
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取Listview滑动的距离
     */
    public int getScrollY() {
        // Estimates the scrolled distance as the first visible row's height times its position,
        // minus that row's top; this assumes rows of equal height. Returns 0 when the list has no
        // children yet.
        int top = 0;
        View c = lanxiActiveLv.getChildAt(0);//获取当前显示的itemView
        if (c != null) {
            int position = lanxiActiveLv.getFirstVisiblePosition();//滑动的距离 ≈ ItemView的高度*第一个可见item的位置 - 其top
            top = c.getTop();
            return -top + c.getHeight() * position;
        } else {
            return 0;
        }
    }
}
