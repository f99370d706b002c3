package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain stand-in for ShareSDK's PlatformDb: the user a {@link Platform} signed in, kept in
 * SharedPreferences ("sharesdk_" + platform name) so that it lasts until removeAccount().
 * Keys: "userId", "token", "nickname", "unionid", "icon".
 */
public class PlatformDb {
    private final SharedPreferences mPrefs;

    PlatformDb(Context context, String platformName) {
        mPrefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return mPrefs.getString(key, "");
    }

    public String getUserId() {
        return get("userId");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserIcon() {
        return get("icon");
    }

    void put(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
    }

    void removeAccount() {
        mPrefs.edit().remove("userId").remove("token").remove("nickname").remove("unionid").remove("icon").commit();
    }
}
