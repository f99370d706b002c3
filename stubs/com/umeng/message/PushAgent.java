package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Plain stand-in for Umeng's PushAgent (the push service is not rebuilt; nothing goes over the
 * network). enable() registers this install: its device token, made once and kept in
 * SharedPreferences "umeng_push", goes to the callback on the main thread and is then given by
 * getRegistrationId(); disable() unregisters. A push reaches the app through
 * {@link #deliverMessage}, the stand-in's own addition in place of the service.
 */
public class PushAgent {
    private static PushAgent sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private Class<? extends UmengBaseIntentService> mServiceClass;

    private PushAgent(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    public void enable(final IUmengRegisterCallback callback) {
        if (mPrefs.getString("token", "").length() == 0) {
            mPrefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        mPrefs.edit().putBoolean("enabled", true).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegistered(getRegistrationId());
            }
        });
    }

    public void disable(final IUmengUnregisterCallback callback) {
        mPrefs.edit().putBoolean("enabled", false).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUnregistered(getRegistrationId());
            }
        });
    }

    /** The device token, or "" before the first registration. */
    public String getRegistrationId() {
        return mPrefs.getString("token", "");
    }

    /** Counts an app start in the service's statistics, which are not rebuilt: does nothing. */
    public void onAppStart() {
    }

    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        mServiceClass = serviceClass;
    }

    /**
     * Stand-in only: delivers a push as the service would. While push is enabled and a service
     * class is set, starts that service with messageJson (see UMessage) in the "body" extra and
     * returns true; else returns false.
     */
    public boolean deliverMessage(String messageJson) {
        if (!mPrefs.getBoolean("enabled", false) || mServiceClass == null) {
            return false;
        }
        mContext.startService(new Intent(mContext, mServiceClass).putExtra("body", messageJson));
        return true;
    }
}
