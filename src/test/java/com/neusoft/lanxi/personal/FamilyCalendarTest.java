/*
 * Tests the family calendar screens through the UI and checks what the server stores for each
 * entry. calendar() opens the list from the "my" page. stored scans the server's calendarList for
 * user 1001 by name. pick turns one wheel of the date view by the difference between the wanted
 * item and the current one. The lunar tests check both the text the screens show and the Gregorian
 * date the server keeps; for example, the first day of the leap fourth month of 2020 must be saved
 * as 2020-05-23.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.wheel.WheelView;
import com.neusoft.lanxi.model.CalendarData;
import com.neusoft.lanxi.ui.activity.personal.AddNewScheduleActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangeCalendarNameActivity;
import com.neusoft.lanxi.ui.activity.personal.FamilyCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family calendar (FamilyCalendarActivity) and its entries (AddNewScheduleActivity with
 * the Gregorian/lunar date view, ChangeCalendarNameActivity); the lunar dates and stem-branch-zodiac
 * names that these screens show, and the Gregorian date that the lunar view hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCalendarTest {

    private static Activity calendar() throws Exception {
        Activity list = Steps.open(Steps.myPage(), R.id.family_calendar_ll);
        assertEquals(FamilyCalendarActivity.class, list.getClass());
        return list;
    }

    /**
     * Returns the first entry whose calendarName matches, or null when none does; callers then
     * call getString on it, so a missing entry fails with an exception.
     */
    private static JSONObject stored(String name) throws Exception {
        for (Object c : Harness.action(402010, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("calendarList")) {
            if (name.equals(((JSONObject) c).getString("calendarName"))) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    /** Turns the wheel of the date view to the item. */
    private static void pick(ViewGroup dateView, int wheel, int item) throws Exception {
        // Wheels are addressed by child position, which these tests use as 0 for year, 1 for month
        // and 2 for day. spin moves by a relative count, so the current item is subtracted first,
        // and the assert confirms the wheel landed.
        WheelView w = (WheelView) dateView.getChildAt(wheel);
        Steps.spin(w, item - w.getCurrentItem());
        assertEquals(item, w.getCurrentItem());
    }

    @Test
    public void addsAnEntryOnALunarLeapMonthDay() throws Exception {
        Activity list = calendar();
        Steps.waitText(list, "妈妈生日");
        Activity add = Steps.open(list, R.id.add_btn);
        assertEquals(AddNewScheduleActivity.class, add.getClass());
        Steps.type(add, R.id.calendar_name_tv, "奶奶生日");
        Harness.click(add, R.id.date_ll);
        // Clears the invalidated flag before the click, so the check below sees only the redraw
        // that the click caused.
        shadowOf((View) add.findViewById(R.id.model_type)).clearWasInvalidated();
        Harness.click(add, R.id.model_type); // 农历
        assertTrue("the switch is drawn again", shadowOf((View) add.findViewById(R.id.model_type)).wasInvalidated());
        ViewGroup dateView = (ViewGroup) add.findViewById(R.id.my_view);
        // Year items count from 1901, so 2020 is item 119.
        pick(dateView, 0, 2020 - 1901);
        pick(dateView, 1, 4); // 正 二 三 四 闰四
        pick(dateView, 2, 0);
        Harness.click(add, R.id.button1);
        assertEquals("庚子鼠年(2020)闰四月 初一", ((TextView) add.findViewById(R.id.date_tv)).getText().toString());
        Harness.click(add, R.id.btn_ok);
        Steps.waitFinished(add);
        Steps.giveBack(list, add);
        // The list writes the date with full-width parentheses and no space, unlike the date
        // view's own text.
        Steps.waitText(list, "庚子鼠年（2020）闰四月初一");

        JSONObject c = stored("奶奶生日");
        // The entry must be stored under its Gregorian date, together with the type, lunar and
        // quantity flags that the test expects.
        assertEquals("2020-05-23", c.getString("calendarYMD"));
        assertEquals("2", c.getString("solarLunar"));
        assertEquals("2", c.getString("calendarType"));
        assertEquals("1", c.getString("drinkingQuantity"));
    }

    @Test
    public void editsALunarEntry() throws Exception {
        Activity me = Steps.myPage();
        // Creates the entry through the server before the list opens, so the list loads it along
        // with the seeded entries.
        Harness.action(402009, "{\"userId\":\"1001\",\"calendarName\":\"春节\",\"calendarType\":\"3\",\"calendarYMD\":\"1984-2-2\","
                + "\"solarLunar\":\"2\",\"drinkingQuantity\":\"1\"}");
        Activity list = Steps.open(me, R.id.family_calendar_ll);
        Steps.waitText(list, "甲子鼠年（1984）正月初一");
        Activity edit = null;
        // The entry may sit in any of the three lists, so each is searched and a null adapter is
        // skipped; if none matches, edit stays null and the assertion below throws.
        for (int id : new int[]{R.id.swipe_menu_listview, R.id.month_swipe_menu_listview, R.id.weilai_swipe_menu_listview}) {
            ListView lv = (ListView) list.findViewById(id);
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if ("春节".equals(((CalendarData) lv.getAdapter().getItem(i)).getCalendarName())) {
                    // getView builds a fresh row for the click, so the item does not need to be
                    // laid out on screen.
                    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                    edit = Harness.next(list);
                }
            }
        }
        assertEquals("甲子鼠年（1984）正月初一", ((TextView) edit.findViewById(R.id.date_tv)).getText().toString());
        assertEquals(edit.getString(R.string.festival), ((TextView) edit.findViewById(R.id.life_tv)).getText().toString());
        Steps.type(edit, R.id.calendar_name_tv, "过年");
        Harness.click(edit, R.id.btn_ok);
        Steps.waitFinished(edit);
        // Renaming keeps the date, which is now stored zero-padded, as 1984-02-02 for the entered
        // 1984-2-2.
        assertEquals("1984-02-02", stored("过年").getString("calendarYMD"));
    }

    @Test
    public void entryWithoutNameIsRefused() throws Exception {
        // Saving with the name left empty must be refused with the addcalendarname_null_error
        // toast.
        Activity add = Steps.open(calendar(), R.id.add_family_calendar_btn);
        Harness.click(add, R.id.btn_ok);
        assertEquals(add.getString(R.string.addcalendarname_null_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarNameEditorReturnsTheName() throws Exception {
        // The editor opens with the calendarName extra; confirming sets RESULT_OK and returns the
        // typed name under the same extra key.
        Activity name = Harness.start(ChangeCalendarNameActivity.class, new Intent().putExtra("calendarName", "生日"));
        Steps.type(name, R.id.calendar_name_edt, "妈妈生日");
        Harness.click(name, R.id.right_gone_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("妈妈生日", shadowOf(name).getResultIntent().getStringExtra("calendarName"));
    }
}
