package com.neusoft.lanxi.family;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family home (FamilyFragment, HomeStaggeredGridAdapter): the members' cards with
 * their latest readings, and the order a drag gives them, kept by the server (202002).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomeTest {

    @Test
    public void cardsShowLatestReadingsAndADragSavesTheNewOrder() throws Exception {
        Activity home = Drive.home();
        String screen = Harness.screen(home);
        assertTrue(screen, screen.contains("张伟\n"));
        assertTrue(screen, screen.contains("125/80\n"));
        assertTrue(screen, screen.contains("李秀英\n"));
        assertTrue(screen, screen.contains("8.2\n"));
        Drive.tap(home, Drive.card(home, 1).findViewById(R.id.img_photo));
        assertEquals("1002", shadowOf(home).getNextStartedActivity().getStringExtra("memberId"));

        Drive.dragCard(home, 0, 1);
        untilOrder("[1002, 1001, 1003]");
        screen = Harness.screen(home);
        assertTrue(screen, screen.indexOf("李秀英") < screen.indexOf("张伟"));

        // Back on the family tab the list comes again, in the saved order: the card that held
        // 李秀英 when her picture was pressed now holds 张伟, and a tap on his name opens nothing of hers.
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        Drive.answered();
        View card = Drive.card(home, 1);
        assertEquals("张伟", ((TextView) card.findViewById(R.id.member_name2)).getText().toString());
        Drive.tap(home, card.findViewById(R.id.member_name2));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertFalse("李秀英's records opened from 张伟's card", opened != null && "1002".equals(opened.getStringExtra("memberId"))
                && HealthyInforActivity.class.getName().equals(opened.getComponent().getClassName()));
    }

    /** A sleep not ended yet shows on its member's card, with no time span. */
    @Test
    public void aSleepNotEndedYetShowsOnItsCard() throws Exception {
        Harness.server();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seed.getJSONArray("readings").add(JSON.parseObject("{\"readingId\":2199,\"memberId\":1002,\"kind\":\"sleep\","
                + "\"time\":\"2024-05-21 06:00:00\",\"sleepTime\":\"6.5\",\"sleep_ua\":\"6.5h\",\"s_start_time\":\"2024-05-20 23:30:00\"}"));
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
        Activity home = Harness.signIn();
        Drive.answered();
        String screen = Harness.screen(home);
        assertTrue(screen, screen.contains("睡眠\n6.5h\n-\n"));
    }

    private static void untilOrder(final String order) throws Exception {
        Drive.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return order.equals(order());
            }
        });
    }

    /** The member ids of the family home list, in the server's order. */
    private static String order() throws Exception {
        JSONArray cards = Harness.action(202001, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("member");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            ids.add(JSON.parseObject(cards.getJSONArray(i).getString(0)).getString("member_id"));
        }
        return ids.toString();
    }
}
