/*
 * Checks the greetings list reached from the home page's heart and the favourites list reached
 * from the my page, both against the stub server. The greeting tests sign in through Harness and
 * read the server's state with Harness.action before and after the screen loads. One of them
 * rewrites the first greeting in seed.json and posts the seed to the server's __reset endpoint, so
 * the list loads the changed data. The favourites test adds a favourite on the server, removes it
 * through the row's long-press popup, and checks the toasts and the empty server list.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.personal.CollectActivity;
import com.neusoft.lanxi.ui.activity.personal.MyHelloActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The greetings (MyHelloActivity, from a family card's heart) and the favourites
 * (CollectActivity, from the my page).
 */
@RunWith(RobolectricTestRunner.class)
public class HelloAndCollectTest {

    @Test
    public void heartShowsTheGreetingsAndMarksThemRead() throws Exception {
        Harness.server();
        final Activity home = Harness.signIn();
        // The heart is looked up repeatedly until the home layout holds it.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.Homepage_love) != null;
            }
        }, 10000);
        // The quotes are escaped because the count sits inside a JSON string in the reply's text,
        // so the escaped form is what the search must match.
        final String unread = "\\\"helloNum\\\":\\\"1\\\"";
        assertTrue(Harness.action(202001, "{\"userId\":\"1001\"}").toString().contains(unread));
        // Only a touch-down at (1,1) inside the view is dispatched, with no up event after it.
        home.findViewById(R.id.Homepage_love).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Activity hello = Harness.next(home);
        assertEquals(MyHelloActivity.class, hello.getClass());
        Steps.waitText(hello, hello.getString(R.string.get_item_title, "1"));
        // Polls the server until its reply no longer shows one unread greeting, which happens only
        // after the list has been loaded.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !Harness.action(202001, "{\"userId\":\"1001\"}").toString().contains(unread);
            }
        }, 10000);
    }

    /** A greeting on today's day and month of last year is shown with its date, not as today's. */
    @Test
    public void aGreetingOfAnEarlierYearShowsItsDate() throws Exception {
        Harness.server();
        Harness.signIn();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        // Only the year changes: the first four characters of today are parsed and one is taken
        // off, and the "-MM-dd" part is appended unchanged.
        seed.getJSONArray("greetings").getJSONObject(0).put("handle_time", (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4));
        // __reset replaces the server's data with the edited seed before the greetings screen asks
        // for it.
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
        Activity hello = Harness.start(MyHelloActivity.class, new Intent());
        Steps.waitText(hello, hello.getString(R.string.get_item_title, "1"));
        // The expected text is month and day taken from today's string, joined by a dot
        // (characters 5–6, then 8–9); the whole screen dump is the failure message.
        assertTrue(Harness.screen(hello), Harness.screen(hello).contains(today.substring(5, 7) + "." + today.substring(8)));
    }

    @Test
    public void listsAndRemovesAFavourite() throws Exception {
        Activity me = Steps.myPage();
        // The favourite is added on the server before the list opens, so the first load already
        // contains it.
        Harness.action(402013, "{\"userId\":\"1001\",\"inFomationId\":\"5001\",\"inFomationType\":\"1\"}");
        Activity collect = Steps.open(me, R.id.collect_ll);
        assertEquals(CollectActivity.class, collect.getClass());
        Steps.waitText(collect, "高血压患者的饮食要点");
        ListView lv = (ListView) collect.findViewById(R.id.collect_lv);
        View row = lv.getAdapter().getView(0, null, lv);
        // The long press shows a confirm popup; idling the main looper lets it appear before the
        // latest popup window is fetched.
        row.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's tv_min view is clicked to confirm the removal.
        confirm.getContentView().findViewById(R.id.tv_min).performClick();
        // With its only favourite gone, the list shows its empty-state toast; the removal toast
        // must also have been shown before it.
        Steps.waitToast(collect.getString(R.string.no_have_Collec));
        assertTrue(ShadowToast.showedToast("已取消收藏"));
        // On the server, the favourite list is empty afterwards.
        assertTrue(Harness.action(402014, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("favoriteList").isEmpty());
    }
}
