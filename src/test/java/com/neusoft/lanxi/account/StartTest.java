/*
 * Starts the splash the way the launcher does and follows it to the login or home screen,
 * depending on whether a signed-in account was saved earlier in the test. The update test raises
 * the server's version by posting an edited copy of the seed data to __reset. It then walks the
 * prompt, the storage permission request, the download held by Robolectric's download manager
 * shadow, and the completion broadcast, ending at the install intent. tearDown clears the static
 * version afterwards.
 */
package com.neusoft.lanxi.account;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.LoginActivity;
import com.neusoft.lanxi.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's way on (saved account or not) and the update prompt through
 * the download to the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept from setUp to build the __reset and download URLs and to compare against them.
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        host = Harness.server();
    }

    @After
    public void tearDown() {
        // the splash keeps the server's version in a static field: later tests start from none
        AppContext.versionNum = 0;
    }

    /** Starts the launcher screen as the system does and returns the screen it moves on to. */
    private Activity startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent gives the splash the same intent the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Harness.start(SplashActivity.class, launch);
        // After 1000 ms the splash has moved on and must be finishing; next then returns what it
        // started.
        Harness.settle(1000);
        assertTrue(splash.isFinishing());
        return Harness.next(splash);
    }

    @Test
    public void startWithoutSavedAccountOpensLogin() throws Exception {
        assertEquals(LoginActivity.class, startApp().getClass());
    }

    @Test
    public void startWithSavedAccountOpensHome() throws Exception {
        // Signing in saves the account that the splash later finds.
        Harness.signIn();
        AppContext.userInfo = null; // a new process: only the saved account is left
        Activity next = startApp();
        assertEquals(HomeActivity.class, next.getClass());
        // The splash has reloaded the saved account into AppContext.userInfo.
        assertEquals("1001", AppContext.userInfo.getUserId());
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // The path is relative, so the test must run from the directory that holds stubs. Raising
        // the first version entry to 2 and posting the whole seed to __reset is what brings up the
        // update prompt below.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        seed.getJSONArray("version").getJSONObject(0).put("versionNum", "2");
        Harness.http("POST", host + "__reset", seed.toJSONString());
        Application app = RuntimeEnvironment.getApplication();

        Activity login = startApp();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The title is compared by resource text, so the latest dialog must be the update prompt
        // and not some other dialog.
        assertEquals(app.getString(R.string.has_new_version), ((TextView) prompt.findViewById(R.id.dialog_title)).getText().toString());
        prompt.findViewById(R.id.positive_button).performClick();
        // storage is not granted yet: the app asks for it under its own code, and the user grants it
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // 1000 is the request code the app uses for this permission request.
        assertEquals(1000, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports as granted.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Harness.settle(100);

        // the download went to the system's download manager; play its part: fetch, then report
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.updating_now), ((TextView) progress.findViewById(R.id.dialog_title)).getText().toString());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unfiltered query lists every download; only one was enqueued, so the first row is
        // this one.
        Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        assertEquals(host + "download/lanxi.apk", url);
        // The reply's length serves as both the total size and the amount received below.
        int size = Harness.http("GET", url, null).length();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // another download's completion while this one is still pending leaves the progress shown
        request.setStatus(DownloadManager.STATUS_PENDING);
        // id + 1 matches no download in this test, so the app must ignore this broadcast.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        Harness.settle(100);
        assertTrue(progress.isShowing());
        request.setTotalSize(size);
        request.setBytesSoFar(size);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // After marking the row finished, a change is signalled on the row's URI, and then the
        // completion broadcast is sent with the matching id.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Harness.settle(100);

        // The progress dialog closes and the install prompt becomes the latest dialog. Its
        // positive button starts a view intent for the downloaded package.
        assertFalse(progress.isShowing());
        Dialog install = ShadowDialog.getLatestDialog();
        install.findViewById(R.id.positive_button).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}
