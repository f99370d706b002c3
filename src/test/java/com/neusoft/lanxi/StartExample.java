package com.neusoft.lanxi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (README): the host's part. Starts the stand-in server on loopback, starts the
 * launcher activity that the manifest names, waits for the splash to move on, and prints what the
 * screen shows; then signs in with the seed account and prints the home screen. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        String host = Harness.server();
        System.out.println("stand-in server: " + host);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Harness.start(cls, launch);
        System.out.println("== " + cls.getSimpleName());
        System.out.print(Harness.screen(splash));
        Harness.settle(1500);
        Activity next = Harness.next(splash);
        System.out.println("== " + next.getClass().getSimpleName());
        System.out.print(Harness.screen(next));
        System.out.println("== signing in as " + Harness.SEED_PHONE);
        Activity home = Harness.signIn();
        Harness.settle(1500);
        System.out.println("== " + home.getClass().getSimpleName());
        System.out.print(Harness.screen(home));
    }
}
