package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Plain stand-in for Umeng's UTrack: the push service's statistics are not rebuilt, so a click
 * is only logged.
 */
public class UTrack {
    private static final UTrack sInstance = new UTrack();

    public static UTrack getInstance(Context context) {
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "message clicked: " + msg.title);
    }
}
