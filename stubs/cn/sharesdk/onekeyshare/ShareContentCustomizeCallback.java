package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Plain stand-in for ShareSDK's ShareContentCustomizeCallback: lets the app change what is shared
 * to a platform just before {@link OnekeyShare} shares it.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
