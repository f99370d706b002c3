/*
 * Checks the home screen's service tab against the stub server: its team and goods, the cached
 * team on later visits, and doctor and manager details with their hours and comments. It also
 * covers dialling and chats with a manager. Each test signs in before it runs and settles after
 * it. serviceTab switches the tab host to index 1 and returns the view of the fragment tagged "2".
 * Screens started from home go through open, which keeps their controllers so that close can
 * destroy them. openChat resets the server with one manager's schedule rewritten, so that she is
 * online or offline.
 */
package com.neusoft.lanxi.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.FamilyServiceTeamData;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.service.ChatActivity;
import com.neusoft.lanxi.ui.activity.service.ComentlistActivity;
import com.neusoft.lanxi.ui.activity.service.DoctorActivity;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab: its home, the doctors and managers, calling them and chatting with them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * The home screen from the sign-in; every test starts its flow here.
     */
    private Activity home;

    @Before
    public void signIn() throws Exception {
        Harness.server();
        home = Harness.signIn();
    }

    /** Runs what the last taps posted (ButterKnife's click guard re-enables itself that way) and lets replies land. */
    @After
    public void settle() throws Exception {
        Harness.settle(300);
    }

    /** The service tab shows the user's team, then opens the banner page and the goods. */
    @Test
    public void serviceHomeShowsTeamAndGoods() throws Exception {
        View tab = serviceTab(home);
        // Gives the team and goods requests time to answer.
        Harness.settle(1500);
        String screen = Harness.screen(home);
        // Each name is followed by its role on the next line of the dump.
        assertTrue(screen, screen.contains("王明\n家庭医生") && screen.contains("陈静\n健康管理师"));
        assertTrue(screen, screen.contains("蓝溪血压计\n199.00"));
        Harness.click(home, R.id.im_page);
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertTrue(banner.getStringExtra("url").endsWith("html/service-detail.html"));
        // With a team shown, the recommended doctors block stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.recomm_doctor).getVisibility());
    }

    /** A second visit shows what the first one cached before the server answers. */
    @Test
    public void serviceHomeShowsCacheBeforeServerAnswers() throws Exception {
        // The first visit caches the team; after that the server is reset with no teams at all.
        serviceTab(home);
        Harness.settle(1500);
        JSONObject seed = seed();
        seed.put("teams", new JSONArray());
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());

        // A new home screen shows the cache at once: two team rows before any answer has arrived.
        Activity again = Harness.start(HomeActivity.class, new Intent());
        View tab = serviceTab(again);
        ListView team = (ListView) tab.findViewById(R.id.family_service_team_lv);
        assertEquals(2, team.getAdapter().getCount());
        assertEquals("陈静", ((FamilyServiceTeamData) team.getAdapter().getItem(1)).getName());
        Harness.settle(1500);
        // Once the empty answer arrives, the team block hides and the recommended doctors show in
        // its place.
        assertEquals(View.GONE, tab.findViewById(R.id.family_service_team).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.recomm_doctor).getVisibility());
        // the first recommended doctors keep their two slides alive
        assertEquals(4, ((ViewPager) tab.findViewById(R.id.recomm_view_paper)).getOffscreenPageLimit());

        // A third visit finds the empty answer cached, so its team list starts with no rows.
        Activity third = Harness.start(HomeActivity.class, new Intent());
        tab = serviceTab(third);
        assertEquals(0, ((ListView) tab.findViewById(R.id.family_service_team_lv)).getAdapter().getCount());
        Harness.settle(1500);
    }

    /** The health managers' list opens a manager, his hours, and all his comments. */
    @Test
    public void managerListOpensDetailAndComments() throws Exception {
        serviceTab(home);
        Harness.click(home, R.id.health_manage);
        // Waits for the DoctorActivity that the tap started and starts it, keeping its controller
        // for close.
        Activity list = open(home, DoctorActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.doctor_listview);
        lv.getAdapter().getView(0, null, lv).performClick();
        Activity detail = open(list, HealthyManagerDetailActivity.class);
        String screen = Harness.screen(detail);
        assertTrue(screen, screen.contains("陈静") && screen.contains("慢病管理\n运动指导"));
        // the score 4.7, cut to one decimal
        assertEquals("4.7", ((TextView) detail.findViewById(R.id.rank_tv)).getText().toString());
        assertTrue(screen, screen.contains("周一至周四\n08:30-11:30  13:30-17:30\n周五至周日"));
        // Checked only in its GONE state against the seed data.
        assertEquals(View.GONE, detail.findViewById(R.id.leave_layout).getVisibility());
        Harness.click(detail, R.id.tv_coment_more);
        Activity comments = open(detail, ComentlistActivity.class);
        assertTrue(Harness.screen(comments).contains("张伟\n很耐心，建议很实用。"));

        // The doctor entry opens a DoctorActivity as well, and its first row must open a home
        // doctor's detail.
        Harness.click(home, R.id.doctor);
        list = open(home, DoctorActivity.class);
        lv = (ListView) list.findViewById(R.id.doctor_listview);
        lv.getAdapter().getView(0, null, lv).performClick();
        Activity doctor = open(list, HomeDoctorDetailActivity.class);
        screen = Harness.screen(doctor);
        assertTrue(screen, screen.contains("心内科主任医师") && screen.contains("降压操 第1集"));

        // hours whose weekend entry comes first are still listed by day, with no "null" day
        JSONObject seed = seed();
        for (Object d : seed.getJSONArray("doctors")) {
            // Manager 4002 gets her weekend hours listed before her weekday hours.
            if (((JSONObject) d).getIntValue("doctorId") == 4002) {
                ((JSONObject) d).put("schedule", JSON.parseArray("[{\"dayWeek\":\"6,7\",\"sTimeAm\":\"09:00\",\"eTimeAm\":\"11:00\","
                        + "\"sTimePm\":\"14:00\",\"eTimePm\":\"16:00\",\"sTimeEv\":\"\",\"eTimeEv\":\"\"},{\"dayWeek\":\"1,2,3,4,5\",\"sTimeAm\":\"08:30\","
                        + "\"eTimeAm\":\"11:30\",\"sTimePm\":\"13:30\",\"eTimePm\":\"17:30\",\"sTimeEv\":\"\",\"eTimeEv\":\"\"}]"));
            }
        }
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
        // Started directly with the doctorid extra, so it loads the data just reset.
        detail = Harness.start(HealthyManagerDetailActivity.class, new Intent().putExtra("doctorid", 4002));
        Harness.settle(1500);
        screen = Harness.screen(detail);
        // The weekday group must come first although it is listed second, and no day label may
        // read "null".
        assertTrue(screen, screen.contains("周一至周五\n08:30-11:30  13:30-17:30\n周六周日\n09:00-11:00  14:00-16:00") && !screen.contains("null"));
    }

    /** Calling: a team doctor's phone button, and a chat's call button, ask, then dial the number. */
    @Test
    public void callingATeamDoctorDialsHisNumber() throws Exception {
        View tab = serviceTab(home);
        Harness.settle(1500);
        teamRow(tab, "王明").findViewById(R.id.phone_btn).performClick();
        // Several dialogs may have been shown by now; the loop keeps the last one in the list
        // whose base context is the home screen.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = ((ContextWrapper) shown.getContext()).getBaseContext() == home ? shown : dialog;
        }
        assertTrue(Harness.screen(home), text(dialog).contains("13900000001"));
        // Confirming starts an ACTION_DIAL intent with the tel: number and closes the dialog.
        dialog.findViewById(R.id.positive_btn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        assertFalse(dialog.isShowing());

        Activity chat = openChat(true);
        // In the chat, the call button asks with the manager's number in content_tv before
        // dialling it.
        Harness.click(chat, R.id.ease_call);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("13900000002", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals("tel:13900000002", shadowOf(chat).getNextStartedActivity().getDataString());
        // The back press finishes the chat, and close then takes it through pause, stop and
        // destroy.
        chat.onBackPressed();
        close(chat);
    }

    /** A team manager's message button opens the chat with her status; offline, her auto reply answers. */
    @Test
    public void offlineManagerAutoReplies() throws Exception {
        Activity chat = openChat(false);
        assertTrue(Harness.screen(chat), Harness.screen(chat).startsWith("陈静(离线)"));
        Harness.type(chat, R.id.ease_input, "您好");
        Harness.click(chat, R.id.ease_send);
        // The auto reply must follow the sent text on the next line.
        assertTrue(Harness.screen(chat), Harness.screen(chat).contains("您好\n稍后回复您。"));
        chat.onBackPressed();
        close(chat);
    }

    /** A message sent in the chat, and one arriving, reach MessageActivity's conversation list. */
    @Test
    public void messagesReachConversationList() throws Exception {
        Activity chat = openChat(true);
        assertTrue(Harness.screen(chat), Harness.screen(chat).startsWith("陈静(在线)"));
        // nanoTime makes the text unique, so its row can be told apart from earlier conversations.
        String text = "复诊时间 " + System.nanoTime();
        Harness.type(chat, R.id.ease_input, text);
        Harness.click(chat, R.id.ease_send);

        chat.onBackPressed();
        close(chat);
        Harness.click(home, R.id.right_head_imgbtn);
        final Activity messages = open(home, MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.ease_conversation_list);
        // the first chat made her a contact, so the app keeps her name
        String sent = text(row(list, text));
        assertTrue(sent, sent.contains("\n陈静\n"));
        // A text from 4002 is delivered through EMClient's chat manager; after settling, its row
        // must show one unread message.
        EMClient.getInstance().chatManager().receiveTxtMessage("4002", "明天上午来吧");
        Harness.settle(200);
        View row = row(list, "明天上午来吧");
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
    }

    /** Opens the chat with manager 陈静 from her team row, she being always online or never. */
    private Activity openChat(boolean online) throws Exception {
        JSONObject seed = seed();
        for (Object d : seed.getJSONArray("doctors")) {
            // Only manager 4002's schedule changes; the other doctors keep the seed's values.
            if (((JSONObject) d).getIntValue("doctorId") == 4002) {
                ((JSONObject) d).put("schedule", JSON.parseArray(online
                        ? "[{\"dayWeek\":\"1,2,3,4,5,6,7\",\"sTimeAm\":\"00:00\",\"eTimeAm\":\"24:00\"}]" : "[]"));
            }
        }
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
        View tab = serviceTab(home);
        Harness.settle(1500);
        teamRow(tab, "陈静").findViewById(R.id.tv_messsage).performClick();
        return open(home, ChatActivity.class);
    }

    private static JSONObject seed() throws Exception {
        // Parsed anew on each call, so edits to the returned object never carry over into the next
        // call.
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
    }

    /** Switches home to the service tab; its view is made at once, before any request is answered. */
    private static View serviceTab(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        FragmentActivity activity = (FragmentActivity) home;
        // The pending transactions run first so that the fragment tagged "2" exists; without it
        // findFragmentByTag gives null and getView throws NullPointerException.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private static View teamRow(View tab, String name) {
        return row((ListView) tab.findViewById(R.id.family_service_team_lv), name);
    }

    private static View row(ListView list, String text) {
        // Only the rows laid out as children are searched, and the first one whose text contains
        // the given string is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Controllers of the activities started through open, keyed by the activity; close removes
     * each entry.
     */
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<Activity, ActivityController<? extends Activity>>();

    /** Waits for the activity that from starts, of the expected class, and starts it. */
    private Activity open(final Activity from, Class<? extends Activity> expected) throws Exception {
        ActivityController<? extends Activity> controller = Harness.opened(from, expected);
        opened.put(controller.get(), controller);
        return controller.get();
    }

    /** Takes a finished activity off the screen as the system would. */
    private void close(Activity activity) {
        assertTrue(activity.isFinishing());
        // remove gives null for an activity that open did not start, and the call chain then fails
        // with NullPointerException.
        opened.remove(activity).pause().stop().destroy();
    }

    private static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    /**
     * Depth first: each TextView adds its text and a newline, then each child of a ViewGroup adds
     * its own text in order; a row with name and role views gives "name\nrole\n".
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
