/*
 * Shows one health-knowledge article: it loads the article's HTML page into a WebView and fetches
 * its metadata, comments, favourite state and praise state through RequestManager. Each request
 * carries a numeric action id, and onSuccess switches on that id. The favourite, praise and
 * comment-praise responses all re-run healthyInfoDetail, so the icons and counts refresh from the
 * server rather than being toggled locally. The fields favoriteRecordFlag, praiseFlag,
 * infomationId and loadComplete are filled by the detail response and then read by the click
 * handlers. A separate request fills the recommended-goods grid, and showShare builds a ShareSDK
 * share with text trimmed to 38 characters.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.ScrollGridView;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.model.GoodsData;
import com.neusoft.lanxi.model.HealthyInfoDetailData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ServiceFragentDate;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.adapter.AppraiseAdapter;
import com.neusoft.lanxi.ui.adapter.AppraiseHealthyInfoDetailAdapter;
import com.neusoft.lanxi.ui.adapter.ServiceRecommendgoodsAdapter;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 科学健康知识详情
 */
public class HealthyInforDetailActivity extends BaseActivity {


    /**
     * These fields are package-private rather than private because the generated binder in the
     * same package assigns them directly.
     */
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.appraise_lv)
    ScrollListView listView;
    @Bind(R.id.left_layout)
    LinearLayout back;
    @Bind(R.id.share_ll)
    LinearLayout share;
    @Bind(R.id.recommend_gv)
    ScrollGridView recommendGv;
    @Bind(R.id.appraise_tv)
    TextView appraiseTv;
    @Bind(R.id.appraise_no_tv)
    TextView appraiseNoTv;
    @Bind(R.id.right_text_tv1)
    TextView textSizeBoost;
    @Bind(R.id.right_text_tv2)
    TextView textSizeReduce;
    @Bind(R.id.appraise_ll)
    LinearLayout appraiseLl;
    @Bind(R.id.all_appraise_ll)
    LinearLayout allAppraiseLl;
    @Bind(R.id.add_collect_ll)
    LinearLayout addCollect;
    @Bind(R.id.more_recommend_ll)
    LinearLayout moreRecommendLl;
    @Bind(R.id.add_collect_iv)
    ImageView addCollectiv;
    @Bind(R.id.praise_iv)
    ImageView praiseIv;

    /**
     * These three views are not bound by Butter Knife; findId fills them. That must happen before
     * a detail response arrives, or onSuccess would have no view to set.
     */
    private TextView title;
    private TextView years;
    private TextView time;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    private String scienceId;
    private String schema;
    private String thumbUrl = null;
    private String shareTitle;
    private String shareTitleAndContent;
    private String content;
    /**
     * Copied from the detail response: zero means not yet collected, so the favourite button calls
     * collect; any other value makes it call deleteCollect.
     */
    private int favoriteRecordFlag;


    /**
     * Copied from the detail response: zero lets a tap send a praise request; any other value only
     * shows a toast.
     */
    private int praiseFlag;

    private ServiceRecommendgoodsAdapter mServiceRecommendAdapter;
    private ResultData<ServiceFragentDate> mDate;
    /**
     * Stays null until the recommended-goods response arrives, and the grid and "more" click
     * handlers check for that before opening anything.
     */
    private ResultData<GoodsData> mgoodsDate;
    @Override
    protected int initLayout() {
        return R.layout.activity_healthy_infor_detail;
    }

    /**
     * 健康信息详情
     */
    private void healthyInfoDetail(){
        // Requests the article metadata and its comment list for scienceId as seen by the current
        // user. The reply comes back to onSuccess under action 2060012, which is also how collect,
        // delete and praise refresh the screen afterwards.
        HashMap<String, String> map = new HashMap<>();
        map.put("scienceId", scienceId);
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("currentUserId",AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 2060012);
    }

    private void collect(){
        // Adds the article to the user's favourites with inFomationType "1"; the reply is handled
        // under action 402013.
        HashMap<String, String> map = new HashMap<>();
        map.put("inFomationId", scienceId);
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId",AppContext.userInfo.getUserId());
        map.put("inFomationType","1");
        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 402013);
    }

    private void deleteCollect(){
        // Removes the favourite; unlike collect it sends no inFomationType, and the reply arrives
        // under action 402015.
        HashMap<String, String> map = new HashMap<>();
        map.put("inFomationId", scienceId);
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId",AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 402015);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initView, because initView reads scienceId from getIntent();
        // without it the old article would reload. Re-running initView re-attaches all listeners
        // and reloads the page and the data.
        setIntent(intent);
        //实现刷新功能
        initView(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // findId runs first so the untouched title, years and time views exist before any request
        // is sent. The toolbar's own title is hidden because toolbarTitleTv is used instead.
        super.initView(savedInstanceState);
        findId();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        allAppraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadComplete is true only after a successful detail load, so the comments screen
                // cannot open before infomationId is known. Clearing it here blocks a second
                // launch until onRestart reloads the detail and sets it again.
                if(loadComplete) {
                    Intent intent = new Intent(HealthyInforDetailActivity.this, AppraiseDetailActivity.class);
                    intent.putExtra("infomationId", infomationId);
                    intent.putExtra("flag", 1);
                    loadComplete = false;
                    startActivity(intent);
                }
            }
        });
        // scienceId has to be read here, before healthyInfoDetail and the page URL use it.
        scienceId = getIntent().getStringExtra("scienceId");
        healthyInfoDetail();
        goods();
        // The page URL is the server host plus a fixed HTML path, with scienceId as a query
        // parameter.
        detailUrl= AppContant.SERVER_HOST+"html/health-informationItemOne-detailToApp.html?scienceId="+ scienceId;
        mServiceRecommendAdapter = new ServiceRecommendgoodsAdapter(this);
        recommendGv.setAdapter(mServiceRecommendAdapter);
        recommendGv.setOnItemClickListener(onFamilyRecommendListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        appraiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadComplete) {
                    Intent intent = new Intent(HealthyInforDetailActivity.this, AppraiseDetailActivity.class);
                    intent.putExtra("infomationId", infomationId);
                    intent.putExtra("flag", 1);
                    loadComplete = false;
                    startActivity(intent);
                }
            }
        });
        moreRecommendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store URL comes from the goods response, so the tap does nothing until that
                // response has been parsed.
                if (mgoodsDate != null) {
                    Intent intent = new Intent(HealthyInforDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", mgoodsDate.getBody().getStoreUrl());
                    intent.putExtra("title1", getString(R.string.lanxi_recommend));
                    startActivity(intent);
                }
            }
        });
        addCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the request from the last loaded favourite state. The icon only changes
                // once the follow-up healthyInfoDetail reply arrives.
                if (favoriteRecordFlag==0){
                    collect();
                }else {
                    deleteCollect();
                }
            }
        });
        appraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise is one-way here: an already praised article only shows a toast, with no
                // request to undo it.
                if (praiseFlag==0){
                    appraise();
                }else {
                    ViewUtils.showShortToast(R.string.apprase);
                }
            }
        });
        appraiseAdapter = new AppraiseAdapter();
        // JavaScript must stay on for textSizeBoost and TextSizeReduce, which call functions
        // inside the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);// 打开JS支持
        webView.getSettings().setDomStorageEnabled(true); //DOM storage API
        webView.getSettings().setAppCacheMaxSize(5*1024*1024);// 5MB
        // The WebView application cache is kept in the app's private cache directory, limited to 5
        // × 1024 × 1024 = 5,242,880 bytes.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Together these lay the page out at its declared viewport width and start zoomed out to
        // fit the screen; the next two lines turn user zoom off.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);//不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);//不显示缩放控制
        webView.loadUrl(detailUrl);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("sohot","url:"+url);
                view.loadUrl(url); //在当前的webview中跳转到新的url
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.v("sohot","页面加载完成");
                super.onPageFinished(view, url);

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only logs progress; 100 marks a finished load, and no UI changes are made here.
                if (newProgress==100) {
                    Log.v("sohot","网页加载完成");
                }
                else {
                    Log.v("sohot","加载中");
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.v("sohot","标题改变为："+title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
    }
    /*放大网页文字*/
    @OnClick(R.id.right_text_tv1)
    public void textSizeBoost(){
        // Calls a font-size function defined by the page's own script; if the page lacks it, the
        // call has no effect.
        webView.loadUrl("javascript:upBigFontSize()");
    }
    @OnClick(R.id.right_text_tv2)
    public void TextSizeReduce(){
        webView.loadUrl("javascript:upSmallFontSize()");
    }

    private boolean isApprasieList;
    int fontSize = 1;
    /**
     * Event-bus handler for events tagged "appraiseHealthyInfor". It praises a single comment by
     * its comment id with flag "2". It shares action 2060014 with the article praise (flag "1"),
     * so both replies refresh the detail.
     */
    @Subscriber(tag = "appraiseHealthyInfor")
    void appraise(AppraiseContentData appraiseContentData){
        isApprasieList= true;
        HashMap<String, String> map = new HashMap<>();
        map.put("infomationId", appraiseContentData.getCommentId());
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId",AppContext.userInfo.getUserId());
        map.put("flag","2");
        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 2060014);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        healthyInfoDetail();
    }

    @Override
    public void onSuccess(String result, Map<String, String> headers, String url, int actionId) {
        // The hideProgressBar call after the switch runs for every action id; only some cases also
        // pass the result to the base class.
        switch (actionId){
            case 2060012:
                // Only a non-null result with the header code "KEY_SUCCESS" updates the screen,
                // and "KEY_FAIL" shows a toast. Any other code leaves the current state as it is.
                super.onSuccess(result, headers, url, actionId);
                ResultData<HealthyInfoDetailData> healthyInfoDetailDataResultData = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<HealthyInfoDetailData>>() {
                });
                if (healthyInfoDetailDataResultData!=null){
                    if (healthyInfoDetailDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                        loadComplete=true;
                        // A favourite flag greater than zero shows the collected icon; zero or
                        // less shows the uncollected one.
                        if (healthyInfoDetailDataResultData.getBody().getIsBean().getFavoriteRecordFlag()>0){
                            addCollectiv.setImageResource(R.mipmap.ic_after_collect);
                        }else {
                            addCollectiv.setImageResource(R.mipmap.ic_collect_stasr);
                        }
                        title.setText(healthyInfoDetailDataResultData.getBody().getIsBean().getInfomationTitle());
                        // The date view gets characters 0–9 of the published-time string and the
                        // time view gets characters 11–15. The string must be at least 16
                        // characters long.
                        years.setText(healthyInfoDetailDataResultData.getBody().getIsBean().getPublishedTime().substring(0,10));
                        time.setText(healthyInfoDetailDataResultData.getBody().getIsBean().getPublishedTime().substring(11,16));
                        shareTitle=healthyInfoDetailDataResultData.getBody().getIsBean().getInfomationTitle();
                        content = StringUtils.formatObject(healthyInfoDetailDataResultData.getBody().getIsBean().getInfomationAbstract());
                        favoriteRecordFlag=healthyInfoDetailDataResultData.getBody().getIsBean().getFavoriteRecordFlag();
                        appraiseNoTv.setText(healthyInfoDetailDataResultData.getBody().getIsBean().getCommentCnt()+"");
                        praiseFlag = healthyInfoDetailDataResultData.getBody().getIsBean().getPraiseFlag();
                        // A thumbnail is used only when the path is non-empty; the image host
                        // prefix is then added. If it is missing, thumbUrl keeps its earlier
                        // value, and showShare falls back to a fixed icon while that value is
                        // null.
                        if (healthyInfoDetailDataResultData.getBody().getIsBean().getThumbnailUrl() != null & (!"".equals(healthyInfoDetailDataResultData.getBody().getIsBean().getThumbnailUrl()))) {
                            thumbUrl = AppContant.HEALTH_PIC + healthyInfoDetailDataResultData.getBody().getIsBean().getThumbnailUrl();
                        }
                        if (praiseFlag==0){
                            praiseIv.setImageResource(R.mipmap.ic_appraise_blue);
                        }else{
                            praiseIv.setImageResource(R.mipmap.ic_after_praise_blue);
                        }
                        // This id, rather than scienceId, is what the comments screen and the
                        // article praise request use.
                        infomationId=healthyInfoDetailDataResultData.getBody().getIsBean().getScienceId();
                        // A new adapter is made on each reload, so the list always shows exactly
                        // the comments from the latest response.
                        if(healthyInfoDetailDataResultData.getBody().getIsCoBeanList()!=null){
                            ArrayList<AppraiseContentData> apprase = healthyInfoDetailDataResultData.getBody().getIsCoBeanList();
                            appraiseHealthyInfoDetailAdapter = new AppraiseHealthyInfoDetailAdapter();
                            appraiseHealthyInfoDetailAdapter.setData(apprase);
                            listView.setAdapter(appraiseHealthyInfoDetailAdapter);
                        }
                    }else if (healthyInfoDetailDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;

            case 402013://收藏
                // A non-success code shows a toast. On success the screen is refreshed by fetching
                // the detail again rather than flipping the icon.
                ResultData<Object> addcollect = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<Object>>() {
                });
                if (addcollect.getHeader().getErrorCode() != null) {
                    if (addcollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        healthyInfoDetail();
                    } else {
                        ViewUtils.showShortToast(mContext.getString(R.string.collectione_fail));
                    }
                }
                break;
            case 402015://取消收藏
                ResultData<Object> delCollect = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<Object>>() {
                });
                if (delCollect.getHeader().getErrorCode() != null) {
                    if (delCollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        healthyInfoDetail();
                    } else {
                        ViewUtils.showShortToast(mContext.getString(R.string.delete_fail));
                    }
                }
                break;
            case 2060014://点赞
                super.onSuccess(result, headers, url, actionId);
                // Handles both article praise and comment praise, since both use action 2060014.
                ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<Object>>() {
                });
                if (appraiseData.getHeader().getErrorCode()!=null) {
                    if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        healthyInfoDetail();
                    } else if(appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2050012://你可能会喜欢,从后台取数据
                super.onSuccess(result, headers, url, actionId);
                mgoodsDate = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<GoodsData>>() {
                });
                // Every link in the chain is checked, so a null result, header or code falls into
                // the failure toast.
                if (mgoodsDate != null && mgoodsDate.getHeader() != null &&
                        mgoodsDate.getHeader().getErrorCode() != null &&
                        mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    // An empty recommendation list hides the "more" row, and the grid adapter
                    // keeps whatever data it had.
                    if (mgoodsDate.getBody().getYzRecommend().size()>0) {
                        mServiceRecommendAdapter.setData(mgoodsDate.getBody().getYzRecommend());
                    }else {
                        moreRecommendLl.setVisibility(View.GONE);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.fail);
                    LogUtils.i(TAG, "失败");
                }
                hideProgressBar();
                break;

        }
        hideProgressBar();
    }



    private AdapterView.OnItemClickListener onFamilyRecommendListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the same yzRecommend list that fed the adapter, and that item's
            // URL and name open in WebViewActivity.
            if(mgoodsDate!=null) {
                Intent intent = new Intent(HealthyInforDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsUrl());
                intent.putExtra("title1", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsName());
                startActivity(intent);
            }
        }
    };
    /**
     * initView overwrites this before the WebView loads anything.
     */
    private String detailUrl = "https://www.baidu.com/";//链接

    private void showShare() {
        // The combined length of title and abstract decides whether the share text is trimmed.
        shareTitleAndContent = shareTitle +content;
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        Log.i("thumbUrl++++",""+thumbUrl);
        Log.i("shareTitle++++",""+shareTitle);
        // Over 38 characters, the body is cut so that title plus body fits 38. Example: a
        // 10-character title and a 40-character abstract give 50 > 38, and 40 > 28, so the text is
        // the first 28 characters plus "...". Math.max keeps the cut at zero when the title alone
        // reaches 38.
        if (shareTitleAndContent.length()>38){
            oks.setTitle(shareTitle);
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            }
            else if (!TextUtils.isEmpty(shareTitle)&& content.length()> 38 - shareTitle.length()) {
                oks.setText(content.substring(0, Math.max(0, 38 - shareTitle.length())) + "...");
            }
            else if (content.length() >38) {
                oks.setText(content.substring(0, 38) + "...");
            }
            else{
                oks.setText(content);
            }
        }else{
            oks.setTitle(shareTitle);
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            } else {
                oks.setText(content);
            }
        }
        // url：在微信、微博，Facebook等平台中使用
        oks.setUrl(AppContant.SHARE_OF_HALTHYINFO+"scienceId="+scienceId+"&currentUserId=0&serverUrl="+AppContant.SERVER_HOST+"&schema="+AppContext.userInfo.getSchema());//设置分享的页面
        if (thumbUrl!=null){
            URL urlL= null;
            try {
                urlL = new URL(thumbUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URI uri=null;
            if (urlL!=null){
                try {
                    // The multi-argument URI constructor percent-encodes characters a URL may not
                    // hold, such as spaces, so converting back gives an encoded image URL. If the
                    // URI step fails, the unencoded URL is kept.
                    uri =new URI(urlL.getProtocol(), urlL.getUserInfo(),urlL.getHost(), urlL.getPort(), urlL.getPath(), urlL.getQuery(), urlL.getRef());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (uri!=null){
                try {
                    urlL = uri.toURL();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            oks.setImageUrl(urlL.toString());
        }else {
            // Articles without a thumbnail share a fixed icon instead.
            oks.setImageUrl(AppContant.SHARE_OF_HALTHYINFO_ICON);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //微博不使用原始标题
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    if (shareTitleAndContent.length()>38){
                        paramsToShare.setText(shareTitle +"-"+content.substring(0, Math.max(0, 38 - shareTitle.length())) + "..."+AppContant.SHARE_OF_HALTHYINFO+"scienceId="+scienceId+"&currentUserId=0&serverUrl="+AppContant.SERVER_HOST+"&schema="+AppContext.userInfo.getSchema()+"&isInit=1");
                    }else {
                        paramsToShare.setText(shareTitle + "-"+content+AppContant.SHARE_OF_HALTHYINFO+"scienceId="+scienceId+"&currentUserId=0&serverUrl="+AppContant.SERVER_HOST+"&schema="+AppContext.userInfo.getSchema()+"&isInit=1");
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Praises the whole article using infomationId, which stays null until a detail response has
     * been handled.
     */
    private void appraise() {

        HashMap<String, String> map = new HashMap<>();
        map.put("infomationId", infomationId);
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId",AppContext.userInfo.getUserId());
        map.put("flag","1");

        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 2060014);
    }

    private String infomationId;

    private void goods() {
        HashMap<String, String> map = new HashMap<>();
        // The schema is taken from the user only when an openId exists; otherwise the field's
        // current value, null at first, is sent.
        if (AppContext.userInfo.getOpenId()!=null){
            schema= AppContext.userInfo.getSchema();
        }
        map.put("schema", schema);
        RequestManager.getInstance().postObject(map, HealthyInforDetailActivity.this, 2050012);
    }
    /**
     * Gates opening the comments screen: set on a successful detail load, and cleared on launch
     * and on any failed request.
     */
    private boolean loadComplete;
    @Override
    public void onFailure(String error, String url, int actionId) {
        super.onFailure(error, url, actionId);
        hideProgressBar();
        loadComplete=false;
        ViewUtils.showShortToast(R.string.network_timeout);
    }
    /**
     * Looks these up by plain findViewById, since these three views have no binder fields.
     */
    private void findId() {
        title = (TextView) findViewById(R.id.title_tv);
        years = (TextView) findViewById(R.id.years_tv);
        time = (TextView) findViewById(R.id.time_tv);
    }

    /**
     * appraiseAdapter is created in initView, while the comment list itself is shown through
     * appraiseHealthyInfoDetailAdapter, which each detail response rebuilds.
     */
    AppraiseAdapter appraiseAdapter;
    AppraiseHealthyInfoDetailAdapter appraiseHealthyInfoDetailAdapter;
}
