package cn.sharesdk.framework;

import android.content.Context;

/**
 * Plain stand-in for ShareSDK's entry class (the share service is not rebuilt): there is nothing
 * to start or stop, and getPlatform gives the named {@link Platform}.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
