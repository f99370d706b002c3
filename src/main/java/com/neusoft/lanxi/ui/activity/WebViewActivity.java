/*
 * Shows one web page in a WebView under a title bar with a back button, and takes the page's title
 * and url from the launching intent through pageTitle and pageUrl, which OtherStatusActivity
 * overrides. initView reads the title first, so the WebChromeClient can tell whether the page's
 * own title should fill an empty one, and then loads the url only when it is non-empty. The back
 * key steps back through the WebView's history before it leaves the activity.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.BaseActivity;

/**
 * 网页界面: shows the "url" extra under a title bar. The title is "title1", else the events title
 * when a "flag" is given, else the page's own title. Flagged (event) pages get "&userId=" (the
 * "userId" extra, else the logged-in user) when their url has none.
 */
public class WebViewActivity extends BaseActivity {
    protected WebView mWebView;
    protected TextView titleTv;

    @Override
    protected int initLayout() {
        return R.layout.screens_activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.title_myblood_pressure);
        findViewById(R.id.back_myblood_pressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are switched on before any load, so the first page already
        // runs with them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        //不使用系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The title is final because the chrome client below captures it, and an empty value is
        // what lets the page's title through.
        final String title = pageTitle(getIntent());
        titleTv.setText(title);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A non-empty title from pageTitle always wins. An empty one is replaced each time
                // a page reports its title, so in-page navigation updates it too.
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        String url = pageUrl(getIntent());
        // A null or empty url leaves the WebView blank, for example when OtherStatusActivity gets
        // an unknown "difference".
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 标题, empty to take the page's own title
     */
    protected String pageTitle(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("title1"))) {
            return intent.getStringExtra("title1");
        }
        return TextUtils.isEmpty(intent.getStringExtra("flag")) ? "" : getString(R.string.lanxi_active);
    }

    /**
     * 加载的网址
     */
    protected String pageUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        String userId = intent.getStringExtra("userId");
        // The logged-in user is the fallback only when the intent has no userId. With neither,
        // nothing is appended.
        if (TextUtils.isEmpty(userId) && AppContext.userInfo != null) {
            userId = AppContext.userInfo.getUserId();
        }
        // Example: url "a.html?x=1" with flag "1" and userId "7" becomes "a.html?x=1&userId=7". A
        // url that already contains "userId=", or an intent without a flag, is returned unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(intent.getStringExtra("flag"))
                && !url.contains("userId=") && !TextUtils.isEmpty(userId)) {
            url += "&userId=" + userId;
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        // 网页内可后退时先后退
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
