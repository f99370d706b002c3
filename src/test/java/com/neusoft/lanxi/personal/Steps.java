package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The personal area's steps: signs in and opens the my page as a user does (the family tab's head
 * button), opens the screen a click starts, hands a child screen's result back, waits for texts.
 */
final class Steps {

    private Steps() {
    }

    /** Signs in with the seed account and opens MyselfActivity from the family tab, its profile and settings loaded. */
    static Activity myPage() throws Exception {
        Harness.server();
        Activity home = Harness.signIn();
        final Activity me = open(home, R.id.left_head_imgbtn);
        waitText(me, "张伟");
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) me.findViewById(R.id.number_two_tv)).length() > 0;
            }
        }, 10000);
        return me;
    }

    /** Clicks the view and starts the screen that the click started (with its request's intent). */
    static Activity open(Activity from, int id) throws Exception {
        Harness.click(from, id);
        Activity next = Harness.next(from);
        if (next == null) {
            throw new AssertionError("nothing started by " + from.getResources().getResourceEntryName(id));
        }
        return next;
    }

    /** Hands the finished child's result back to the screen that started it, as the system does. */
    static void giveBack(Activity parent, Activity child) throws Exception {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void waitText(final Activity activity, final String text) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Harness.screen(activity).contains(text);
            }
        }, 10000);
    }

    static void waitFinished(final Activity activity) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 10000);
    }


    /** Types into the view as a user does: the view takes the focus first. */
    static void type(Activity activity, int id, String text) {
        activity.findViewById(id).requestFocus();
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        Harness.type(activity, id, text);
    }

    /** Turns a wheel by the given number of items (a slow drag, no fling) and lets it settle. */
    static void spin(View wheel, int items) throws Exception {
        float h = 2 * 18 * wheel.getResources().getDisplayMetrics().scaledDensity;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - items * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 500 - items * h, 0));
        Harness.settle(500);
    }

    static void waitToast(final String text) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
    }

    /** The SMS code that the server sent to the phone. */
    static String smsCode(String phone) throws Exception {
        return Harness.http("GET", System.getProperty("lanxi.host") + "__sms?phone=" + phone, null).trim();
    }

    /** Whether the server lets the phone and password log in. */
    static boolean canLogIn(String phone, String password) throws Exception {
        return "KEY_SUCCESS".equals(Harness.action(401001, "{\"userCode\":\"" + phone + "\",\"userPsd\":\""
                + com.neusoft.lanxi.common.utils.CommUtils.md5Encode(password) + "\"}").getJSONObject("header").getString("errorCode"));
    }

    /** The server's record of the seed account. */
    static com.alibaba.fastjson.JSONObject me() throws Exception {
        return Harness.action(202005, "{\"userId\":\"1001\",\"memberId\":\"1001\"}").getJSONObject("body");
    }
}
