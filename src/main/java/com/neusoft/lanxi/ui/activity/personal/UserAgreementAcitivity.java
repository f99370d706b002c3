/*
 * Shows the user agreement in a WebView, loading the URL passed in the userAgreement_url extra.
 * initView reads the bound fields, so they must already be bound when it runs. Links inside the
 * page open in the same WebView, and a progress bar is shown while each page loads.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;

public class UserAgreementAcitivity extends BaseActivity {
    @Bind(R.id.back_myblood_pressure)
    ImageView backImage;
    @Bind(R.id.title_myblood_pressure)
    TextView title;
    @Bind(R.id.right_myblood_pressure)
    TextView twoTitle;
    @Bind(R.id.webview)
    WebView webView;
    @OnClick(R.id.back_myblood_pressure)
    void back(){
        finish();
    }
    private String userAgreement_url;
    @Override
    protected int initLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent()!=null){
            userAgreement_url = getIntent().getStringExtra("userAgreement_url");
        }
        title.setText(getResources().getString(R.string.user_agreement_title));
        backImage.setImageResource(R.mipmap.blue_return2x);
        twoTitle.setVisibility(View.GONE);
        // JavaScript stays enabled for every page loaded here, including links followed from the
        // agreement.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at each page start and hidden in onPageFinished, so each redirect or
                // followed link shows it again.
                showProgressBar("", true, false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressBar();
            }
        });
        // A null or empty URL leaves the WebView blank.
        if(!TextUtils.isEmpty(userAgreement_url)) {
            webView.loadUrl(userAgreement_url);
        }
    }
}
