/*
 * Six tests cover the lab sheets of member 1002. They add a sheet with a picture, open a sheet
 * that has none, refuse a sheet lacking a name or time, delete a picture through the pager's
 * returned position, refresh the list and load its next page, and check the older picture screen's
 * result. Sheets are written straight to the server with sheet() and read back with sheets().
 * untilRows waits for the list to hold and lay out a given number of rows before a test touches
 * it.
 */
package com.neusoft.lanxi.family;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.model.InspectListData;
import com.neusoft.lanxi.ui.activity.HealthyArchives.AddInspectActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.TestInspectActivity;
import com.neusoft.lanxi.ui.activity.ImageInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lab sheets: the paged list (TestInspectActivity, with the pull-to-refresh and load-more
 * of stubs/com/chanven), a sheet added with a picture from the album (AddInspectActivity), and the
 * picture pager that hands back the position of the picture to delete (ImagePagerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class LabSheetTest {

    @Test
    public void aSheetWithAPictureIsAddedToTheList() throws Exception {
        // Card 1 is member 1002, whose seed data holds one sheet, so the list starts with one row.
        Activity archive = Drive.archive(Drive.home(), 1);
        Harness.click(archive, R.id.healthy_test_inspect);
        Activity list = Drive.next(archive);
        untilRows(list, 1);
        Harness.click(list, R.id.add_inspect);
        Activity add = Drive.next(list);

        Drive.type(add, R.id.test_add_remarks, "尿常规");
        // Submitting the picker unchanged saves its default time, which is enough to pass the time
        // check.
        Harness.click(add, R.id.test_time_layout);
        Harness.click(add, R.id.picker_submit);
        GridView pictures = (GridView) add.findViewById(R.id.gv_inspect_image);
        // The first grid cell opens the picture chooser that pickPicture then works through.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Drive.pump(200);
        // the first turn of the main looper after the picture is in the grid comes before the upload's reply
        final Boolean[] heldWhenAdded = {null};
        // The observer is registered only now, so only the change from adding the picked picture
        // is seen. Posting to the main looper samples the dialog on the next turn, and the null
        // check keeps only the first sample.
        pictures.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (heldWhenAdded[0] == null) {
                        Dialog progress = ShadowDialog.getLatestDialog();
                        heldWhenAdded[0] = progress != null && progress.isShowing();
                    }
                });
            }
        });
        Drive.pickPicture(add);
        // The progress dialog was still up when the picture entered the grid; after pickPicture
        // has let every request finish, it is gone.
        assertTrue("no picture can be opened or deleted before its upload is answered", heldWhenAdded[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Harness.click(add, R.id.save_inspect_btn);
        Drive.untilFinished(add);
        // back hands the finished screen's result to the list and restarts the list, which reloads
        // to two rows.
        Drive.back(add);
        untilRows(list, 2);

        assertTrue(Harness.screen(list).contains("尿常规\n"));
        JSONObject page = sheets(1);
        JSONArray sheets = page.getJSONArray("labSheet");
        // The test does not fix the order of the two sheets on page one, so it takes whichever row
        // carries the new name.
        JSONObject sheet = sheets.getJSONObject(sheets.getJSONObject(0).getString("sheetName").equals("尿常规") ? 0 : 1);
        assertEquals("尿常规", sheet.getString("sheetName"));
        // The picture's address is the page's path plus its pictureUrl. assertPicked allows each
        // colour channel to be off by up to 7 because the screens store JPEG copies.
        Drive.assertPicked(page.getString("path") + sheet.getString("pictureUrl"));
    }

    @Test
    public void aSheetWithoutPicturesOpens() throws Exception {
        Drive.home();
        // The sheet is created with no pictureUrl, and the reply's sheetId is what the edit screen
        // is opened with.
        int id = Harness.action(2030053, "{\"userId\":\"1002\",\"sheetName\":\"肝功能\",\"sheetTime\":\"2024-05-06 10:30:00\"}")
                .getJSONObject("body").getIntValue("sheetId");
        Activity edit = Drive.start(AddInspectActivity.class, new Intent().putExtra("sheetId", id).putExtra("userId", "1002"));
        Drive.answered();
        assertEquals("肝功能", ((android.widget.TextView) edit.findViewById(R.id.test_add_remarks)).getText().toString());
    }

    @Test
    public void aSheetNeedsANameAndATime() throws Exception {
        Drive.home();
        AppContext.isAmin = true;
        Activity add = Drive.start(AddInspectActivity.class, new Intent().putExtra("state", 1).putExtra("userId", "1002"));
        // The name is checked before the time: an empty form gets the title toast, and a named one
        // still gets the time toast.
        Harness.click(add, R.id.save_inspect_btn);
        assertEquals(add.getString(R.string.Toast_add_inspect_title), ShadowToast.getTextOfLatestToast());
        Drive.type(add, R.id.test_add_remarks, "尿常规");
        Harness.click(add, R.id.save_inspect_btn);
        assertEquals(add.getString(R.string.Toast_add_inspect_time), ShadowToast.getTextOfLatestToast());
        Drive.answered();
        // Neither refused save reached the server, so only the seed sheet remains.
        assertEquals(1, sheets().size());
    }

    @Test
    public void thePagerHandsBackThePositionOfThePictureShown() throws Exception {
        Drive.home();
        AppContext.isAmin = true;
        // pictures is a comma-separated list: this sheet has two.
        sheet("两张", "2024-06-01 08:00:00", "p1.png,p2.png");
        Activity list = Drive.start(TestInspectActivity.class, new Intent().putExtra("userId", "1002"));
        untilRows(list, 2);
        ((ListView) list.findViewById(R.id.lv_inspect)).getChildAt(0).findViewById(R.id.im_chang).performClick();
        Activity edit = Drive.next(list);
        final GridView pictures = (GridView) edit.findViewById(R.id.gv_inspect_image);
        Drive.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three cells means the two pictures plus one more cell.
                return pictures.getCount() == 3;
            }
        });

        // Position 1 is the second picture, so the pager opens on 2/2.
        pictures.performItemClick(pictures.getChildAt(1), 1, 0);
        Activity pager = Drive.next(edit);
        assertTrue(Harness.screen(pager).startsWith("2/2\n"));
        // A rightward drag of 80% of the window width turns back to the first picture.
        Drive.drag(pager, R.id.image_pager, pager.getWindow().getDecorView().getWidth() * 0.8f, 0);
        assertTrue(Harness.screen(pager).startsWith("1/2\n"));
        Harness.click(pager, R.id.right_gone_tv);
        assertEquals(0, shadowOf(pager).getResultIntent().getIntExtra("position", -1));
        Drive.back(pager);
        Harness.click(edit, R.id.save_inspect_btn);
        Drive.untilFinished(edit);
        // The returned position 0 removed p1.png when the sheet was saved, leaving only p2.png.
        assertEquals("p2.png", sheets().getJSONObject(0).getString("pictureUrl"));
    }

    @Test
    public void aPullRefreshesTheListAndTheFooterLoadsTheNextPage() throws Exception {
        Drive.home();
        // Eleven April sheets plus the seed sheet make 12, more than the first page of 10.
        for (int day = 11; day <= 21; day++) {
            sheet("单" + day, "2024-04-" + day + " 08:00:00", "s.png");
        }
        final Activity list = Drive.start(TestInspectActivity.class, new Intent().putExtra("userId", "1002"));
        untilRows(list, 10);

        // This sheet is newer than all the others but is written after the list has loaded, so
        // only a refresh can bring it to row 0.
        sheet("新单", "2024-06-01 08:00:00", "n.png");
        // pulled down 150dp: the list follows at half speed, past the 60dp that starts a refresh
        Drive.drag(list, R.id.lv_inspect, 0, 150 * list.getResources().getDisplayMetrics().density);
        Drive.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新单".equals(row(list, 0).getSheetName());
            }
        });

        ListView rows = (ListView) list.findViewById(R.id.lv_inspect);
        // Selecting the last position brings the footer into view so that it can be tapped.
        rows.setSelection(rows.getCount() - 1);
        Drive.pump(100);
        Drive.tap(list, list.findViewById(R.id.loadmore_default_footer_lil));
        // The second page adds the rest: 11 + 1 seed + 1 new = 13 sheets.
        untilRows(list, 13);
    }

    @Test
    public void theOlderPictureScreenHandsBackItsPositionToDelete() throws Exception {
        Harness.server();
        // nothing in the app starts this screen: it is given a picture and its position
        Activity picture = Drive.start(ImageInforActivity.class, new Intent().putExtra("imagesURL", "sheet3101.png").putExtra("position", 3));
        // The screen finishes and hands back the position it was given under "delete" in the
        // bundle extra "bundle2".
        Harness.click(picture, R.id.right_gone_tv);
        assertTrue(picture.isFinishing());
        assertEquals(3, shadowOf(picture).getResultIntent().getBundleExtra("bundle2").getInt("delete"));
    }

    /** Runs until the list holds count sheets (its load-more footer aside) and has laid them out. */
    private static void untilRows(final Activity list, final int count) throws Exception {
        final ListView rows = (ListView) list.findViewById(R.id.lv_inspect);
        Drive.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The footer is subtracted from the count, and the wait also requires laid-out
                // children with no layout pending, so that taps hit rows that are drawn.
                return rows.getCount() - rows.getFooterViewsCount() == count && rows.getChildCount() > 0 && !rows.isLayoutRequested();
            }
        });
    }

    private static InspectListData row(Activity list, int position) {
        // The cast holds only for sheet rows; the footer's position would not yield an
        // InspectListData.
        return (InspectListData) ((ListView) list.findViewById(R.id.lv_inspect)).getItemAtPosition(position);
    }

    /** Saves a sheet of the mother straight on the server. */
    private static void sheet(String name, String time, String pictures) throws Exception {
        Harness.action(2030053, "{\"userId\":\"1002\",\"sheetName\":\"" + name + "\",\"sheetTime\":\"" + time
                + "\",\"pictureUrl\":\"" + pictures + "\"}");
    }

    /** The mother's first ten sheets as the server keeps them, newest first. */
    private static JSONArray sheets() throws Exception {
        // Only page one is read, so at most ten sheets come back.
        return sheets(1).getJSONArray("labSheet");
    }

    private static JSONObject sheets(int page) throws Exception {
        return Harness.action(2030052, "{\"userId\":\"1002\",\"pageNo\":" + page + ",\"pageSize\":10}").getJSONObject("body");
    }
}
