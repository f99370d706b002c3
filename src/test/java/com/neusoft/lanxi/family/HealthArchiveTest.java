package com.neusoft.lanxi.family;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.DeviceManage.FamilyArchiveActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BadHabitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's health archive (HealthyInforActivity): its history tags chosen in
 * BadHabitActivity1, the older tag screen BadHabitActivity, and FamilyArchiveActivity, which
 * hands the chat the member whose archive is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthArchiveTest {

    @Test
    public void chosenHistoryTagsAreSavedAfterAskingOnTheWayOut() throws Exception {
        Activity archive = Drive.archive(Drive.home(), 1);
        // readings of blood pressure and sugar, none of body fat: that row stays hidden
        assertEquals(android.view.View.VISIBLE, archive.findViewById(R.id.sugar_test).getVisibility());
        assertEquals(android.view.View.GONE, archive.findViewById(R.id.fat_test).getVisibility());
        // the latest blood pressure, systolic first
        assertTrue(Harness.screen(archive).contains("128/82mmHg"));
        Harness.click(archive, R.id.past_infor);
        Activity history = Drive.next(archive);
        // 高血压 was chosen: it is dropped and 冠心病 added
        ViewGroup tags = (ViewGroup) history.findViewById(R.id.id_flowlayout);
        Drive.tap(history, tags.getChildAt(0));
        Drive.tap(history, tags.getChildAt(2));

        Harness.click(history, R.id.left_icon_iv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(history.isFinishing());
        Harness.click(history, R.id.btn_confirm);
        Drive.untilFinished(history);
        Drive.back(history);

        String screen = Harness.screen(archive);
        assertTrue(screen, screen.contains("糖尿病,冠心病\n"));
        assertEquals("糖尿病,冠心病", Harness.action(2030033, "{\"userId\":\"1002\"}")
                .getJSONObject("body").getJSONObject("healRecord").getString("result"));
    }

    @Test
    public void aLabelTappedInTheOlderTagScreenIsSavedAsATag() throws Exception {
        Drive.home();
        AppContext.isAmin = true;
        // nothing in the app starts this screen: it gets the extras its successor BadHabitActivity1 gets
        Activity allergy = Drive.start(BadHabitActivity.class, new Intent().putExtra("userId", "1002").putExtra("state", "2"));
        GridView labels = (GridView) allergy.findViewById(R.id.bad_habit_gridVeiw);
        Drive.tap(allergy, labels.getChildAt(2).findViewById(R.id.item_label_cbx));
        Harness.click(allergy, R.id.badhabit_save);
        Drive.untilFinished(allergy);
        assertEquals("海鲜", Harness.action(2030031, "{\"userId\":\"1002\",\"type\":\"allergy\"}")
                .getJSONObject("body").getJSONObject("healRecord").getString("result"));
    }

    @Test
    public void theFamilyArchiveListHandsBackTheChosenMember() throws Exception {
        Drive.home();
        // as the chat with doctor 4001 opens it
        Activity family = Drive.start(FamilyArchiveActivity.class, new Intent().putExtra("toChatUsername", "4001"));
        ListView members = (ListView) family.findViewById(R.id.my_family_list);
        members.performItemClick(members.getChildAt(2), 2, 2);
        assertTrue(family.isFinishing());
        Intent chosen = shadowOf(family).getResultIntent();
        assertEquals("1003", chosen.getStringExtra("userId"));
        assertEquals("张建国", chosen.getStringExtra("userName"));
    }
}
