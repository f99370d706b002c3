package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for Umeng's MobclickAgent: the analytics service is not rebuilt, so the page
 * visits it would count are not counted; both calls do nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
