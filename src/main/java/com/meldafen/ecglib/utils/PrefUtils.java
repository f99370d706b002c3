/*
 * Every call opens the named preferences file in private mode and reads or writes one key, so the
 * writer and the reader must pass the same prefName.
 */
package com.meldafen.ecglib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，调用方给出文件名（如 "zrq_share.pref"）和键。
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String prefName, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the write is done; its
        // success flag is not used here.
        prefs(context, prefName).edit().putString(key, value).commit();
    }

    /**
     * 未保存过时返回 ""。
     */
    public static String getString(Context context, String prefName, String key) {
        return prefs(context, prefName).getString(key, "");
    }

    public static String getPref(Context context, String prefName, String key) {
        // Same as getString, including "" for a key that was never saved.
        return getString(context, prefName, key);
    }

    public static boolean getBoolean(Context context, String prefName, String key, boolean defValue) {
        return prefs(context, prefName).getBoolean(key, defValue);
    }
}
