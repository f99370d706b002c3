/*
 * Covers the device list opened from my page, one device's details, its remark and its followers,
 * checking each change against the server through Harness.action. managesADevice rebinds a member
 * server-side before opening the device, so the info screen must show the new order. It then picks
 * a remark label, removes a follower, and unfollows, expecting one device fewer.
 * refusesAnEmptyRemark opens the remark screen directly and checks that an empty remark is refused
 * with a toast and leaves the stored remark unchanged.
 */
package com.neusoft.lanxi.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceListActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceRemaksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My devices: the device list, one device's details, its remark and its followers, unfollowing it.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Before
    public void signIn() throws Exception {
        Harness.server();
        Harness.signIn();
    }

    /** The list opened from my page (MyselfActivity: state 1 and my name). */
    private static Activity myDevices() {
        Intent intent = new Intent();
        intent.putExtra("state", 1);
        intent.putExtra("name", "张伟");
        return Harness.start(DeviceListActivity.class, intent);
    }

    /**
     * Reads one device's detail through action 20810301 with a fixed wechatNo. Both tests use it
     * to read back the stored remark.
     */
    private static JSONObject detail(String deviceId) throws Exception {
        return Harness.action(20810301, "{\"deviceId\":\"" + deviceId + "\",\"wechatNo\":\"open1001\"}")
                .getJSONObject("body").getJSONObject("deviceDetail");
    }

    @Test
    public void managesADevice() throws Exception {
        Activity list = myDevices();
        ListView devices = DeviceSteps.rows(list, R.id.device_list, 5);
        // Before the rebind, the row lists the measured people comma-separated in their current
        // binding order.
        DeviceSteps.shows(list, "测量人：李秀英,张建国");
        // bound again to button 1, 李秀英 now comes after 张建国 (button 2) in the device's binding list
        Harness.action(208102, "{\"deviceId\":\"2001\",\"memberId\":\"1002\",\"buttonNo\":1}");
        // The rebind is sent before this click, so the info screen loads the new order.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity info = DeviceSteps.next(list);
        DeviceSteps.shows(info, "LX-B1蓝溪血压计");
        // (?s) lets .* span lines, so the pattern fixes only the order: the rebound member, then
        // the other, then the head count of two.
        assertTrue(Harness.screen(info), Harness.screen(info).matches("(?s).*李秀英\n.*张建国\n.*2人\n.*"));

        Harness.click(info, R.id.device_info_layout_remarks);
        Activity remarks = DeviceSteps.next(info);
        // Four remark labels are shown. Checking the third (index 2) and saving stores that
        // label's text as the remark.
        GridView labels = DeviceSteps.rows(remarks, R.id.add_remaks_gridview, 4);
        DeviceSteps.tap(labels.getChildAt(2).findViewById(R.id.item_device_cbx));
        Harness.click(remarks, R.id.add_remaks_next);
        Harness.waitFor(remarks::isFinishing, 10000);
        assertEquals("书房", detail("2001").getString("remarks"));

        Harness.click(info, R.id.device_follow_people);
        Activity followers = DeviceSteps.next(info);
        ListView people = DeviceSteps.rows(followers, R.id.follow_user_grid, 2);
        // The listener is called directly with the row's view and position. The first follower
        // cannot be removed, so no popup opens, only the can_not_delete toast.
        people.getOnItemLongClickListener().onItemLongClick(people, people.getChildAt(0), 0, 0);
        assertEquals(followers.getString(R.string.can_not_delete), ShadowToast.getTextOfLatestToast());
        // The second follower's long-click opens the confirm popup. After confirming, both the
        // list and the server's follower list shrink to one.
        people.getOnItemLongClickListener().onItemLongClick(people, people.getChildAt(1), 1, 1);
        DeviceSteps.confirm();
        DeviceSteps.rows(followers, R.id.follow_user_grid, 1);
        assertEquals(1, Harness.action(20800302, "{\"deviceId\":\"2001\"}").getJSONObject("body").getJSONArray("followerList").size());

        // Unfollowing finishes the info screen, and a newly opened list shows four devices, one
        // fewer than at the start.
        Harness.click(info, R.id.cancel_follow);
        DeviceSteps.confirm();
        Harness.waitFor(info::isFinishing, 10000);
        DeviceSteps.rows(myDevices(), R.id.device_list, 4);
    }

    @Test
    public void refusesAnEmptyRemark() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("deviceId", "2001");
        intent.putExtra("remaks", "客厅");
        Activity remarks = Harness.start(DeviceRemaksActivity.class, intent);
        // The field is cleared while the intent still carries the old remark, so the stored value
        // must stay.
        Harness.type(remarks, R.id.add_ramaks_edittext, "");
        Harness.click(remarks, R.id.add_remaks_next);
        // Nothing finishes here to wait on, so the test settles for a fixed time before reading
        // the toast.
        Harness.settle(300);
        assertEquals(remarks.getString(R.string.please_remarks_name), ShadowToast.getTextOfLatestToast());
        assertFalse(remarks.isFinishing());
        assertEquals("客厅", detail("2001").getString("remarks"));
    }
}
