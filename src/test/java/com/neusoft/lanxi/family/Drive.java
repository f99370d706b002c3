package com.neusoft.lanxi.family;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.RequestQueue;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the family screens for the tests as the system and a user would: screens started and
 * returned from with their lifecycle, taps, drags and drag-and-drop dispatched through the window,
 * and pictures handed back from the album and the crop screen. The main looper runs frame by frame
 * while the clock moves, as a device's would.
 */
final class Drive {

    private static final Map<Activity, ActivityController<? extends Activity>> RUNNING = new HashMap<>();
    private static final Map<Activity, Activity> CALLERS = new HashMap<>();

    private Drive() {
    }

    /** Signs in with the seed account and returns the home screen, its family tab loaded. */
    static Activity home() throws Exception {
        Harness.server();
        RUNNING.clear();
        CALLERS.clear();
        final Activity home = Harness.signIn();
        framesFollowClock();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) home.findViewById(R.id.family_recycler_view);
                return rv.getAdapter() != null && rv.getChildCount() > 1;
            }
        });
        return home;
    }

    /**
     * Some screens ask for a new layout on every layout pass, which Robolectric's own frame clock
     * would run without end: frames then come only as the clock moves (pump).
     */
    static void framesFollowClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the health archive of the family card at position, as a tap on its picture does. */
    static Activity archive(Activity home, int position) throws Exception {
        tap(home, card(home, position).findViewById(R.id.img_photo));
        return next(home);
    }

    /** The family card at position, scrolled into sight. */
    static View card(Activity home, int position) {
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.family_recycler_view);
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.scrollToPosition(position);
            pump(100);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper while the clock advances ms, one frame at a time. */
    static void pump(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs frames (and lets the server and timers answer) until the condition holds; fails after 10 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            pump(16);
            Thread.sleep(5);
        }
    }

    /** Runs until every request the app has sent is answered and the reply handled (follow-up requests too) and drawn. */
    static void answered() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        final Set<?> requests = (Set<?>) current.get(RequestManager.getInstance().getRequestQueue());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (requests) {
                    return requests.isEmpty();
                }
            }
        });
        pump(100);
    }

    static void untilFinished(final Activity a) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Starts the screen that the given one started last, as the system would: the caller is stopped. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (RUNNING.containsKey(from)) {
            RUNNING.get(from).pause().stop();
        }
        Activity a = start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        CALLERS.put(a, from);
        return a;
    }

    /** Starts a screen with the intent its caller gives, lays it out and lets it load. */
    static Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        RUNNING.put(c.get(), c);
        pump(100);
        answered();
        return c.get();
    }

    /** Goes back from a finished screen to the one that started it, with the result it set. */
    static Activity back(Activity done) throws Exception {
        Activity caller = CALLERS.get(done);
        result(caller, done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return caller;
    }

    /** Hands a result to the caller of request, restarting it as the system does when the started screen closes. */
    static void result(Activity caller, Intent request, int resultCode, Intent data) throws Exception {
        ActivityController<? extends Activity> c = RUNNING.get(caller);
        c.restart();
        shadowOf(caller).receiveResult(request, resultCode, data);
        c.resume();
        pump(100);
        answered();
    }

    /** The colour of the pictures pickPicture picks. */
    private static final int PICKED = 0xFF3490CA;

    /**
     * Picks a picture in the album from the chooser that screen a has open (PopupUtils), and crops
     * it: the album answers with the file's Uri, the crop screen with the picture as "data".
     */
    static void pickPicture(Activity a) throws Exception {
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.pick_album_tv).performClick();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICKED);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        result(a, album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        result(a, crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeFile(crop.intent.getData().getPath())));
    }

    /** Fails unless the server serves a picked picture (through the screens' JPEG copies) at url. */
    static void assertPicked(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        Bitmap stored = BitmapFactory.decodeStream(in);
        in.close();
        int pixel = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
        assertTrue(url + " " + Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(PICKED)) < 8
                && Math.abs(Color.green(pixel) - Color.green(PICKED)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(PICKED)) < 8);
    }

    /** Types into a field as a user does: the field takes the focus first. */
    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        v.requestFocus();
        // Robolectric keeps the activity's focused view apart from the view tree
        shadowOf(a).setCurrentFocus(v);
        Harness.type(a, id, text);
    }

    static void tap(Activity a, View v) {
        touch(a, v, 0, 0, 1, 0);
    }

    /** Drags the view by (dx, dy) slowly, holds still, then lets go. */
    static void drag(Activity a, int id, float dx, float dy) {
        touch(a, a.findViewById(id), dx, dy, 13, 100);
    }

    /** Long-presses family card from and drops it on card to: the drag and drop goes through the window. */
    static void dragCard(Activity home, int from, int to) {
        View root = home.getWindow().getDecorView();
        View picture = card(home, from).findViewById(R.id.img_photo);
        float[] start = centre(home, picture.isShown() ? picture : card(home, from));
        float[] target = centre(home, card(home, to));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        pump(1000);
        root.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, 0, 0));
        root.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_LOCATION, target[0], target[1]));
        root.dispatchDragEvent(drag(DragEvent.ACTION_DROP, target[0], target[1]));
        root.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, 0, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, target[0], target[1], 0));
        pump(100);
    }

    private static DragEvent drag(int action, float x, float y) {
        return DragEvent.obtain(action, x, y, 0, 0, 0, null, null, null, null, null, action == DragEvent.ACTION_DROP);
    }

    private static float[] centre(Activity a, View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        pump(50);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** Presses the middle of v, moves by (dx, dy) over steps events (holding still for the last three), then lifts. */
    private static void touch(Activity a, View v, float dx, float dy, int steps, long stepMs) {
        float[] c = centre(a, v);
        View root = a.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        int moving = Math.max(1, steps - 3);
        for (int i = 1; i <= steps; i++) {
            pump(stepMs);
            float f = Math.min(i, moving) / (float) moving;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, c[0] + dx * f, c[1] + dy * f, 0));
        }
        pump(1000);
    }
}
