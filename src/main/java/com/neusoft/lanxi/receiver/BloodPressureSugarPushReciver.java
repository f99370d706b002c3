/*
 * Sets a per-user boolean flag in the app's shared preferences each time this receiver gets a
 * broadcast, but only if an account is saved on the device.
 */
package com.neusoft.lanxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.model.BodyData;

public class BloodPressureSugarPushReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharePref =
                AppContext.getInstance().getSharePref();
        SharedPreferences.Editor editor = sharePref.edit();
        BodyData loginData = PersistentUtil.loadAccount(context);
        if(loginData!=null) {
            // The key ends with the user id, so each account keeps its own flag. commit writes
            // synchronously. With no saved account nothing is written.
            editor.putBoolean("blood_pressure_sugar_push" + loginData.getUserId(), true);
            editor.commit();
        }
    }
}
