/*
 * Checks a member's doctor lists and follower list, each screen started directly with the extras
 * its caller passes and given time to load from the stub server. The @Before step signs in through
 * MedicationTest.login(), which resets the server first, so every test starts from the seed's
 * doctors.
 */
package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.HealthyArchives.FollowHimActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HomeDoctorActivity;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's doctors: the team's home doctors and health managers, each opening its own
 * detail page, and the WeChat users who follow the member.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    @Before
    public void signIn() throws Exception {
        MedicationTest.login();
    }

    @Test
    public void homeDoctorAndManagerOpenTheirDetails() throws Exception {
        // the archive's home doctor row ("manager"): the home doctors
        Activity doctors = Harness.start(HomeDoctorActivity.class, new Intent().putExtra("userId", "1001").putExtra("manager", "manager"));
        // settle gives the list request time to answer before the adapter is read.
        Harness.settle(500);
        ListView lv = (ListView) doctors.findViewById(R.id.doctor_list_manager);
        // The seed holds exactly one home doctor for user 1001, so child 0 is that doctor.
        assertEquals(1, lv.getAdapter().getCount());
        // Name and title sit on consecutive lines, so the check ties the title to that doctor.
        assertTrue(Harness.screen(doctors).contains("王明\n主任医师"));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // The detail screen is not started here; the recorded intent is read back to check its
        // target and the int doctorid extra, which reads 0 if absent.
        Intent detail = shadowOf(doctors).getNextStartedActivity();
        assertEquals(HomeDoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4001, detail.getIntExtra("doctorid", 0));
        // the exclusive doctor row ("doctor"): the health managers
        Activity managers = Harness.start(HomeDoctorActivity.class, new Intent().putExtra("userId", "1001").putExtra("manager", "doctor"));
        Harness.settle(500);
        // The "doctor" value fills a different list view, doctor_list rather than
        // doctor_list_manager.
        lv = (ListView) managers.findViewById(R.id.doctor_list);
        assertTrue(Harness.screen(managers).contains("陈静\n健康管理师"));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        detail = shadowOf(managers).getNextStartedActivity();
        assertEquals(HealthyManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4002, detail.getIntExtra("doctorid", 0));
    }

    @Test
    public void followersOfAMember() throws Exception {
        Activity follow = Harness.start(FollowHimActivity.class, new Intent().putExtra("sex", 2).putExtra("userId", "1002"));
        Harness.settle(500);
        String screen = Harness.screen(follow);
        // With sex 2 the screen must open with the woman's wording before the follower names.
        assertTrue(screen, screen.startsWith(follow.getString(R.string.follow_user_woman)));
        assertTrue(screen, screen.contains("张伟") && screen.contains("张丽"));
    }
}
