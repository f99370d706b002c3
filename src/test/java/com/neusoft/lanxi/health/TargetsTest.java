/*
 * Drives the short-term target editors for blood pressure and blood sugar by simulating drags on
 * their range bars, then reads the member's newest saved targets back from the server. drag turns
 * target values into x positions with x and sends a down, two moves and an up through
 * MedicationTest.touch; targets() takes the last entry of the server's bean array as the newest
 * save. signIn sets the static AppContext.isAmin to true before every test, and the last test
 * clears it to check that a non-administrator is refused.
 */
package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.ui.activity.HealthyArchives.ShortTargetActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.SugarShortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Short-term targets: the range bars' two thumbs dragged to new limits, shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetsTest {

    /**
     * Runs before each test, so isAmin is reset to true even after onlyAnAdministratorEditsTargets
     * has set it false.
     */
    @Before
    public void signIn() throws Exception {
        MedicationTest.login();
        AppContext.isAmin = true;
    }

    /** The member's newest targets on the server. */
    static JSONObject targets() throws Exception {
        // body.bean.bean is an array whose last element is taken as the most recent save; an empty
        // array would ask for index -1 and throw.
        JSONObject bean = Harness.action(2030011, "{\"userId\":\"1002\",\"roleName\":\"1001\"}").getJSONObject("body").getJSONObject("bean");
        return bean.getJSONArray("bean").getJSONObject(bean.getJSONArray("bean").size() - 1);
    }

    @Test
    public void bloodPressureThumbsSetDiastolicLimits() throws Exception {
        Activity a = Harness.start(ShortTargetActivity.class, new Intent().putExtra("userId", "1002"));
        Harness.settle(500);
        // Before any drag the text shows the limits loaded from the server.
        assertEquals("60-90", MedicationTest.text(a, R.id.diastole_textview));
        Harness.click(a, R.id.shrink_layout_check);
        Harness.settle(100);
        View bar = a.findViewById(R.id.blood_rangebar1);
        // The bar spans 60 to 200 and each drag moves one thumb: the lower from 60 to 70, then the
        // upper from 90 to 95, giving the "70-95" checked next.
        drag(bar, 60, 200, 60, 70);
        drag(bar, 60, 200, 90, 95);
        assertEquals("70-95", MedicationTest.text(a, R.id.diastole_textview));
        Harness.click(a, R.id.shrink_save);
        Harness.settle(500);
        assertEquals(70, targets().getIntValue("dbpLowerLimit"));
        assertEquals(95, targets().getIntValue("dbpUpperLimit"));
        // The systolic limit was not dragged, so the saved value is expected to stay 140.
        assertEquals(140, targets().getIntValue("sbpUpperLimit"));
        assertEquals("70-95", MedicationTest.text(a, R.id.diastole_textview));
    }

    @Test
    public void bloodSugarThumbsSetAfterMealLimits() throws Exception {
        // the pre-meal editor opens even before the targets are answered
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // Stopping the Volley queue holds the targets request back, so the click below happens
        // while it is still unanswered; start() then lets it go out and the settle lets it finish.
        queue.stop();
        Activity a = Harness.start(SugarShortActivity.class, new Intent().putExtra("userId", "1002"));
        Harness.click(a, R.id.eatbefore_layout_check);
        assertEquals(View.VISIBLE, a.findViewById(R.id.eatbefore_layout).getVisibility());
        queue.start();
        Harness.settle(500);
        Harness.click(a, R.id.eatafter_layout_check);
        Harness.settle(100);
        View bar = a.findViewById(R.id.sugar_rangebar2);
        // The sugar bar spans 20 to 140 in tenths: 44 to 50 and 78 to 90 show as "5.0-9.0".
        drag(bar, 20, 140, 44, 50);
        drag(bar, 20, 140, 78, 90);
        assertEquals("5.0-9.0", MedicationTest.text(a, R.id.eatafter_textview));
        Harness.click(a, R.id.eatafter_save);
        Harness.settle(500);
        assertEquals(5.0, targets().getDoubleValue("ppbsLowerLimit"), 0.001);
        assertEquals(9.0, targets().getDoubleValue("ppbsUpperLimit"), 0.001);
        // The fasting upper limit was not edited and is expected to keep 6.1.
        assertEquals(6.1, targets().getDoubleValue("ifgUpperLimit"), 0.001);
    }

    @Test
    public void onlyAnAdministratorEditsTargets() throws Exception {
        // With the flag false, the check click must leave the layout GONE and show the
        // cannot_edit_this_infomation toast.
        AppContext.isAmin = false;
        Activity a = Harness.start(ShortTargetActivity.class, new Intent().putExtra("userId", "1002"));
        Harness.settle(500);
        Harness.click(a, R.id.shrink_layout_check);
        assertEquals(View.GONE, a.findViewById(R.id.shrink_layout).getVisibility());
        assertEquals(a.getString(R.string.cannot_edit_this_infomation), ShadowToast.getTextOfLatestToast());
    }

    /** Drags the thumb at value "from" to value "to" on a range bar spanning min..max. */
    static void drag(View bar, int min, int max, int from, int to) throws Exception {
        // All four events share down time t and are spaced 50 ms apart, so the bar receives them
        // as one gesture.
        long t = SystemClock.uptimeMillis();
        // One y, at 60% of the bar's height, is used for every event, so only x changes.
        float y = bar.getHeight() * 0.6f;
        MedicationTest.touch(bar, t, t, MotionEvent.ACTION_DOWN, x(bar, min, max, from), y);
        // A midway move comes before the final one, so the thumb passes through an in-between
        // position instead of jumping.
        MedicationTest.touch(bar, t, t + 50, MotionEvent.ACTION_MOVE, (x(bar, min, max, from) + x(bar, min, max, to)) / 2, y);
        MedicationTest.touch(bar, t, t + 100, MotionEvent.ACTION_MOVE, x(bar, min, max, to), y);
        MedicationTest.touch(bar, t, t + 150, MotionEvent.ACTION_UP, x(bar, min, max, to), y);
    }

    /**
     * Maps a value linearly onto the track, which runs from paddingLeft + r to width -
     * paddingRight - r, with r being 10 dp in pixels. Example: width 1000, no padding and density
     * 1 give r 10, left 10 and a span of 980; value 70 on 60..200 gives 10 + 980 * 10 / 140 = 80.
     */
    private static float x(View bar, int min, int max, int value) {
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + r;
        return left + (bar.getWidth() - bar.getPaddingRight() - r - left) * (value - min) / (max - min);
    }
}
