package com.neusoft.lanxi.background;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetworkReciver (the manifest's receiver of connectivity changes). On mobile data it tells
 * the screens that play videos, which ask before playing on (the service tab here); Wi-Fi asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** The service tab of the home screen, its video and the receivers in place. */
    private static Activity serviceTab() throws Exception {
        Harness.server();
        Activity home = Harness.signIn();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        Harness.settle(300);
        return home;
    }

    /** The system's broadcast of a connectivity change, Wi-Fi and mobile data in the given states. */
    private static void connectivity(NetworkInfo.State wifi, NetworkInfo.State mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(wifi);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(mobile);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mobileDataAsksBeforePlaying() throws Exception {
        serviceTab();
        connectivity(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(ask.getContext().getString(R.string.phone_connect),
                ((TextView) ask.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void wifiAsksNothing() throws Exception {
        serviceTab();
        Dialog before = ShadowDialog.getLatestDialog();
        connectivity(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
