/*
 * Exercises the message screens under Robolectric after a shared sign-in: the conversation list,
 * the server's report messages and the blood-pressure report they lead to, an incoming chat
 * message, deletion by long press, and the notice list opening a web page. messages() opens the
 * list and read() asks the server for the first report message's read flag, so a test can compare
 * the server with the screen. Tests run independently; each starts from the login in signIn, and
 * the server harness holds whatever a step changed.
 */
package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.NotifyActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.MessagesFromServerActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices and messages: the server's report messages leading to the month's report, a
 * doctor's chat message arriving in the list, deleting a message, and the notices' web page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Runs before each test and reuses MedicationTest's login, so every screen sees the same
     * signed-in user.
     */
    @Before
    public void signIn() throws Exception {
        MedicationTest.login();
    }

    /**
     * Starts the list with an empty intent, then lets pending work run for 500 ms so rows have
     * loaded before a test reads them.
     */
    static Activity messages() throws Exception {
        Activity a = Harness.start(MessageActivity.class, new Intent());
        Harness.settle(500);
        return a;
    }

    static String read() throws Exception {
        // Reads body.messageList[0].haveRead straight from the server for user 1001, not from the
        // screen, so a test can see when opening a message changed it; an empty list makes this
        // throw.
        return Harness.action(4030202, "{\"userId\":\"1001\",\"type\":\"1\"}").getJSONObject("body").getJSONArray("messageList")
                .getJSONObject(0).getString("haveRead");
    }

    @Test
    public void reportMessageOpensTheMonthsReport() throws Exception {
        Activity list = messages();
        assertTrue(Harness.screen(list), Harness.screen(list).contains("妈妈的5月血压月报"));
        ListView lv = (ListView) list.findViewById(R.id.ease_conversation_list);
        // Clicks the first row; Harness.next returns the activity that click started.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity reports = Harness.next(list);
        assertTrue(reports instanceof MessagesFromServerActivity);
        Harness.settle(500);
        assertTrue(Harness.screen(reports).contains("2024年5月血压月报已生成"));
        lv = (ListView) reports.findViewById(R.id.massages_lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Checked after the row click but before the report has settled: the test expects "0" here
        // and "1" only once the report screen has loaded.
        assertEquals("0", read());
        Activity report = Harness.next(reports);
        assertTrue(report instanceof BloodPressureAnalysisReportActivity);
        Harness.settle(500);
        assertEquals("李秀英", MedicationTest.text(report, R.id.tv_username));
        assertEquals("2024年05月", MedicationTest.text(report, R.id.tv_report_time));
        assertEquals("1", read());
    }

    @Test
    public void doctorsChatMessageArrivesInTheList() throws Exception {
        Activity list = messages();
        // Injects an incoming text from sender 4001 through the chat client; the 200 ms settle
        // gives the list time to redraw before its text is read.
        EMClient.getInstance().chatManager().receiveTxtMessage("4001", "记得按时服药");
        Harness.settle(200);
        assertTrue(Harness.screen(list), Harness.screen(list).contains("记得按时服药"));
    }

    @Test
    public void longPressDeletesAMessage() throws Exception {
        Activity list = messages();
        ListView lv = (ListView) list.findViewById(R.id.ease_conversation_list);
        // Calls the long-click listener directly instead of sending a touch; the popup it opens is
        // fetched as the application's latest popup window, and its tv_min view is clicked to
        // delete.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_min).performClick();
        Harness.settle(500);
        // After one delete the server should hold exactly one message for user 1001, and the
        // report conversation must be gone from the screen.
        assertEquals(1, Harness.action(4030201, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("messageList").size());
        assertTrue(Harness.screen(list), !Harness.screen(list).contains("妈妈的5月血压月报"));
        // Row 0 is now the remaining conversation, so this second delete removes the system notice
        // row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_min).performClick();
        Harness.settle(500);
        assertTrue(Harness.screen(list), !Harness.screen(list).contains("系统通知"));
    }

    @Test
    public void noticeOpensItsPage() throws Exception {
        Activity notify = Harness.start(NotifyActivity.class, new Intent());
        ListView lv = (ListView) notify.findViewById(R.id.notify_listview);
        // Two notices are expected; the second, at position 1, is clicked and must open
        // WebViewActivity.
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Activity page = Harness.next(notify);
        assertTrue(page instanceof WebViewActivity);
        // The URL is read from the page's WebView through its Robolectric shadow, as the last one
        // it loaded.
        assertEquals("https://www.baidu.com", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
