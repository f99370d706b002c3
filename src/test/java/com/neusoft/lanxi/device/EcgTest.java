/*
 * Runs an ECG recording end to end under Robolectric. The info screen first binds a second family
 * member. The family list opened from the ECG entry then yields the intent for EcgActivity, which
 * the test builds itself with BluetoothLeService bound by hand. An EcgDeviceStandIn built from
 * heartbeat() is picked from the scan dialog and streams the recording. Results are handed back by
 * hand, from ResultActivity to EcgActivity and on to the family list, which uploads them; the
 * member's archive is then read from the server. heartbeat() also feeds EcgModuleTest's decoder
 * checks.
 */
package com.neusoft.lanxi.device;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.services.EcgDeviceStandIn;
import com.meldafen.ecglib.ui.EcgActivity;
import com.meldafen.ecglib.ui.ResultActivity;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgFileWriter2;
import com.meldafen.ecglib.widget.ECGDynamicView;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An ECG: choosing who is measured, connecting the ECG device, recording 10 s of four leads
 * into the .ecg file, its analysis and report image (ResultActivity), and their upload (500000, 500001).
 */
@RunWith(RobolectricTestRunner.class)
public class EcgTest {

    @Before
    public void signIn() throws Exception {
        Harness.server();
        Harness.signIn();
    }

    /** Leads I, II, V1, V5 of a heart beating 75 times a minute at 250 Hz: an R spike, then a T wave. */
    static short[][] heartbeat() {
        // Five beats of 200 samples each, which is 0.8 s at 250 Hz. The spike rises by 60 per
        // sample to 360 at t=6 and is back to 0 at t=12. The T wave holds 40 from t=61 to 99.
        short[][] leads = new short[4][1000];
        for (int lead = 0; lead < 4; lead++) {
            for (int i = 0; i < 1000; i++) {
                int t = i % 200;
                int v = t < 6 ? t * 60 : t < 12 ? (12 - t) * 60 : t > 60 && t < 100 ? 40 : 0;
                leads[lead][i] = (short) (v * (lead + 1) / 2);
            }
        }
        return leads;
    }

    /** Lets EcgFragment's bindService reach the module's service, as the system would. */
    private static void serviceAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // bindService for this component then hands out this service's binder. Both tests call
        // this before setting up EcgActivity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @Test
    public void recordsAnEcgAndUploadsItsAnalysis() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("deviceId", "2004");
        Activity info = Harness.start(DeviceInforActivity.class, intent);
        DeviceSteps.shows(info, "LX-E1蓝溪心电仪");
        // the device is shared: the mother bound to it joins the one bound already
        Harness.click(info, R.id.sugar_layout);
        Activity bind = DeviceSteps.next(info);
        // Taps the second family member's bind button. The binding screen finishes once the bind
        // goes through.
        DeviceSteps.tap(DeviceSteps.rows(bind, R.id.my_family_list, 3).getChildAt(1).findViewById(R.id.list_banding_layout));
        Harness.waitFor(bind::isFinishing, 10000);
        Harness.click(info, R.id.ll_xindian_device);
        Activity family = DeviceSteps.next(info);
        // Two members are now bound, so two rows appear. Clicking the first starts EcgActivity,
        // and its intent is taken to build that activity directly.
        ListView members = DeviceSteps.rows(family, R.id.my_family_list, 2);
        members.performItemClick(members.getChildAt(0), 0, 0);
        Intent measure = shadowOf(family).getNextStartedActivity();

        serviceAvailable();
        ActivityController<EcgActivity> controller = Robolectric.buildActivity(EcgActivity.class, measure).setup();
        Activity ecg = controller.get();
        BluetoothDevice bt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bt).setName("ECG-194");
        EcgDeviceStandIn device = new EcgDeviceStandIn(bt, heartbeat(), 4000);
        device.advertise(-60);
        // Idling the main looper delivers the scan result to the device dialog, whose first row is
        // then clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.blelist)).performItemClick(null, 0, 0);
        assertTrue(device.acceptConnection());
        // Retries single packets until one yields samples.
        Harness.waitFor(() -> device.sendPackets(1) > 0, 10000);
        ECGDynamicView trace = ecg.findViewById(R.id.eCGDynamicView1);
        // The trace's surface callback is invoked by hand before recording starts.
        trace.surfaceCreated(trace.getHolder());

        Harness.click(ecg, R.id.btn_cj);
        // 157 packets of 16 samples give 2512 samples, more than the 2500 the file keeps.
        device.sendPackets(157);
        // the list of intents started for a result is the whole app's, and the last one is taken: the request to turn
        // Bluetooth on and the family list's start of this screen are in it before the report is
        ComponentName resultScreen = new ComponentName(ecg, ResultActivity.class);
        Harness.waitFor(() -> resultScreen.equals(shadowOf(ecg).peekNextStartedActivityForResult().intent.getComponent()), 10000);
        // The heart rate shown, 75, follows from a 200-sample beat at 250 Hz.
        DeviceSteps.shows(ecg, "心率\n75\n");
        Intent report = shadowOf(ecg).getNextStartedActivityForResult().intent;
        // fileCode names the file. Its size is the 1536-byte header plus 2500 samples of four
        // two-byte leads.
        assertEquals(21536, new File(EcgFileWriter2.ECG_DIR + report.getStringExtra("fileCode") + ".ecg").length());

        Activity result = Harness.start(ResultActivity.class, report);
        TextView diagnosis = result.findViewById(R.id.tv_result);
        // The diagnosis fills in after the screen starts, and reads none for this regular beat.
        Harness.waitFor(() -> diagnosis.length() > 0, 15000);
        assertEquals("none", diagnosis.getText().toString());
        // The directory is created before saving, since the report is written through
        // EcgFileWriter's storage directory.
        new File(EcgFileWriter.storageDirectory).mkdirs();
        Harness.click(result, R.id.btn_save);
        Harness.waitFor(result::isFinishing, 30000);
        // EcgActivity finishes once it receives ResultActivity's result. Its own result then
        // reaches the family list, which uploads and toasts data_post_success.
        shadowOf(ecg).receiveResult(report, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(ecg.isFinishing());
        shadowOf(family).receiveResult(measure, shadowOf(ecg).getResultCode(), shadowOf(ecg).getResultIntent());
        Harness.waitFor(() -> family.getString(R.string.data_post_success).equals(ShadowToast.getTextOfLatestToast()), 15000);

        JSONObject archive = Harness.action(202004, "{\"memberId\":\"1001\"}").getJSONObject("body");
        assertEquals("75", archive.getString("ecgHeartRate"));
        assertEquals("2004", archive.getString("ecgDeviceId"));
        // The test time must differ from the archive's earlier value, so the upload replaced it.
        assertNotEquals("2024-05-18 21:00:00", archive.getString("ecgTestTime"));
        device.disconnect();
        controller.destroy();
    }

    @Test
    public void refusesToRecordWithoutADevice() throws Exception {
        serviceAvailable();
        // Built by hand as the InstitBean extra, so EcgActivity starts without going through the
        // family list.
        InstitBean person = new InstitBean();
        person.setUserID("1001");
        person.setUserName("张伟");
        person.setAge(51);
        person.setSex(1);
        Intent intent = new Intent();
        intent.putExtra("InstitBean", person);
        ActivityController<EcgActivity> controller = Robolectric.buildActivity(EcgActivity.class, intent).setup();
        Harness.click(controller.get(), R.id.btn_cj);
        // With no device connected, the record tap only toasts: btn_cj stays visible and
        // tx_cj_mins stays hidden.
        assertEquals("您还未连接设备", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().findViewById(R.id.btn_cj).isShown());
        assertFalse(controller.get().findViewById(R.id.tx_cj_mins).isShown());
        controller.destroy();
    }
}
