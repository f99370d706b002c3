/*
 * Steps through the device screens under Robolectric, moving between them with DeviceSteps and
 * reading the server's bindings back through Harness.action. The QR test chains the screens by
 * hand: the add screen's scan intent starts CaptureActivity, CameraStandIn shows a code, one scan
 * period is idled, and receiveResult hands the capture's result back to the add screen. The
 * binding checks compare the server's member:button pairs as one string, so both the members and
 * their buttons must match. The last test checks the capture screen alone, first with a blank
 * frame and then with a code.
 */
package com.neusoft.lanxi.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.neusoft.camera.CameraStandIn;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.DeviceManage.AddEquipmentActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.CaptureActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceInforActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceListActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.EquipmentFinishActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.FamilyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device: by its QR code or its number, binding it to a member's button, choosing one
 * of my devices, binding a member to a free button; and the text the QR scanner decodes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Signed in before each test; the returned screen is not used.
     */
    @Before
    public void signIn() throws Exception {
        Harness.server();
        Harness.signIn();
    }

    /** The add screen as a member's card on the family home opens it (state 2). */
    private static Activity addFor(String memberId, String name) {
        Intent intent = new Intent();
        intent.putExtra("state", 2);
        intent.putExtra("userId", memberId);
        intent.putExtra("name", name);
        return Harness.start(AddEquipmentActivity.class, intent);
    }

    /** The members bound to a device, as "memberId:button" pairs. */
    private static String bindings(String deviceId) throws Exception {
        // Each bound user adds "userId:buttonNo " and the trailing space is trimmed. Users 1002 on
        // button 1 and 1003 on button 2 give "1002:1 1003:2", and an empty user list gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        JSONArray users = Harness.action(20800307, "{\"deviceId\":\"" + deviceId + "\"}").getJSONObject("body").getJSONArray("userList");
        for (int i = 0; i < users.size(); i++) {
            sb.append(users.getJSONObject(i).getString("userId")).append(':').append(users.getJSONObject(i).getString("buttonNo")).append(' ');
        }
        return sb.toString().trim();
    }

    /** Lets the scanner take one frame (it reads the camera every 300 ms). */
    private static void scan() {
        // idleFor moves the main looper clock forward by 300 ms, running one scanner cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void addsADeviceByItsQrCode() throws Exception {
        // The camera permission is granted before the capture screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = addFor("1002", "李秀英");
        Harness.click(add, R.id.chickscanning);
        // The scan tap only queues an intent, which is then started with Harness.start.
        Intent scan = shadowOf(add).getNextStartedActivity();
        Activity capture = Harness.start(CaptureActivity.class, scan);
        CameraStandIn.showQrCode("LX-BP0002");
        scan();
        // Robolectric does not carry the capture's result back on its own, so the result code and
        // intent are delivered here against the same scan intent.
        shadowOf(add).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Activity binding = DeviceSteps.next(add);
        DeviceSteps.shows(binding, "BP0002");
        // Binding before a button is chosen is refused with a toast.
        Harness.click(binding, R.id.bingningbutton);
        assertEquals(binding.getString(R.string.please_choice_buttonNo), ShadowToast.getTextOfLatestToast());
        Harness.click(binding, R.id.usermanImage);
        Harness.click(binding, R.id.bingningbutton);
        // Once usermanImage has chosen a button, the bind tap moves on to the finish screen.
        Activity finish = DeviceSteps.next(binding);
        assertEquals(EquipmentFinishActivity.class, finish.getClass());
        DeviceSteps.shows(finish, "60-90\n收缩压\n90-140");
        // Device 2005 now has member 1002 on button 1.
        assertEquals("1002:1", bindings("2005"));
        Harness.click(finish, R.id.finish);
        // Finishing the last screen also finishes the add screen the flow began from.
        assertTrue(add.isFinishing());
    }

    @Test
    public void opensAFollowedDeviceByItsNumber() throws Exception {
        Intent mine = new Intent();
        // State 1 opens the list of my devices.
        mine.putExtra("state", 1);
        Activity list = Harness.start(DeviceListActivity.class, mine);
        Harness.click(list, R.id.add_device);
        Activity add = DeviceSteps.next(list);
        Harness.click(add, R.id.write_device_no);
        Activity number = DeviceSteps.next(add);
        // An empty number is refused with a toast.
        Harness.click(number, R.id.finish);
        assertEquals(number.getString(R.string.write_device_no), ShadowToast.getTextOfLatestToast());
        Harness.type(number, R.id.write_device_edittext, "BP0404");
        Harness.click(number, R.id.finish);
        // For an unknown number the toast only appears after the server replies, so the test polls
        // for up to 10000 ms.
        Harness.waitFor(() -> number.getString(R.string.not_find_device_info).equals(ShadowToast.getTextOfLatestToast()), 10000);
        Harness.type(number, R.id.write_device_edittext, "BP0001");
        Harness.click(number, R.id.finish);
        // A known number opens the device's info with id 2001, and the number screen finishes.
        Activity info = DeviceSteps.next(number);
        assertEquals(DeviceInforActivity.class, info.getClass());
        assertEquals("2001", info.getIntent().getStringExtra("deviceId"));
        assertTrue(number.isFinishing());
    }

    @Test
    public void bindsOneOfMyDevices() throws Exception {
        Activity add = addFor("1003", "张建国");
        Harness.click(add, R.id.mychoice);
        Activity choice = DeviceSteps.next(add);
        // The list must reach 5 rows before the test goes on.
        ListView devices = DeviceSteps.rows(choice, R.id.choice_device, 5);
        Harness.click(choice, R.id.next_btn);
        // Next before any device is chosen is refused with a toast.
        assertEquals(choice.getString(R.string.please_choice_device), ShadowToast.getTextOfLatestToast());
        // The choice image in row 1 selects that device, which the binding check below shows is
        // device 2002.
        DeviceSteps.tap(devices.getChildAt(1).findViewById(R.id.is_choice_image));
        Harness.click(choice, R.id.next_btn);
        // The confirmation dialog raised by next is answered here.
        DeviceSteps.confirm();
        Activity finish = DeviceSteps.next(choice);
        DeviceSteps.shows(finish, "3.9-6.1");
        // Device 2002 is now bound to member 1003 on button 1.
        assertEquals("1003:1", bindings("2002"));
    }

    @Test
    public void bindsAMemberToAFreeButton() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("deviceId", "2001");
        Activity info = Harness.start(DeviceInforActivity.class, intent);
        DeviceSteps.shows(info, "张建国");
        // Opening button 2's row and confirming the unbind removes member 1003; waitFor polls the
        // server until only 1002:1 remains.
        Harness.click(info, R.id.iv_arrow2);
        Harness.click(info, R.id.tv_unbingd2);
        DeviceSteps.confirm();
        Harness.waitFor(() -> bindings("2001").equals("1002:1"), 10000);

        // The freed button shows the scanning text in place of a member.
        DeviceSteps.shows(info, info.getString(R.string.scanning_family));
        Harness.click(info, R.id.usertwo_name);
        Activity family = DeviceSteps.next(info);
        assertEquals(FamilyListActivity.class, family.getClass());
        ListView members = DeviceSteps.rows(family, R.id.my_family_list, 3);
        // Member row 1 is refused with a toast, while row 2 is accepted, after which the family
        // list finishes itself.
        members.performItemClick(members.getChildAt(1), 1, 1);
        assertEquals(family.getString(R.string.can_not_scanning_people), ShadowToast.getTextOfLatestToast());
        members.performItemClick(members.getChildAt(2), 2, 2);
        Harness.waitFor(family::isFinishing, 10000);
        // The accepted member is now bound to the freed button 2.
        assertEquals("1002:1 1003:2", bindings("2001"));
    }

    @Test
    public void captureDecodesTheQrCodeText() throws Exception {
        // The capture screen is started alone, with no intent from the add screen.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // A blank 240 by 240 frame holds no code, so the screen stays open after a scan.
        CameraStandIn.setFrame(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        scan();
        assertFalse(capture.isFinishing());
        CameraStandIn.showQrCode("LX-BP0002");
        scan();
        assertTrue(capture.isFinishing());
        // The decoded text comes back in the result intent's RESULT extra, with result code 0.
        assertEquals(0, shadowOf(capture).getResultCode());
        assertEquals("LX-BP0002", shadowOf(capture).getResultIntent().getStringExtra("RESULT"));
    }
}
