package com.neusoft.lanxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start example: runs the stand-in server of stubs/ on
 * loopback (once per JVM; the app finds it through the "lanxi.host" setting), resets its store,
 * drives the main looper while the app's requests are answered, and reads screens.
 */
public final class Harness {

    private Harness() {
    }

    /**
     * Starts the stand-in server once per JVM with the given seed, else resets its store to it; returns its base URL.
     * Called first by every test: it also forgets what earlier tests of the JVM left in process-wide state, the
     * EventBus subscribers (activities never destroyed), the chat stand-in's conversations and ButterKnife's click
     * guard (re-enabled by a task that an earlier test's looper may never have run).
     */
    public static String server(String seedPath) throws Exception {
        java.lang.reflect.Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        ((java.util.List<?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
        java.lang.reflect.Field kept = com.hyphenate.chat.EMChatManager.class.getDeclaredField("kept");
        kept.setAccessible(true);
        ((java.util.Map<?, ?>) kept.get(com.hyphenate.chat.EMClient.getInstance().chatManager())).clear();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        String host = System.getProperty("lanxi.host");
        if (host == null) {
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            server.StubServer.start(port, seedPath);
            host = "http://127.0.0.1:" + port + "/";
            System.setProperty("lanxi.host", host);
        } else {
            http("POST", host + "__reset", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(seedPath)),
                    StandardCharsets.UTF_8));
        }
        return host;
    }

    public static String server() throws Exception {
        return server("stubs/server/seed.json");
    }

    /** A plain HTTP call to the stand-in server (not through the app). */
    public static String http(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        return text;
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, or fails after timeoutMs. */
    public static void waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the app's pending requests finish: the main looper and the clock run for the given time. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // on a slow machine, the replies still on their way (the clock stands still meanwhile)
        for (long latest = end + 10000; answering() && System.currentTimeMillis() < latest; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a request of the app's queue still waits for its reply to reach the main looper (a slow machine). */
    private static boolean answering() throws Exception {
        com.android.volley.RequestQueue queue = com.neusoft.lanxi.common.net.RequestManager.getInstance().getRequestQueue();
        java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        java.util.Set<?> requests = (java.util.Set<?>) current.get(queue);
        synchronized (requests) {
            return !requests.isEmpty();
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Waits for the activity that from starts, checks that it is of the expected class, starts it and lets it load. */
    public static ActivityController<? extends Activity> opened(final Activity from, Class<? extends Activity> expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, intent).setup();
        settle(1500);
        return controller;
    }

    /** Clicks the view and returns the text of the toast it leads to (waiting for the server's reply). */
    public static String toastAfterClick(Activity activity, int id) throws Exception {
        final int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(activity, id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.shownToastCount() > shown;
            }
        }, 10000);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Signs in from the login screen with the seed account, as a user would, and returns the screen it leads to. */
    public static Activity signIn() throws Exception {
        return signIn(SEED_PHONE, SEED_PASSWORD);
    }

    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "lanxi123";

    public static Activity signIn(String phone, String password) throws Exception {
        final Activity login = start(com.neusoft.lanxi.ui.activity.LoginActivity.class, new Intent());
        type(login, R.id.account_tv, phone);
        type(login, R.id.passward_tv, password);
        click(login, R.id.login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }, 10000);
        return next(login);
    }

    /** Types text into the view with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the given id and runs what the click posted. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one action straight to the stand-in server (not through the app) and returns its reply. */
    public static com.alibaba.fastjson.JSONObject action(int actionId, String body) throws Exception {
        String reply = http("POST", System.getProperty("lanxi.host") + "MainServlet.json",
                "{\"header\":{\"actionId\":" + actionId + "},\"body\":" + body + "}");
        return com.alibaba.fastjson.JSON.parseObject(reply);
    }

    /** What the screen shows: one line per visible text view (its text, or its hint when empty). */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            if (text.length() == 0 && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (text.length() > 0) {
                sb.append(v instanceof EditText ? "input " : "").append(text).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb);
            }
        }
    }

    /**
     * Each test's AppContext starts a new request queue (ImageManager keeps the first); an earlier test's queues would
     * still deliver their replies to the main looper while the next test sets up. Robolectric calls this
     * (META-INF/services) before each test's setup, and it cancels what the queues of the tests before left.
     */
    public static final class DropLeftoverRequests implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        private static final java.util.Set<com.android.volley.RequestQueue> QUEUES = new java.util.HashSet<>();

        @Override
        public void onSetupApplicationState() {
            QUEUES.add(com.neusoft.lanxi.common.net.RequestManager.getInstance().getRequestQueue());
            QUEUES.remove(null);
            for (com.android.volley.RequestQueue queue : QUEUES) {
                queue.cancelAll(request -> true);
            }
        }
    }
}
