package com.neusoft.lanxi.device;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the device tests share: the next screen once it is started, the confirm button of the app's
 * popup (PopupcurrencyUtils), a list once it holds its rows, and a text once a screen shows it.
 */
final class DeviceSteps {

    private DeviceSteps() {
    }

    /** Waits until the screen starts another one, then starts it. */
    static Activity next(Activity from) throws Exception {
        Harness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return Harness.next(from);
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes no second tap before that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive choice of the popup shown last. */
    static void confirm() {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_min));
    }

    /** The list view with the given id once it holds the given number of rows and has laid them out. */
    static <T extends AdapterView<?>> T rows(Activity activity, int id, int count) throws Exception {
        T list = activity.findViewById(id);
        Harness.waitFor(() -> list.getCount() == count && list.getChildCount() > 0, 10000);
        return list;
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) throws Exception {
        Harness.waitFor(() -> Harness.screen(activity).contains(text), 10000);
    }
}
