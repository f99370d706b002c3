/*
 * Exercises the medication screens against the stub server. login() resets the server and signs
 * in, records() opens the member's list and waits for its first page, and stored() reads the
 * member's records straight from the server so each UI action can be checked against what was
 * saved. pick() drives the pickers with a synthetic drag built from touch() events at the wheel's
 * row height, then confirms; text() reads a TextView. Every test starts from the reset seed, which
 * holds one record for member 1002, so the counts below start from that.
 */
package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.HealthyArchives.DrugRecordActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.ImagePagerDrugActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Medication: the paged record list of a member, adding a record (drug from the search,
 * dose, dates and times from the pickers), editing one (its pictures) and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {

    @Before
    public void signIn() throws Exception {
        login();
        // set by the mother's archive (HealthyInforActivity): the seed account administers her
        AppContext.isAmin = true;
    }

    /** Resets the server and signs in with the seed account on the login screen (the home screen is not opened). */
    static void login() throws Exception {
        // The reset comes before sign-in, so no test sees records saved by another.
        Harness.server();
        final Activity login = Harness.start(com.neusoft.lanxi.ui.activity.LoginActivity.class, new Intent());
        Harness.type(login, R.id.account_tv, Harness.SEED_PHONE);
        Harness.type(login, R.id.passward_tv, Harness.SEED_PASSWORD);
        Harness.click(login, R.id.login);
        // The login screen finishes itself once signed in; waiting up to 10 s for that puts the
        // session in place before a test goes on.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }, 10000);
    }

    /** The mother's record list, as her archive opens it, once its first page is shown. */
    static Activity records() throws Exception {
        final Activity list = Harness.start(DrugRecordActivity.class, new Intent().putExtra("userId", "1002"));
        // settle(1300) gives the first request time to answer; the wait then polls for up to 10 s
        // until the adapter has a row.
        Harness.settle(1300);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) list.findViewById(R.id.eatdrug_list)).getAdapter().getCount() > 0;
            }
        }, 10000);
        return list;
    }

    static JSONArray stored() throws Exception {
        // pageSize 100 fetches every record in one page, so counts are not cut short by paging.
        return Harness.action(20300401, "{\"userId\":\"1002\",\"pageNo\":\"1\",\"pageSize\":\"100\"}")
                .getJSONObject("body").getJSONArray("mediRecordList");
    }

    @Test
    public void addsRecordWithPickedDrugDoseDateAndTime() throws Exception {
        Activity list = records();
        Harness.click(list, R.id.add_drug);
        final Activity add = Harness.next(list);
        Harness.settle(300);
        // the drug, searched by name
        Harness.click(add, R.id.drug_name);
        Activity choice = Harness.next(add);
        Harness.settle(500);
        Harness.type(choice, R.id.drug_name_eidt, "二甲双胍");
        Harness.settle(500);
        ListView drugs = (ListView) choice.findViewById(R.id.drug_name_list);
        // The search must narrow to a single match so child 0 is that drug.
        assertEquals(1, drugs.getAdapter().getCount());
        drugs.performItemClick(drugs.getChildAt(0), 0, 0);
        // Picking a drug closes the search and fills the name, unit and type on the add screen.
        assertTrue(choice.isFinishing());
        assertEquals("盐酸二甲双胍片 0.5g*20片", text(add, R.id.choice_drug_name));
        assertEquals("降糖药", text(add, R.id.add_drug_type));
        // the dose: two steps down the wheel from "1次"
        Harness.click(add, R.id.drug_dose);
        pick(add, 0, 2);
        // Two rows from 1次 lands on 3次, so the dose wheel moves one count per row.
        assertEquals("3次", text(add, R.id.dose_textview));
        // the start: one year down from this year; the end: before the start becomes the start
        Harness.click(add, R.id.start_time);
        // A negative row count drags the other way, so the year wheel moves to last year.
        pick(add, 0, -1);
        String start = text(add, R.id.start_eat_time);
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1), start.substring(0, 4));
        Harness.click(add, R.id.end_time);
        // The end is dragged three years back, before the start, and the screen must set it to the
        // start date.
        pick(add, 0, -3);
        assertEquals(start, text(add, R.id.end_eat_time));
        // a time to take it
        Harness.click(add, R.id.add_drug_time);
        pick(add, 0, 0);
        Harness.click(add, R.id.save_drug_btn);
        Harness.settle(500);
        JSONObject saved = null;
        // The last record with a matching name wins; if there is none, saved stays null and the
        // next line throws.
        for (Object o : stored()) {
            if ("盐酸二甲双胍片".equals(((JSONObject) o).getString("drugName"))) {
                saved = (JSONObject) o;
            }
        }
        assertEquals("3次", saved.getString("perDose"));
        assertEquals("0.5g*20片", saved.getString("unit"));
        assertEquals("降糖药", saved.getString("typeName"));
        // startDate is stored as epoch milliseconds and formatted in the JVM's default zone to
        // compare with the shown date.
        assertEquals(start, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(saved.getLongValue("startDate"))));
        assertEquals(1, saved.getIntValue("frequency"));
        // Only the five-character HH:mm shape of the time is checked, not its value.
        assertEquals(5, saved.getString("takeTime").length());
    }

    @Test
    public void refusesRecordWithoutDrugOrStartThenSavesTypedName() throws Exception {
        Activity add = Harness.start(com.neusoft.lanxi.ui.activity.HealthyArchives.AddDurgDecordActivity.class,
                new Intent().putExtra("state", "1").putExtra("userId", "1002"));
        Harness.settle(300);
        Harness.click(add, R.id.save_drug_btn);
        // With nothing chosen, the drug check stops the save first; the start-time check comes
        // only once a name is set.
        assertEquals("请选择药品名称", ShadowToast.getTextOfLatestToast());
        // a name that the search does not know, typed into the add dialog
        Harness.click(add, R.id.drug_name);
        Activity choice = Harness.next(add);
        Harness.click(choice, R.id.add_new_drug_name);
        // The add dialog is taken as the latest dialog, and its text is set directly rather than
        // typed.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.add_drug_name_dialog)).setText("自配药");
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals("自配药", text(add, R.id.choice_drug_name));
        Harness.click(add, R.id.save_drug_btn);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        Harness.click(add, R.id.start_time);
        pick(add, 0, 0);
        Harness.click(add, R.id.save_drug_btn);
        Harness.settle(500);
        // Two records now exist: the seed's record and the new one.
        assertEquals(2, stored().size());
        assertEquals("服用中", stored().getJSONObject(0).getString("useStatus"));
    }

    @Test
    public void pagesTenRecordsAtATime() throws Exception {
        for (int i = 0; i < 11; i++) {
            // The day cycles from 1 to 9, so every startDate is a valid single-digit day; with the
            // seed's record, 12 records exist.
            Harness.action(20300404, "{\"userId\":\"1002\",\"drugName\":\"药" + i + "\",\"startDate\":\"2024-04-0" + (i % 9 + 1) + " 00:00:00\"}");
        }
        Activity list = records();
        ListView lv = (ListView) list.findViewById(R.id.eatdrug_list);
        // Footer rows count in the adapter, so they are subtracted; the first page holds 10 rows.
        assertEquals(10, lv.getAdapter().getCount() - lv.getFooterViewsCount());
        // scrolled to the end, the footer loads the next page
        lv.setSelection(lv.getCount() - 1);
        Harness.settle(200);
        Harness.click(list, R.id.loadmore_default_footer_lil);
        Harness.settle(1500);
        // 12 is the 11 records added plus the seed's record, all shown after the second page
        // loads.
        assertEquals(12, lv.getAdapter().getCount() - lv.getFooterViewsCount());
    }

    @Test
    public void editsRecordDroppingAPicture() throws Exception {
        Activity edit = editNewPlan("{\"userId\":\"1002\",\"drugName\":\"维生素C\",\"drugType\":\"5\",\"startDate\":\"2024-06-01 00:00:00\",\"pictureUrl\":\"p1.png,p2.png\"}");
        assertEquals("维生素C", text(edit, R.id.choice_drug_name));
        assertEquals("2024-06-01", text(edit, R.id.start_eat_time));
        // the second picture, opened and deleted
        android.widget.GridView photos = (android.widget.GridView) edit.findViewById(R.id.add_drug_gridview);
        // Position 1 is the second picture, p2.png.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Intent opened = shadowOf(edit).getNextStartedActivityForResult().intent;
        // delivered as the system does, through a parcel (the picture list is copied)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        opened.writeToParcel(parcel, 0);
        // setDataPosition(0) rewinds the parcel so createFromParcel reads it from the start.
        parcel.setDataPosition(0);
        Activity pager = Harness.start(ImagePagerDrugActivity.class, Intent.CREATOR.createFromParcel(parcel));
        // The title shows position over count: 2/2 for the second of two pictures.
        assertEquals("2/2", text(pager, R.id.title_myblood_pressure));
        Harness.click(pager, R.id.right_gone_tv);
        // The pager's result code and intent are passed back to the edit screen by hand, as the
        // system would on return.
        shadowOf(edit).receiveResult(opened, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        Harness.click(edit, R.id.save_drug_btn);
        Harness.settle(500);
        // The plan is read by its id; only p1.png must remain in the comma-separated pictureUrl.
        JSONObject plan = Harness.action(20300407, "{\"medicationPlanId\":\"" + stored().getJSONObject(0).getString("medicationPlanId") + "\"}")
                .getJSONObject("body").getJSONObject("medicationPlan");
        assertEquals("p1.png", plan.getString("pictureUrl"));
        assertEquals("维生素C", plan.getString("drugName"));
    }

    /** Saves the plan on the server, then opens it, the first of the record list, in the edit screen. */
    static Activity editNewPlan(String plan) throws Exception {
        Harness.action(20300404, plan);
        Activity list = records();
        ListView lv = (ListView) list.findViewById(R.id.eatdrug_list);
        // The record list must show the new plan first for this click to open it.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity edit = Harness.next(list);
        Harness.settle(500);
        return edit;
    }

    @Test
    public void editKeepsThePlansDrugType() throws Exception {
        Activity edit = editNewPlan("{\"userId\":\"1002\",\"drugName\":\"硝苯地平缓释片\",\"drugType\":\"1\",\"startDate\":\"2024-06-01 00:00:00\"}");
        // the screen asks for the type list and the detail at once; the detail once more, now that the list is in,
        // shows the plan's type, and a save keeps it
        java.util.Map<String, Object> detail = new java.util.HashMap<String, Object>();
        detail.put("medicationPlanId", stored().getJSONObject(0).getString("medicationPlanId"));
        // The cast requires the edit activity to implement RequestListener, so its own response
        // handling runs.
        com.neusoft.lanxi.common.net.RequestManager.getInstance().postObject(detail, (com.neusoft.lanxi.common.net.RequestManager.RequestListener) edit, 20300407);
        Harness.settle(500);
        assertEquals("降压药", text(edit, R.id.add_drug_type));
        Harness.click(edit, R.id.save_drug_btn);
        Harness.settle(500);
        // The drugType the plan was saved with, "1", must read back unchanged after the save.
        assertEquals("1", Harness.action(20300407, JSON.toJSONString(detail)).getJSONObject("body")
                .getJSONObject("medicationPlan").getString("drugType"));
    }

    @Test
    public void deletesRecord() throws Exception {
        Activity list = records();
        ListView lv = (ListView) list.findViewById(R.id.eatdrug_list);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity edit = Harness.next(list);
        Harness.settle(500);
        Harness.click(edit, R.id.delete_drug_btn);
        // 2500 ms leaves time for the delete request and for the screen to close.
        Harness.settle(2500);
        // The seed's single record was the one deleted, so none remain.
        assertEquals(0, stored().size());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void setsBreakfastTimeOnTheClock() throws Exception {
        final Activity eat = Harness.start(com.neusoft.lanxi.ui.activity.HealthyArchives.EatTimeActivity.class,
                new Intent().putExtra("userId", "1002"));
        Harness.settle(800);
        // the hand dragged to 9 o'clock: the hour around it
        View clock = ((ViewGroup) eat.findViewById(R.id.clock_view_paper)).getChildAt(0).findViewById(R.id.radial_picker);
        // Centre of the dial; the down event lands 50 px above it and the up event 50 px to its
        // left.
        float cx = clock.getWidth() / 2f, cy = clock.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share down time t, with UP 100 ms later and no MOVE between them.
        touch(clock, t, t, MotionEvent.ACTION_DOWN, cx, cy - 50);
        touch(clock, t, t + 100, MotionEvent.ACTION_UP, cx - 50, cy);
        // A hand at 9 gives a one-hour window from half an hour before to half an hour after,
        // shown on both the breakfast row and the clock label.
        assertEquals("8:30 - 9:30", text(eat, R.id.morning_tv));
        assertEquals("8:30 - 9:30", text(eat, R.id.clock_range_tv));
        Harness.click(eat, R.id.eat_time_save);
        Harness.settle(500);
        JSONObject times = Harness.action(2040019, "{\"memberId\":\"1002\"}").getJSONObject("body");
        // Start and end are stored separately, as H:mm with no leading zero.
        assertEquals("8:30", times.getString("breakfastSTime"));
        assertEquals("9:30", times.getString("breakfastETime"));
    }

    /** Drags the wheel at the given index of the open picker by that many rows (up: later items), then confirms. */
    static void pick(Activity a, int wheel, int rows) throws Exception {
        Harness.settle(100);
        View picker = a.findViewById(R.id.picker_wheels);
        View w = ((ViewGroup) picker).getChildAt(wheel);
        // A row is 36sp in pixels, truncated to int; at scaledDensity 1.5 that is 54 px.
        int row = (int) (36 * a.getResources().getDisplayMetrics().scaledDensity);
        long t = SystemClock.uptimeMillis();
        float y = 100;
        touch(w, t, t, MotionEvent.ACTION_DOWN, 50, y);
        // Four MOVE events 100 ms apart spread the drag evenly; for 2 rows of 54 px the finger
        // goes 27, 54, 81 and 108 px up, then lifts 600 ms later at the full distance.
        for (int i = 1; i <= 4; i++) {
            touch(w, t, t + i * 100, MotionEvent.ACTION_MOVE, 50, y - rows * row * i / 4f);
        }
        touch(w, t, t + 1000, MotionEvent.ACTION_UP, 50, y - rows * row);
        // The wheel gets time to settle on a row before the confirm, and the picker gets time to
        // close after it.
        Harness.settle(400);
        a.findViewById(R.id.picker_submit).performClick();
        Harness.settle(600);
    }

    static void touch(View v, long down, long at, int action, float x, float y) {
        // Meta state 0 means no modifier keys are held.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // recycle returns the event to the pool once dispatched, so the view must not keep a
        // reference to it.
        e.recycle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not found.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
