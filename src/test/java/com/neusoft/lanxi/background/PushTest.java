/*
 * Sends pushes through the push library's delivery call, runs the intent service it starts on the
 * test thread, drains the main looper, and reads the notifications the shadow notification manager
 * holds. The report test first opens the personal screen, so its message icon can be checked once
 * the push has been handled. The calendar test creates a reminder for today through server action
 * 402009, follows the notification's intent into WebViewActivityTextTitle, and checks the reminder
 * count through action 402003. The dialog test checks PushDialogActivity's fields and the server's
 * greeting count through action 202001.
 */
package com.neusoft.lanxi.background;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.service.UmengPushIntentService;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.PushDialogActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivityTextTitle;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push reaches UmengPushIntentService as the push service hands it on (PushAgent), which
 * posts its notification; a report's push lights the message icon (BloodPressureSugarPushReciver and
 * the screens' receiver); a calendar reminder opens WebViewActivityTextTitle; PushDialogActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers the push and runs the service that it starts; returns the notifications shown. */
    private static List<Notification> push(String json) throws Exception {
        // deliverMessage must accept the JSON; the service intent it starts is then taken from the
        // shadow application.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PushAgent.getInstance(app).deliverMessage(json));
        Intent started = shadowOf(app).getNextStartedService();
        // Building the service with that intent and calling handleIntent runs the service's work
        // on the test thread.
        Robolectric.buildIntentService(UmengPushIntentService.class, started).create().handleIntent();
        // Idling the main looper runs whatever the service posted there before the notifications
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns every notification posted so far, not only this push's.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent target(Notification n) {
        // The pending intent's saved intent is the one the notification would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void reportPushNotifiesAndLightsTheMessageIcon() throws Exception {
        Harness.server();
        Activity home = Harness.signIn();
        // The left head button opens the personal screen, which holds the message icon checked at
        // the end.
        Harness.click(home, R.id.left_head_imgbtn);
        Activity me = Harness.next(home);
        // Type 6 carries the member's user id, year and month, which the report screen's intent is
        // expected to carry on.
        List<Notification> shown = push("{\"title\":\"血压月报\",\"text\":\"妈妈的5月血压月报\","
                + "\"extra\":{\"type\":\"6\",\"userId\":\"1002\",\"year\":\"2024\",\"month\":\"5\"}}");
        assertEquals(1, shown.size());
        assertEquals("血压月报", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent report = target(shown.get(0));
        assertEquals(BloodPressureAnalysisReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1002", report.getStringExtra("userId"));
        assertEquals("5", report.getStringExtra("month"));
        // The flag's key is the prefix followed by the signed-in user's id, 1001.
        assertTrue(AppContext.getInstance().getSharePref().getBoolean("blood_pressure_sugar_push1001", false));
        ImageView icon = (ImageView) me.findViewById(R.id.right_message_btn);
        // getCreatedFromResId tells which resource the icon's drawable was built from.
        assertEquals(R.mipmap.ic_blue_has_message_2x, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pushIsDroppedWhenNoOneIsSignedIn() throws Exception {
        // This test has no server and no sign-in, so nothing is posted.
        assertEquals(0, push("{\"title\":\"蓝溪\",\"text\":\"欢迎\",\"extra\":{\"type\":\"3\"}}").size());
    }

    @Test
    public void calendarReminderOpensTodaysPageWhichStopsTheReminder() throws Exception {
        Harness.server();
        Harness.signIn();
        // The date is formatted with unpadded month and day, for example 5 rather than 05.
        Harness.action(402009, "{\"userId\":\"1001\",\"calendarName\":\"结婚纪念日\",\"calendarType\":\"2\",\"calendarYMD\":\""
                + new SimpleDateFormat("yyyy-M-d").format(new Date()) + "\",\"solarLunar\":\"1\",\"drinkingQuantity\":\"1\"}");
        List<Notification> shown = push("{\"title\":\"今日提醒\",\"text\":\"结婚纪念日\",\"extra\":{\"type\":\"4\"}}");
        // The newest notification is the reminder's.
        Intent page = target(shown.get(shown.size() - 1));
        assertEquals(WebViewActivityTextTitle.class.getName(), page.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the notification's
        // intent.
        ActivityController<WebViewActivityTextTitle> controller = Robolectric.buildActivity(WebViewActivityTextTitle.class, page).setup();
        final Activity web = controller.get();
        assertEquals(web.getString(R.string.family_calendar_remind_title),
                ((TextView) web.findViewById(R.id.title_myblood_pressure)).getText().toString());
        Harness.settle(500);
        // The count is taken before the click, so the wait below ends only on a toast shown after
        // it.
        final int toasts = ShadowToast.shownToastCount();
        Harness.click(web, R.id.remind_never_tv);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        }, 10000);
        // After remind-never, the signed-in user has no calendar reminders left.
        assertEquals("0", Harness.action(402003, "{\"userId\":\"1001\"}").getJSONObject("body").getString("calendarCount"));
        // another page delivered to the open screen replaces the first
        String other = System.getProperty("lanxi.host") + "html/service-detail.html";
        // newIntent goes to the running activity, which is expected to switch title and page
        // instead of opening another.
        controller.newIntent(new Intent().putExtra("navTitle", "服务详情").putExtra("url", other));
        assertEquals("服务详情", ((TextView) web.findViewById(R.id.title_myblood_pressure)).getText().toString());
        assertEquals(other, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // opened from the reminder after signing out, its two buttons keep nothing for nobody
        AppContext.userInfo = null;
        // This is a second activity built from the same intent, now with no signed-in user.
        Activity signedOut = Robolectric.buildActivity(WebViewActivityTextTitle.class, page).setup().get();
        int shownBefore = ShadowToast.shownToastCount();
        Harness.click(signedOut, R.id.remind_never_tv);
        Harness.click(signedOut, R.id.remind_tomorrow_tv);
        Harness.settle(500);
        assertEquals(shownBefore, ShadowToast.shownToastCount());
    }

    @Test
    public void pushDialogShowsTheGreetingAndMarksItRead() throws Exception {
        Harness.server();
        Harness.signIn();
        // The name and content extras fill in the greeting.
        ActivityController<PushDialogActivity> controller = Robolectric.buildActivity(PushDialogActivity.class,
                new Intent().putExtra("name", "妈妈").putExtra("content", "早上好")).setup();
        Activity dialog = controller.get();
        assertTrue(Harness.screen(dialog).contains("早上好"));
        // A new intent replaces both fields on the dialog that is already open.
        controller.newIntent(new Intent().putExtra("name", "爸爸").putExtra("content", "晚上好"));
        assertEquals("爸爸", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("晚上好", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Harness.click(dialog, R.id.btn_ok);
        assertTrue(dialog.isFinishing());
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The reply's toString holds the greeting data as an escaped JSON string, so the
                // match looks for backslash-quoted keys. The wait ends once helloNum is no longer
                // 1.
                return !Harness.action(202001, "{\"userId\":\"1001\"}").toString().contains("\\\"helloNum\\\":\\\"1\\\"");
            }
        }, 10000);
    }
}
