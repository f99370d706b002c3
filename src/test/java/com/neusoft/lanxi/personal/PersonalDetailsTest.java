/*
 * Edits the signed-in user's details under Robolectric and checks them both on screen and in the
 * server's record, which Steps.me reads. Each editor is opened from the details screen with
 * Steps.open and saved with its right_text_tv button. Its result is then handed back with
 * Steps.giveBack, and the birthday editor is driven by dragging its wheels with Steps.spin. The
 * last test builds a member's profile with its own ActivityController, so it can hold the request
 * queue and then use returnTo. returnTo delivers the album, crop and name results as the system
 * would after the profile had been stopped.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.ui.activity.personal.BasicInformationActivity;
import com.neusoft.lanxi.ui.activity.personal.BasicInformationActivity2;
import com.neusoft.lanxi.ui.activity.personal.ChangeNameActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal details (BasicInformationActivity2 from the my page) and their editors:
 * name (ChangeNameActivity2), sex (ChangeSexActivity2), birthday (SettingAgeActivity) and avatar;
 * and a member's profile on personal.BasicInformationActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest {

    /**
     * Reads a view's text; the cast fails with ClassCastException if the id names a view that is
     * not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editsNameSexAndBirthday() throws Exception {
        Activity details = Steps.open(Steps.myPage(), R.id.personal_data_ll);
        assertEquals(BasicInformationActivity2.class, details.getClass());
        // The seed birthday on screen shows that the profile has loaded.
        Steps.waitText(details, "1975-05-20");
        String screen = Harness.screen(details);
        // In Harness.screen's dump each label is expected on one line and its value on the next,
        // so each pair is matched as one string.
        assertTrue(screen, screen.contains("手机号码\n13800138000") && screen.contains("固定电话\n0571-88886666"));

        Activity name = Steps.open(details, R.id.name_ll2);
        Steps.type(name, R.id.name_edt2, "张小伟");
        Harness.click(name, R.id.right_text_tv);
        // The editor must have finished before giveBack hands its result to the details screen,
        // which then shows the new name.
        Steps.waitFinished(name);
        Steps.giveBack(details, name);
        assertEquals("张小伟", text(details, R.id.name_tv2));

        Activity sex = Steps.open(details, R.id.sex_ll2);
        Harness.click(sex, R.id.woman_ll);
        Harness.click(sex, R.id.right_text_tv);
        Steps.waitFinished(sex);
        Steps.giveBack(details, sex);
        assertEquals("女", text(details, R.id.sex_tv2));

        Activity age = Steps.open(details, R.id.birthday_ll2);
        // Year forward by 5 items and month forward by 2: from 1975-05-20 this gives 1980-07-20,
        // the value checked below.
        Steps.spin(age.findViewById(R.id.year_wheelview), 5);
        Steps.spin(age.findViewById(R.id.month_wheelview), 2);
        Harness.click(age, R.id.right_text_tv);
        Steps.waitFinished(age);

        JSONObject bean = Steps.me().getJSONObject("bean");
        // The server keeps the name as last name and first name, compared here joined in that
        // order.
        assertEquals("张小伟", bean.getString("lastName") + bean.getString("firstName"));
        // The woman option is stored as sex 2.
        assertEquals(2, bean.getIntValue("sex"));
        assertEquals("1980-07-20", bean.getString("birthDay"));
    }

    @Test
    public void birthdayDayFollowsTheMonth() throws Exception {
        Activity details = Steps.open(Steps.myPage(), R.id.personal_data_ll);
        Steps.waitText(details, "1975-05-20");
        Activity age = Steps.open(details, R.id.birthday_ll2);
        // From day 20, eleven items forward reaches 31; the month then goes back one to April,
        // which has no 31st.
        Steps.spin(age.findViewById(R.id.day_wheelview), 11);
        Steps.spin(age.findViewById(R.id.month_wheelview), -1);
        Harness.click(age, R.id.right_text_tv);
        Steps.waitFinished(age);
        // 31 May, then April: the wheel shows the 30th, and that is what is saved
        assertEquals("1975-04-30", Steps.me().getJSONObject("bean").getString("birthDay"));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity name = Steps.open(Steps.open(Steps.myPage(), R.id.personal_data_ll), R.id.name_ll2);
        assertEquals(ChangeNameActivity2.class, name.getClass());
        Steps.type(name, R.id.name_edt2, "");
        Harness.click(name, R.id.right_text_tv);
        // The refusal is seen as the latest toast, with the editor still open.
        assertEquals(name.getString(R.string.name_can_not_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetPictureBecomesTheAvatar() throws Exception {
        Activity details = Steps.open(Steps.myPage(), R.id.personal_data_ll);
        Steps.waitText(details, "1975-05-20");
        // The avatar URL before the change, compared with the server's value after it.
        final String before = Steps.me().getJSONObject("bean").getString("appPictureUrl");
        Harness.click(details, R.id.head_ll);
        // head_ll opens a popup with a grid of preset pictures; its first cell is clicked.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.gv_pic);
        View first = grid.getAdapter().getView(0, null, grid);
        first.performClick();
        Steps.waitToast(details.getString(R.string.image_sucess));
        assertNotEquals(before, Steps.me().getJSONObject("bean").getString("appPictureUrl"));
    }

    @Test
    public void memberProfileShowsTheMemberAndAnEditAfterANewPhoto() throws Exception {
        // started with the extras that its twin's caller (HealthyInforActivity) puts
        Harness.server();
        Harness.signIn();
        // the devices row waits for the profile, and then opens the member's devices
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // Stopping Volley's queue holds back the profile request, so the first click on the
        // devices row comes while the profile is missing and must start nothing.
        queue.stop();
        // Built with its own controller so that returnTo can later pause, stop, restart and resume
        // it.
        ActivityController<BasicInformationActivity> c = Robolectric.buildActivity(BasicInformationActivity.class,
                new Intent().putExtra("memberId", "1002").putExtra("sex", "2")).setup();
        Activity profile = c.get();
        Harness.click(profile, R.id.using_equipment_ll);
        assertNull(shadowOf(profile).getNextStartedActivity());
        // With the queue running again the profile loads, and the same click then starts the
        // devices screen with the member's id as userId.
        queue.start();
        Steps.waitText(profile, "李秀英");
        Harness.click(profile, R.id.using_equipment_ll);
        assertEquals("1002", shadowOf(profile).getNextStartedActivity().getStringExtra("userId"));
        String screen = Harness.screen(profile);
        assertTrue(screen, screen.contains("1950-03-08") && screen.contains("妈妈") && screen.contains("13700002222"));

        // a new photo from the album through the crop, then the name edited: the profile shows it on return
        Harness.click(profile, R.id.head_iv);
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_pic);
        // The grid's last cell opens a second popup with the album choice.
        grid.getAdapter().getView(grid.getCount() - 1, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pick_album_tv).performClick();
        // A 40x40 PNG written to the cache directory is the file that the album result points at.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The first request started for a result is answered with the file's Uri, and the next one
        // with the bitmap in its data extra.
        returnTo(c, shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        returnTo(c, shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Steps.waitToast(profile.getString(R.string.image_sucess));
        Activity name = Steps.open(profile, R.id.name_ll);
        Steps.type(name, R.id.name_edt, "李秀兰");
        Harness.click(name, R.id.right_text_tv);
        Steps.waitFinished(name);
        // The name editor's own result code and intent go through returnTo, so the profile is
        // restarted before it reads the new name.
        returnTo(c, name.getIntent(), shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("李秀兰", text(profile, R.id.name_tv));
    }

    /** Returns to the screen with a result as the system does: stopped while the other screen was up, restarted, then the result. */
    private static void returnTo(ActivityController<?> c, Intent request, int resultCode, Intent data) throws Exception {
        // This order follows a covered screen coming back: paused and stopped while the other
        // screen was up, then restarted, then given the result before it resumes.
        c.pause().stop().restart();
        shadowOf(c.get()).receiveResult(request, resultCode, data);
        c.resume();
        Harness.settle(200);
    }
}
