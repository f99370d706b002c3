/*
 * Three tests walk the add-member screens through Drive and Harness. The first goes from the home
 * list's last card through every screen, setting the birthday wheels and the two rulers by drags
 * of known length, and then reads the saved member back from the stub server. The second starts
 * the birthday screen alone and checks that a day past the chosen month's end is pulled back. The
 * third checks that a ten-digit mobile number keeps the contact screen open.
 */
package com.neusoft.lanxi.family;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.DeviceManage.AddEquipmentActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.FillBirthdayActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a family member from the home screen's add tile, step by step to the saved
 * member (2020022); on the way the birthday wheels (WheelViewTwo) and the height and weight rulers
 * (RulerWheelVertical, RulerWheel) are dragged and the values they stop on are what is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    @Test
    public void aRelativeIsSavedWithTheWheelAndRulerValues() throws Exception {
        // Drive.home starts the server, clears Drive's record of running screens and waits until
        // the family list has more than one child laid out.
        Activity home = Drive.home();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.family_recycler_view);
        // The last adapter position is the add tile; card() scrolls it into view first, and the
        // tap goes through the window's touch dispatch rather than performClick.
        Drive.tap(home, Drive.card(home, cards.getAdapter().getItemCount() - 1).findViewById(R.id.fr_add_member));
        // next takes the intent home started, pauses and stops home, and starts that screen with
        // its lifecycle.
        Activity choose = Drive.next(home);
        Harness.click(choose, R.id.image_ll);

        Activity contact = Drive.next(choose);
        Drive.type(contact, R.id.call_edt, "舅舅");
        // An eleven-digit number is accepted here; the third test shows that ten digits are
        // refused.
        Drive.type(contact, R.id.mobile_phone_edt, "13900001111");
        Harness.click(contact, R.id.next_btn);

        Activity sexName = Drive.next(contact);
        Drive.type(sexName, R.id.really_name_edt, "王强");
        Harness.click(sexName, R.id.man_rb);
        Harness.click(sexName, R.id.next_btn);

        Activity birthday = Drive.next(sexName);
        // a wheel row is twice the 18sp text: from 1980 up five years; January, then two months on; the 1st, then six days on
        float row = 36 * birthday.getResources().getDisplayMetrics().scaledDensity;
        // A negative dy drags up and moves the year forward: five rows from 1980 gives 1985, the
        // year asserted below.
        Drive.drag(birthday, R.id.year_wheelview, 0, -5 * row);
        // Twelve rows down runs the wheel back to January whatever month it showed, so the next
        // drag counts from a known start: -2 rows gives March, and the day wheel likewise gives 7,
        // hence 1985-03-07.
        Drive.drag(birthday, R.id.month_wheelview, 0, 12 * row);
        Drive.drag(birthday, R.id.month_wheelview, 0, -2 * row);
        Drive.drag(birthday, R.id.day_wheelview, 0, 31 * row);
        Drive.drag(birthday, R.id.day_wheelview, 0, -6 * row);
        Harness.click(birthday, R.id.next_btn);

        Activity measures = Drive.next(birthday);
        // a ruler tick is 10dp and 0.1: 165 cm down by 1.2, 60 kg up by 2.5
        float tick = 10 * measures.getResources().getDisplayMetrics().density;
        // At density 2 a tick is 20 px, so this is a 240 px drag up: 165.0 - 1.2 = 163.8.
        Drive.drag(measures, R.id.ruler_view, 0, -12 * tick);
        // A leftward drag of 25 ticks raises the weight: 60 + 2.5 = 62.5.
        Drive.drag(measures, R.id.ruler_view2, -25 * tick, 0);
        assertEquals("163.8", text(measures, R.id.curValue_tv));
        assertEquals("62.5", text(measures, R.id.curValue2_tv));
        Harness.click(measures, R.id.next_btn);

        Activity emergency = Drive.next(measures);
        Drive.type(emergency, R.id.emergency_phone_no_edt, "13700002222");
        // Enter while the tap's save is pending saves the member only once
        emergency.findViewById(R.id.next_btn).performClick();
        // The key event is dispatched before the looper runs again, so the click's save is still
        // pending; the count check at the end proves only one member came of it.
        emergency.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        Drive.untilFinished(emergency);

        // The finished screen hands the new member's name and id on to the equipment screen; that
        // id is the memberId of the query below.
        Intent equipment = shadowOf(emergency).getNextStartedActivity();
        assertEquals(AddEquipmentActivity.class.getName(), equipment.getComponent().getClassName());
        assertEquals("王强", equipment.getStringExtra("name"));
        JSONObject member = Harness.action(202004, "{\"userId\":\"1001\",\"memberId\":\"" + equipment.getStringExtra("userId") + "\"}")
                .getJSONObject("body").getJSONObject("bean");
        assertEquals("王强", member.getString("userName"));
        assertEquals("舅舅", member.getString("call"));
        assertEquals("13900001111", member.getString("phone"));
        assertEquals("1985-03-07", member.getString("birthDay"));
        assertEquals("163.8", member.getString("height"));
        assertEquals("62.5", member.getString("weight"));
        // The list may hold other members, so the new name is counted rather than looked up; a
        // count of 1 shows the Enter press added no second copy.
        JSONArray family = Harness.action(202018, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("list");
        int named = 0;
        for (int i = 0; i < family.size(); i++) {
            named += "王强".equals(family.getJSONObject(i).getString("USER_NAME")) ? 1 : 0;
        }
        assertEquals(1, named);
    }

    @Test
    public void aDayBeyondTheNewMonthIsSavedAsItsLastDay() throws Exception {
        // Without Drive.home these tests start the server and pause frames themselves, so that
        // drags move with the pumped clock.
        Harness.server();
        Drive.framesFollowClock();
        Activity birthday = Drive.start(FillBirthdayActivity.class, new Intent());
        float row = 36 * birthday.getResources().getDisplayMetrics().scaledDensity;
        // the 31st, then January and three months on: April has 30 days
        Drive.drag(birthday, R.id.day_wheelview, 0, -31 * row);
        Drive.drag(birthday, R.id.month_wheelview, 0, 12 * row);
        Drive.drag(birthday, R.id.month_wheelview, 0, -3 * row);
        Harness.click(birthday, R.id.next_btn);
        // The day is saved as 30, April's last, in yyyyMMdd form, with the year still at 1980
        // because it was not dragged.
        assertEquals("19800430", AppContext.getAddfamilydata().getBirthday());
    }

    @Test
    public void aMalformedMobileNumberIsRefused() throws Exception {
        Harness.server();
        Drive.framesFollowClock();
        Activity choose = Drive.start(WriteFamilyiInformationActivity.class, new Intent());
        Harness.click(choose, R.id.image_ll);
        Activity contact = Drive.next(choose);
        Drive.type(contact, R.id.mobile_phone_edt, "1390000111");
        Harness.click(contact, R.id.next_btn);
        // The refusal shows as the how_to_contact_phone text in left_tv, and no next screen is
        // started.
        assertEquals(contact.getString(R.string.how_to_contact_phone), text(contact, R.id.left_tv));
        assertNull(shadowOf(contact).getNextStartedActivity());
    }

    /**
     * This casts to TextView, so it works only for ids whose views are TextViews.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
