/*
 * Keeps a single account as a JSON string under one key of a private SharedPreferences file.
 * saveAccount overwrites it, loadAccount parses it back through JsonUtils, and loginOut removes
 * it.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.neusoft.lanxi.model.BodyData;

/**
 * 登录账号的本地保存：登录成功后保存，启动时读取(有则自动登录)，退出登录时清除。
 */
public class PersistentUtil {

    private static final String PREF_NAME = "lanxi_account";
    private static final String KEY_ACCOUNT = "account";

    public static void saveAccount(Context context, BodyData account) {
        // commit writes synchronously before returning; its success flag is ignored.
        getPref(context).edit().putString(KEY_ACCOUNT, JSON.toJSONString(account)).commit();
    }

    /**
     * 保存的账号，没有(或已退出登录)时为 null
     */
    public static BodyData loadAccount(Context context) {
        String json = getPref(context).getString(KEY_ACCOUNT, null);
        // A missing key gives null directly, and text that fails to parse also ends as null
        // through JsonUtils.
        return json == null ? null : JsonUtils.fromJson(json, BodyData.class);
    }

    public static void loginOut(Context context) {
        getPref(context).edit().remove(KEY_ACCOUNT).commit();
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
