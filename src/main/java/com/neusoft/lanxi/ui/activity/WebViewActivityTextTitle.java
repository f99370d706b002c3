/*
 * Shows a web page named by the launching Intent under a title bar, with two reminder actions.
 * initView, which onNewIntent also reruns, first asks for the user's calendar ids (action 402003),
 * then picks the title, adds the user id to flagged URLs and loads the page. onSuccess keeps
 * calendarIdList from the 402003 reply. remindNever sends that list back under 402017, and
 * remindTomorrow records the current time in shared preferences.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivityTextTitle extends BaseActivity {
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.title_myblood_pressure)
    TextView titleTv;

    @Bind(R.id.right_gone_tv)
    TextView rightGoneTv;

    @Bind(R.id.remind_never_tv)
    TextView remindNeverTv;

    @Bind(R.id.remind_tomorrow_tv)
    TextView remindTomorrowTv;

    private String url;
    private String title1;
    private String title2;
    /**
     * 1 hides the right-hand label; any other value, including the default 0, shows it with
     * title2.
     */
    private int viewTitle2;
    private String flag;
    private String calendarIdList;

    @OnClick(R.id.back_myblood_pressure)
    void back() {
        finish();
    }

    /**
     * 清空
     */
    @OnClick(R.id.remind_never_tv)
    void remindNever() {
        // calendarIdList comes from the 402003 response and is still null if that response has not
        // arrived yet. With no logged-in user there is nothing to clear.
        if (AppContext.userInfo == null) {
            return;
        }
        Map mMap = new HashMap();
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("calendarIdList", calendarIdList);
        // The server's answer is shown by the 402017 case in onSuccess.
        RequestManager.getInstance()
                .postObject(mMap, this, 402017);

    }

    /**
     * 今日忽略
     */
    @OnClick(R.id.remind_tomorrow_tv)
    void remindTomorrow() {
        // The preference key is the user id, so nothing can be stored without a logged-in user.
        if (AppContext.userInfo == null) {
            return;
        }
        ViewUtils.showShortToast(R.string.today_not_remind);
        SharedPreferences.Editor editor = mSharePref.edit();
        // One entry per user id, holding the current time from CommUtils; a later tap overwrites
        // it. commit() writes synchronously on the main thread.
        editor.putString(AppContext.userInfo.getUserId(), CommUtils.getCurrentDataTime());
        editor.commit();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_text_title;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in initView would still return the first Intent and
        // ignore the new extras.
        setIntent(intent);
        // Rerunning initView sends a fresh 402003 request, resets title and label, and loads the
        // new URL.
        initView(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent newIntent = getIntent();
        // Fires the calendar-id request before the page loads. The reply is asynchronous, so
        // calendarIdList stays unset until it arrives.
        festival();
        // Title precedence is navTitle, then title1, then lanxi_active when a flag is present,
        // else movement_plan. For example, extras title1="A" with flag="x" give "A".
        if (!TextUtils.isEmpty(newIntent.getStringExtra("navTitle"))) {
            title1 = newIntent.getStringExtra("navTitle");
        } else if (!TextUtils.isEmpty(newIntent.getStringExtra("title1"))) {
            title1 = newIntent.getStringExtra("title1");
        } else if (!TextUtils.isEmpty(newIntent.getStringExtra("flag"))) {
            title1 = getString(R.string.lanxi_active);
        } else {
            title1 = getResources().getString(R.string.movement_plan);
        }
        titleTv.setText(title1);
        viewTitle2 = newIntent.getIntExtra("viewTitle2", 0);
        if (viewTitle2 == 1) {
            rightGoneTv.setVisibility(View.INVISIBLE);
        } else {
            rightGoneTv.setVisibility(View.VISIBLE);
            rightGoneTv.setText(title2);
        }

        url = newIntent.getStringExtra("url");
        // Appends the user id only for flagged launches whose URL lacks "&userId=" and when a user
        // id is known. For example, "page?a=1" with user 42 becomes "page?a=1&userId=42"; the "&"
        // expects a query string to be present already.
        if (!TextUtils.isEmpty(newIntent.getStringExtra("flag")) && (TextUtils.isEmpty(url) || !url.contains("&userId="))
                && AppContext.userInfo != null && !TextUtils.isEmpty(AppContext.userInfo.getUserId())) {
            url += "&userId=" + AppContext.userInfo.getUserId();
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired, and goes to
        // the network only when there is no copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setDomStorageEnabled(true); // 做到支持从支持h5本地存储。
        //不使用系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.v("sohot", "页面加载完成");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Only logs progress and page titles; the title bar keeps title1 whatever the page
        // reports.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    Log.v("sohot", "网页加载完成");
                } else {
                    Log.v("sohot", "加载中");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.v("sohot", "标题改变为：" + title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        mWebView.loadUrl(url);

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 402003:
                super.onSuccess(response, headers, url, actionId);
                ResultData<PersonSettingInfoData> personSettingInfoData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<PersonSettingInfoData>>() {
                        });
                // Header and error code are checked for null, but on KEY_SUCCESS the body is read
                // without a null check.
                if (null != personSettingInfoData
                        && null != personSettingInfoData.getHeader()
                        && "KEY_SUCCESS".equals(personSettingInfoData.getHeader().getErrorCode())) {
                    calendarIdList = personSettingInfoData.getBody().getCalendarIdList();
                }
                break;
            case 402017:
                ResultData<BodyData> resultData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<BodyData>>() {
                        });
                // Nothing is shown unless the header carries an error message. On success two
                // toasts follow, "不再提醒" and then the server's message.
                if (null != resultData && null != resultData.getHeader() && null != resultData.getHeader().getErrorMsg()) {
                    if ("KEY_SUCCESS".equals(resultData.getHeader().getErrorCode())) {
                        ViewUtils.showShortToast("不再提醒");
                    }
                    ViewUtils.showShortToast(resultData.getHeader().getErrorMsg());
                }
                break;
        }

    }

    /**
     * With no logged-in user no request is sent, so calendarIdList stays null for remindNever.
     */
    private void festival() {
        if (AppContext.userInfo != null) {
            Map<String, String> params2 = new HashMap<String, String>();
            params2.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
            params2.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(
                    params2, this, 402003);
        }
    }

}
