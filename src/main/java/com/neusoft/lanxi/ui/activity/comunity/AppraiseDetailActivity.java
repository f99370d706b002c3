/*
 * Shows a paged list of comments for either an information item or a course, chosen by the flag
 * extra, and lets the user post a comment or like one. Every request goes through RequestManager
 * with this activity as callback, and onSuccess and onFailure choose their handling by the numeric
 * request id. List loads share one id whichever kind of item is shown. The page field is shared
 * state: pull-to-refresh, posting and liking reset it to 1, load-more raises it, and a failed list
 * load steps it back. A page-1 reply replaces the adapter's rows and a later page appends them.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.AppraiseAllData;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.model.HealthyInfoDetailData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.AppraiseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AppraiseDetailActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @Bind(R.id.right_text_tv)
    TextView rightTv;

    Button sendAppraiseBtn;

    private int position = -5;

    EditText appriseContentEdt;

    AppraiseAdapter appraiseAdapter;

    ArrayList<AppraiseContentData> appraiseList;

    private boolean isClick;

    private boolean addItem;

    ListView appraiseLv;

    private String infomationId;

    /**
     * Read from the intent, defaulting to 1.
     */
    private int flag;  //1为医界资讯，2为课程详情

    PtrClassicFrameLayout ptrClassicFrameLayout;

    private int time;

    /**
     * Shared by refresh, load-more, post and like; onSuccess compares it with 1 and with pageCount
     * to choose between replacing, appending or stopping.
     */
    private int page = 1; //默认从第一页开始

    /**
     * Total pages given by the last successful list reply; stays 0 until one arrives.
     */
    private int pageCount;

    /**
     * Created with the activity on the main thread, so its delayed tasks run where the views can
     * be touched.
     */
    Handler handler = new Handler();

    private String commentContent;

    private String curriculumId;

    /**
     * 对评论列表的操作
     *
     * @param data
     */
    @Subscriber(tag = "appraise")
    private void appraise(AppraiseContentData data) {
        // Receives AppraiseContentData posted on the event bus with tag "appraise" and sends that
        // comment's id under the infomationId key with flag 2, as request 2060014, whose reply
        // onSuccess handles as a like.
        HashMap<String, String> params = new HashMap<>();
        params.put("infomationId", data.getCommentId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "2");
        RequestManager.getInstance().postObject(params, this, 2060014);
    }

    private void appraiseAll(int page) {

        // Loads one page of comments for the information item; the reply comes back under id
        // 2060013, shared with course comments, so onSuccess treats both the same.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "" + page);
        params.put("infomationId", infomationId);
        params.put("infomationType", "1"); //信息类别  1为资讯类
        params.put("currentUserId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 2060013);
    } //得到评论列表

    private void courseDetailAppraise(int page) {  //活动中的评论列表单独

        // Same request as appraiseAll but keyed by curriculumId with type 2.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "" + page);
        params.put("infomationId", curriculumId);
        params.put("infomationType", "2");
        params.put("currentUserId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 2060013);

    }


    @Override
    public void onSuccess(String json, Map<String, String> headers, String url, int id) {
        super.onSuccess(json, headers, url, id);
        switch (id) {
            case 2060013: //获取评论

                // When parsing yields null, the list and the refresh state are left as they are.
                ResultData<AppraiseAllData> appraiseAllResult = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<AppraiseAllData>>() {
                        });
                if (appraiseAllResult != null) {
                    if (appraiseAllResult.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // pageCount is updated on every successful page, so the later page <=
                        // pageCount check uses the latest total.
                        pageCount = appraiseAllResult.getBody().getPageCount();
                        appraiseAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            // An empty first page keeps the current rows, ends the refresh and
                            // turns load-more off.
                            if (appraiseAllResult.getBody().getIsBeanList().size() == 0) {
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                                ptrClassicFrameLayout.loadMoreComplete(false);
                                ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));

                            } else {
                                // Clearing before setData makes a page-1 reply replace the list
                                // rather than extend it.
                                appraiseAdapter.clear();
                                appraiseAdapter.setData(appraiseAllResult.getBody().getIsBeanList());
                                appraiseAdapter.notifyDataSetChanged();
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                                // Only the information list checks the row count: a first page of
                                // 7 or 15 rows turns load-more off, while 20 or more leaves it on;
                                // the course list leaves load-more as it was.
                                if (flag == 1) {
                                    if (appraiseAllResult.getBody().getIsBeanList().size() < 10)
                                    {
                                        ptrClassicFrameLayout.loadMoreComplete(false); //使加载更多失效
                                    } else if (appraiseAllResult.getBody().getIsBeanList().size() < 20) {
                                        ptrClassicFrameLayout.loadMoreComplete(false); //使加载更多失效
                                    }
                                }
                            }
                        } else {
                            // A reply past the last page adds nothing and ends load-more.
                            if (page <= pageCount) {
                                // Example: with pageCount 3, pages 2 and 3 append their rows here,
                                // and a load-more that raises page to 4 takes the else branch
                                // below.
                                if (appraiseAllResult.getBody().getIsBeanList().size() > 0) {
                                    appraiseAdapter.addData(appraiseAllResult.getBody().getIsBeanList());
                                } else {
                                    ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
                                    ptrClassicFrameLayout.loadMoreComplete(false); //使加载更多不能使用
                                }
                                appraiseAdapter.notifyDataSetChanged();
                                // Runs after both branches, so an in-range page ends with
                                // load-more enabled even when it was empty.
                                ptrClassicFrameLayout.loadMoreComplete(true); //使加载更多能够使用
                            } else {
                                ptrClassicFrameLayout.loadMoreComplete(false);
                            }
                        }
                    } else {
                        // Any code other than KEY_SUCCESS steps the page back through listFailed;
                        // only KEY_FAIL also shows a toast.
                        if (appraiseAllResult.getHeader().getErrorCode().equals("KEY_FAIL")) {
                            ViewUtils.showShortToast(R.string.fail);
                        }
                        listFailed();
                    }
                }

                break;
            case 2060014: //点赞
                ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<Object>>() {
                        });
                if (appraiseData.getHeader().getErrorCode() != null) {
                    if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        isClick = true;
                        // A like reloads from page 1, whose reply replaces the list, so the
                        // changed count is shown without repeating rows.
                        page = 1;
                        if (flag == 1) {
                            appraiseAll(page);
                        } else {
                            courseDetailAppraise(page);
                        }

                        appraiseAdapter.notifyDataSetChanged();
                    } else if (appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2060016: //发表评论
                ResultData<HealthyInfoDetailData> comment = JsonUtils.fromJsonGeneric(json,
                        new TypeReference<ResultData<HealthyInfoDetailData>>() {
                        });
                if (comment != null) {
                    if (comment.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // With the input cleared, a second tap on send is refused as empty instead
                        // of posting the same text again.
                        appriseContentEdt.setText("");
                        // After posting, the list is requested again from page 1 so the new
                        // comment appears; page 1 makes its reply replace the list.
                        page = 1;
                        if (flag == 2) {
                            courseDetailAppraise(1);
                        } else {
                            appraiseAll(1);
                        }

                        // The keyboard is closed with the focused view's window token, so a view
                        // must have focus when the reply arrives.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } else if (comment.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);

                    }
                }

                break;
        }
    }

    @OnClick(R.id.left_layout)
    void back() {
        // Hides the keyboard with the decor view's token, which exists whatever has focus, before
        // closing the activity.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_appraise_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The toolbar serves as the action bar with its own title hidden; toolbarTitleTv shows the
        // text instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.appraise1);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if (getIntent() != null) {
            infomationId = getIntent().getStringExtra("infomationId");
            // With no flag extra the value is 1, so the information list is loaded by
            // infomationId.
            flag = getIntent().getIntExtra("flag", 1);
            curriculumId = getIntent().getStringExtra("curriculumId");
        }
        // This first load starts before the adapter is created at the end of initView; onSuccess
        // uses that adapter, so its reply must be delivered after initView returns.
        if (flag == 1) {  //为资讯
            appraiseAll(1);
        } else {
            courseDetailAppraise(1);
        }

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
        // Runs 150 ms later, after the refresh handler below has been set, so that handler is in
        // place when the automatic refresh starts.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload waits one second, and page is reset inside the delayed task, so a
                // refresh drops any page reached by load-more.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;

                        if (flag == 1) {  //为资讯
                            appraiseAll(page);
                        } else {
                            courseDetailAppraise(page);
                        }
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
                        // page is raised before the request; if that load fails, listFailed lowers
                        // it again.
                        page++;

                        if (flag == 1) {  //为资讯
                            appraiseAll(page);
                        } else {
                            courseDetailAppraise(page);
                        }
                    }
                }, 1000);

            }
        });

        appraiseLv = (ListView) findViewById(R.id.appraise_lv);
        appraiseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only closes the keyboard; rows have no other click action here.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });
        sendAppraiseBtn = (Button) findViewById(R.id.send_appraise_btn);
        appriseContentEdt = (EditText) findViewById(R.id.appraise_content_edt);
        appriseContentEdt.setFocusable(true);
        // toggleSoftInput flips the keyboard's current state rather than forcing it shown or
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        sendAppraiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContent = appriseContentEdt.getText().toString(); //评论内容
                // Only an empty string is refused; text made of spaces is sent as written.
                if (commentContent.length() == 0) {
                    ViewUtils.showShortToast(R.string.appraise_content_not_allow_null);
                } else {
                    if (flag == 1) {  //为资讯
                        sendAppraise();
                    } else {
                        courseSendAppraise();
                    }
                }

            }
        });
        appraiseAdapter = new AppraiseAdapter();
        appraiseLv.setAdapter(appraiseAdapter);
    }

    private void sendAppraise() {
        // Posts commentContent, taken from the input by the send button, to the information item
        // with flag 1; the reply arrives as request 2060016, shared with course posts.
        HashMap<String, String> params = new HashMap<>();
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("infomationId", infomationId);
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("commentContent", commentContent);
        params.put("flag", "1");
        RequestManager.getInstance().postObject(params, this, 2060016);
    }

    private void courseSendAppraise() {
        // Course variant: the same request keyed by curriculumId with flag 2.
        HashMap<String, String> params = new HashMap<>();
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("infomationId", curriculumId);
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("commentContent", commentContent);
        params.put("flag", "2");
        RequestManager.getInstance().postObject(params, this, 2060016);
    }

    @Override
    public void onFailure(String errorMsg, String url, int id) {
        super.onFailure(errorMsg, url, id);
        // Every failed request shows the timeout toast; only list loads also undo the page step
        // and stop the loading indicators.
        ViewUtils.showShortToast(R.string.network_timeout);
        if (id == 2060013) {
            listFailed();
        }
    }

    /** A failed page ends the refresh or load-more, and the next load-more asks for that page again. */
    private void listFailed() {
        // Example: load-more raises page from 2 to 3 and the request fails, so page returns to 2
        // and the next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        ptrClassicFrameLayout.refreshComplete();
        // Load-more is left enabled so the user can try again.
        ptrClassicFrameLayout.loadMoreComplete(true);
    }
}
