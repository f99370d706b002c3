/*
 * Watches connectivity changes by reading the Wi-Fi and mobile states from ConnectivityManager.
 * When either network is connected it sends the mobile_network broadcast. A mobile-only connection
 * also posts a connect event on EventBus, unless a network dialog is showing.
 */
package com.neusoft.lanxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.neusoft.lanxi.common.AppContext;

import org.simple.eventbus.EventBus;

/**
 * 网络状态监听者
 */
public class NetworkReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断网络状态变化
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        // Each state stays null when the system reports no network of that type. A null state
        // skips the first two branches.
        android.net.NetworkInfo.State wifiState = null, mobileState = null;
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                .getState() != null) {
            mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState();
        }
        // Example: Wi-Fi DISCONNECTED and mobile CONNECTED lands here. With both CONNECTED, this
        // test and the next one fail, and the Wi-Fi branch below sends the broadcast without the
        // connect event.
        if (wifiState != null && mobileState != null
                && android.net.NetworkInfo.State.CONNECTED != wifiState
                && android.net.NetworkInfo.State.CONNECTED == mobileState) {
            sendBroadcast(context);
            // 手机网络连接成功
            if (!AppContext.networkStateDialogShow) {
                // Posted with an empty payload and the tag connect, and only while
                // AppContext.networkStateDialogShow is false.
                EventBus.getDefault().post("", "connect");
            }
        } else if (wifiState != null && mobileState != null
                && android.net.NetworkInfo.State.CONNECTED != wifiState
                && android.net.NetworkInfo.State.CONNECTED != mobileState) {
            // 手机没有任何的网络
        } else if (wifiState != null && android.net.NetworkInfo.State.CONNECTED
                == wifiState) {
            // 无线网络连接成功
            sendBroadcast(context);
        }
    }

    /**
     * The Wi-Fi and mobile paths send this same action with the same fixed message extra, so
     * listeners cannot tell which network came up.
     */
    public void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.neusoft.android_broadcast.mobile_network");
        intent.putExtra("message", "mobileNetwork");
        context.sendBroadcast(intent);
    }
}
