package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Plain stand-in for ShareSDK's OnekeyShare (the share service is not rebuilt). It offers no
 * choice of platform: show() shares the title, text, url and image url to {@link Wechat}, the one
 * platform the app signs in with, after the customize callback has had its say.
 */
public class OnekeyShare {
    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private ShareContentCustomizeCallback mCallback;

    /** Sign-in through a client app is off for sharing; the stand-in has none, so it changes nothing. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        Platform platform = new Wechat(context);
        if (mCallback != null) {
            mCallback.onShare(platform, mParams);
        }
        platform.share(mParams);
        Log.i("OnekeyShare", "shared to " + platform.getName());
    }
}
