package com.neusoft.lanxi.family;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.neusoft.lanxi.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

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

        Drive.dragCard(home, 0, 1);
        untilOrder("[1002, 1001, 1003]");
        screen = Harness.screen(home);
        assertTrue(screen, screen.indexOf("李秀英") < screen.indexOf("张伟"));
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
