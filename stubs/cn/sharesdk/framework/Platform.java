package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * Plain stand-in for ShareSDK's Platform: the sign-in and share service is not rebuilt and nothing
 * goes over the network. The service's account on this install is made once (an id and a unionid,
 * kept in SharedPreferences "sharesdk_" + name + "_account"). showUser() signs it in: it fills the
 * db (so isValid() holds until removeAccount()) and reports to the listener's onComplete, on the main
 * thread, ACTION_USER_INFOR with the user: "openid", "unionid", "nickname", "headimgurl" (empty).
 * share() reports ACTION_SHARE with the shared params.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context mContext;
    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    public Platform(Context context, String name) {
        mContext = context;
        mName = name;
        mDb = new PlatformDb(context, name);
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** True while a signed-in user is kept. */
    public boolean isValid() {
        return !TextUtils.isEmpty(mDb.getToken());
    }

    public void removeAccount() {
        mDb.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Chooses sign-in through the client app or a web page; the stand-in has neither, so it changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        PlatformDb accountDb = new PlatformDb(mContext, mName + "_account");
        if (TextUtils.isEmpty(accountDb.getUserId())) {
            accountDb.put("userId", "o" + UUID.randomUUID().toString().replace("-", ""));
            accountDb.put("unionid", "u" + UUID.randomUUID().toString().replace("-", ""));
        }
        String openId = accountDb.getUserId();
        final HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("openid", openId);
        user.put("unionid", accountDb.get("unionid"));
        user.put("nickname", mName + "_" + openId.substring(openId.length() - 6));
        user.put("headimgurl", "");
        mDb.put("userId", openId);
        mDb.put("token", UUID.randomUUID().toString());
        mDb.put("unionid", (String) user.get("unionid"));
        mDb.put("nickname", (String) user.get("nickname"));
        mDb.put("icon", "");
        report(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<String, Object>(params.mValues));
    }

    private void report(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** What a share sends: "title", "text", "url", "imageUrl". */
    public static class ShareParams {
        final HashMap<String, Object> mValues = new HashMap<String, Object>();

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }
    }
}
