package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;

/**
 * 测量记录: the web page of a member's measurements, titled "familyName". A caller's "url" is shown
 * as given; otherwise the page comes from "difference" (1 blood pressure, 2 blood sugar, 3 ECG,
 * 4 body fat, 6 sleep, 7 body fat card, 8 sleep report) on SERVER_HOST's html/ pages, with the
 * member, device and user ids, the report "time" and the server, tenant and openId in the query.
 */
public class OtherStatusActivity extends WebViewActivity {

    /**
     * Pages by "difference"; 5 (the device service page) always comes with its url.
     */
    private static final String[] PAGES = {null, "blood-pressure-history", "blood-sugar-history", "ecg-history",
            "body-fat-history", null, "sleep-history", "body-fat-infor", "sleep-report"};

    @Override
    protected String pageTitle(Intent intent) {
        String familyName = intent.getStringExtra("familyName");
        return TextUtils.isEmpty(familyName) ? getString(R.string.other_status_title) : familyName;
    }

    @Override
    protected String pageUrl(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            return intent.getStringExtra("url");
        }
        int difference;
        try {
            difference = Integer.parseInt(intent.getStringExtra("difference"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (difference < 0 || difference >= PAGES.length || PAGES[difference] == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(AppContant.SERVER_HOST + "html/" + PAGES[difference] + ".html?serverUrl="
                + AppContant.SERVER_HOST + "&tenant=" + AppContant.TENANT);
        for (String key : new String[]{"memberId", "deviceId", "deviceNo", "userId"}) {
            if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                url.append('&').append(key).append('=').append(intent.getStringExtra(key));
            }
        }
        // "time" already reads "&startTime=..&endTime=.."
        if (!TextUtils.isEmpty(intent.getStringExtra("time"))) {
            url.append(intent.getStringExtra("time"));
        }
        if (AppContext.userInfo != null) {
            url.append("&openId=").append(AppContext.userInfo.getOpenId());
        }
        return url.toString();
    }
}
