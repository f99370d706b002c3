/*
 * Drives the device screens under Robolectric against the harness server and checks each UI step
 * against what the server reports through Harness.action afterwards. The body-fat test opens one
 * device's info screen, follows the QR screen it starts, then the family binding screen. There it
 * unbinds the one bound member and binds another, reading the binding list back after each change.
 * The company test opens the last row of my device list, shows its users and unfollows it.
 * DeviceSteps supplies every wait for a screen, its rows or a text.
 */
package com.neusoft.lanxi.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceInforActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceListActivity;
import com.neusoft.lanxi.ui.activity.secondProject.CompanyEquipmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Body-fat, pressure and oxygen devices: the family bound to a body-fat scale, the QR code to
 * measure with, and a company's device with its users.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyFatDeviceTest {

    @Before
    public void signIn() throws Exception {
        Harness.server();
        Harness.signIn();
    }

    /**
     * Returns the binding list from action 20800307 as raw JSON text rather than as an array, so
     * an empty list compares equal to "[]".
     */
    private static String bound(String deviceId) throws Exception {
        return Harness.action(20800307, "{\"deviceId\":\"" + deviceId + "\"}").getJSONObject("body").getString("userList");
    }

    @Test
    public void bindsTheFamilyToABodyFatScale() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("deviceId", "2003");
        Activity info = Harness.start(DeviceInforActivity.class, intent);
        DeviceSteps.shows(info, "LX-F1蓝溪体脂秤");
        Harness.click(info, R.id.image_code_iv);
        Activity qr = DeviceSteps.next(info);
        // The QR screen gets the image URL in its intent: the lanxi.host system property with the
        // file name appended directly, with no separator added between them.
        assertEquals(System.getProperty("lanxi.host") + "qr_bf0001.png", qr.getIntent().getStringExtra("imageUrl"));
        DeviceSteps.shows(qr, "BF0001");

        // The info screen stays underneath the QR screen, so it takes the next click.
        Harness.click(info, R.id.sugar_layout);
        Activity family = DeviceSteps.next(info);
        // The family list must reach three rows first. rows also waits for a laid-out child, so
        // getChildAt(0) below is not null.
        DeviceSteps.rows(family, R.id.my_family_list, 3);
        ListView bound = DeviceSteps.rows(family, R.id.relieve_bind_list, 1);
        DeviceSteps.tap(bound.getChildAt(0).findViewById(R.id.list_banding_layout));
        DeviceSteps.confirm();
        // The row goes only after the popup's confirm is handled, so the test waits on the adapter
        // count and then checks that the server agrees.
        Harness.waitFor(() -> bound.getCount() == 0, 10000);
        assertEquals("[]", bound("2003"));

        ListView members = family.findViewById(R.id.my_family_list);
        // Binding the second family member finishes the binding screen and toasts bind_success.
        DeviceSteps.tap(members.getChildAt(1).findViewById(R.id.list_banding_layout));
        Harness.waitFor(family::isFinishing, 10000);
        assertEquals(family.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // The list text doubles as the failure message, so a failed check shows what the server
        // returned.
        assertTrue(bound("2003"), bound("2003").contains("\"userName\":\"李秀英\""));
    }

    @Test
    public void showsACompanyDeviceAndItsUsers() throws Exception {
        Intent mine = new Intent();
        mine.putExtra("state", 1);
        Activity list = Harness.start(DeviceListActivity.class, mine);
        // Position 4 is the fifth and last row, and its click must open CompanyEquipmentActivity.
        ListView devices = DeviceSteps.rows(list, R.id.device_list, 5);
        devices.performItemClick(null, 4, 4);
        Activity company = DeviceSteps.next(list);
        assertEquals(CompanyEquipmentActivity.class, company.getClass());
        DeviceSteps.shows(company, "LX-B9单位血压计");
        DeviceSteps.shows(company, "BP9001");

        Harness.click(company, R.id.sugar_layout);
        Activity users = DeviceSteps.next(company);
        DeviceSteps.rows(users, R.id.users_lv, 1);
        DeviceSteps.shows(users, "张伟");

        // Unfollowing needs the popup's confirm. Afterwards the screen finishes and device 2006
        // has no followers left.
        Harness.click(company, R.id.cancel_follow);
        DeviceSteps.confirm();
        Harness.waitFor(company::isFinishing, 10000);
        assertEquals("[]", Harness.action(20800302, "{\"deviceId\":\"2006\"}").getJSONObject("body").getString("followerList"));
    }
}
