package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Plain stand-in for ShareSDK's PlatformActionListener: told by a {@link Platform} how an action
 * (Platform.ACTION_USER_INFOR, Platform.ACTION_SHARE) ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
