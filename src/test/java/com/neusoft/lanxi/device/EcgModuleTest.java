/*
 * Checks the ECG library beneath the app screens. decode sets up a BluetoothLeService, connects an
 * EcgDeviceStandIn built from given leads, streams packets and extracts the decoded rows into an 8
 * by 4096 array. The decoder tests compare each sample's change from the first one. The file tests
 * fill sample arrays with recognisable patterns, write them with EcgFileWriter2 or EcgFileWriter,
 * and read fields back at fixed little-endian offsets. Two more tests cover overlapping byte
 * copies and where a long waveform ends. The service decode creates is kept so the after hook can
 * disconnect every device.
 */
package com.neusoft.lanxi.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.services.EcgDeviceStandIn;
import com.meldafen.ecglib.utils.ByteArrayCopier;
import com.meldafen.ecglib.utils.EcgFileHeader;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgFileWriter2;
import com.meldafen.ecglib.utils.EcgReportRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ECG module's rules: the device's packets as BluetoothLeService decodes them (four leads with the
 * derived ones, the single-lead format, battery and device info, the clock command it answers with), and
 * the .ecg files EcgFileWriter2 and EcgFileWriter write.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgModuleTest {

    /**
     * Set by decode and read by the after hook. It stays null in tests that never decode, which
     * the hook checks for.
     */
    private BluetoothLeService service;

    /** Connects a device to the service as EcgFragment does, streams the packets and decodes them. */
    private short[][] decode(String name, String address, short[][] leads, int packets, int samples) {
        // Each call sets up a new service and publishes it in the static
        // UtilConstants.mBluetoothLeService before initializing it.
        service = Robolectric.setupService(BluetoothLeService.class);
        UtilConstants.mBluetoothLeService = service;
        service.initialize();
        // The tests name the device ECG-194 for four leads and ECG-191 for the single-lead format,
        // which then reports DEVICE_TYPE 191.
        BluetoothDevice bt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(bt).setName(name);
        EcgDeviceStandIn device = new EcgDeviceStandIn(bt, leads, 4000);
        // The connection is made in order: the service connects, the device accepts, and
        // notifications are enabled before any packet is sent.
        service.connect2(address);
        device.acceptConnection();
        service.enableNotifications(address);
        // The sender's and extractPackets' counts must agree. Four four-lead packets give 64
        // samples, so 16 per packet. Two single-lead packets give 128, so 64 per packet.
        assertEquals(samples, device.sendPackets(packets));
        // Rows 0, 1, 6 and 7 take leads I, II, V1 and V5, and row 5 takes the derived lead III.
        short[][] rows = new short[8][4096];
        assertEquals(samples, service.extractPackets(rows));
        return rows;
    }

    @After
    public void disconnect() {
        if (service != null) {
            service.disconnectAll();
        }
    }

    /** The sample's change since the first one (the decoder's running value carries over between streams). */
    private static int change(short[] row, int i) {
        // For example, a row starting 100, 130 gives 30 at index 1, whatever value the stream
        // started from.
        return row[i] - row[0];
    }

    @Test
    public void decodesFourLeadPacketsWithBatteryAndDeviceInfo() {
        short[][] leads = EcgTest.heartbeat();
        short[][] rows = decode("ECG-194", "00:11:22:33:44:66", leads, 4, 64);
        // Maps each lead index to its row in the decoded array.
        int[] rowOfLead = {0, 1, 6, 7};
        for (int i = 0; i < 64; i++) {
            for (int lead = 0; lead < 4; lead++) {
                assertEquals("lead " + lead + " sample " + i, leads[lead][i] - leads[lead][0], change(rows[rowOfLead[lead]], i));
            }
            // Lead III is never sent, so its change must come out as II's change minus I's.
            assertEquals("III = II - I", change(rows[1], i) - change(rows[0], i), change(rows[5], i));
        }

        // For this device the serial after SN- matches the address without colons. It is trimmed
        // before comparing.
        assertEquals("SN-001122334466", UtilConstants.DEVICE_SN.trim());
        // The clock command is the latest write on this device's GATT connection: byte 0 is 255,
        // byte 1 is the year counted from 2005, and byte 3 is the day of the month.
        byte[] clock = shadowOf(UtilConstants.mBluetoothDeviceList.get("00:11:22:33:44:66").getBluetoothGatt()).getLatestWrittenBytes();
        assertEquals((byte) 255, clock[0]);
        // getYear counts from 1900, so adding 1900 gives the full year before the 2005 base is
        // subtracted.
        assertEquals((byte) (new Date().getYear() + 1900 - 2005), clock[1]);
        assertEquals((byte) new Date().getDate(), clock[3]);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The loop keeps the last battery broadcast. If none was sent, -1 remains and the check
        // fails.
        int battery = -1;
        for (Intent intent : sent) {
            if ("com.meldafen.bluetooth.le.ACTION_BA_BATTERY".equals(intent.getAction())) {
                battery = intent.getIntExtra("com.meldafen.bluetooth.le.BATTERY_DATA", -1);
            }
        }
        assertEquals(79, battery);
    }

    @Test
    public void decodesSingleLeadPackets() {
        // Only lead II of the heartbeat is sent, as the single lead.
        short[][] lead = {EcgTest.heartbeat()[1]};
        short[][] rows = decode("ECG-191", "00:11:22:33:44:77", lead, 2, 128);
        assertEquals(191, UtilConstants.DEVICE_TYPE);
        for (int i = 0; i < 128; i++) {
            assertEquals("sample " + i, lead[0][i] - lead[0][0], change(rows[0], i));
        }
    }

    /** A copy within one array keeps its bytes whichever way the ranges overlap. */
    @Test
    public void copiesWithinOneArray() {
        byte[] bytes = {1, 2, 3, 4, 5, 6};
        // Copying four bytes from 0 to 2 overlaps forward. A plain front-to-back copy would give
        // 1,2,1,2,1,2, so the expected 1,2,1,2,3,4 shows each source byte is read before it is
        // overwritten.
        ByteArrayCopier.copyBytes(bytes, 0, bytes, 2, 4);
        assertArrayEquals(new byte[]{1, 2, 1, 2, 3, 4}, bytes);
        // The backward overlap, from 2 to 0, moves 1,2,3,4 to the front and leaves the tail 3,4.
        ByteArrayCopier.copyBytes(bytes, 2, bytes, 0, 4);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 3, 4}, bytes);
    }

    @Test
    public void writesTheFourLeadFile() throws Exception {
        // Row r holds r*1000 plus a sawtooth from -500 to 499, so each stored short reveals its
        // row and index. For example, row 6 at index 999 holds 6499. 3000 samples go in, but the
        // file keeps 2500.
        short[][] rows = new short[8][3000];
        for (int r = 0; r < 8; r++) {
            for (int i = 0; i < 3000; i++) {
                rows[r][i] = (short) (r * 1000 + i % 1000 - 500);
            }
        }
        new File(EcgFileWriter2.ECG_DIR).mkdirs();
        // 23 is passed into the header and read back as the int at offset 113.
        assertEquals(true, EcgFileWriter2.saveEcgFile(rows, "four.ecg", new EcgFileHeader(), 23));
        ByteBuffer f = ByteBuffer.wrap(Files.readAllBytes(new File(EcgFileWriter2.ECG_DIR, "four.ecg").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // A 1536-byte header, then 2500 samples of four interleaved shorts: 1536 + 20000 = 21536
        // bytes, the size EcgTest expects of its recording.
        assertEquals(1536 + 2500 * 4 * 2, f.capacity());
        assertEquals("EM-98X", new String(f.array(), 0, 6, "ISO-8859-1"));
        // the record time is stored seconds first: the year since 2005 at 13, the day of the month at 11
        assertEquals((byte) (new Date().getYear() + 1900 - 2005), f.get(13));
        assertEquals((byte) new Date().getDate(), f.get(11));
        // Byte 14 holds 4 here and 1 in the single-lead file. The short at 38 holds 250 and the
        // int at 44 holds 2500, which is 10 s at 250 Hz.
        assertEquals(4, f.get(14));
        assertEquals(250, f.getShort(38));
        assertEquals(2500, f.getInt(44));
        assertEquals(23, f.getInt(113));
        // Samples are interleaved in the order rows 0, 1, 6, 7. Lead k of sample i sits at 1536 +
        // (i*4 + k)*2, so i=999, k=2 is at 9532.
        int[] written = {0, 1, 6, 7};
        for (int i : new int[]{0, 1, 999, 2499}) {
            for (int k = 0; k < 4; k++) {
                assertEquals(rows[written[k]][i], f.getShort(1536 + (i * 4 + k) * 2));
            }
        }
    }

    @Test
    public void writesTheSingleLeadRecord() throws Exception {
        // 7504 samples go in, but the file keeps 7500, dropping the last four.
        short[] samples = new short[7504];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (i % 2000 - 1000);
        }
        new File(EcgFileWriter.storageDirectory).mkdirs();
        assertEquals(true, EcgFileWriter.saveEcgFile(samples, "one.ecg", 23));
        ByteBuffer f = ByteBuffer.wrap(Files.readAllBytes(new File(EcgFileWriter.storageDirectory, "one.ecg").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 1536 header bytes plus 7500 two-byte samples make 16536 bytes.
        assertEquals(1536 + 7500 * 2, f.capacity());
        assertEquals("EM-98X", new String(f.array(), 0, 6, "ISO-8859-1"));
        // Unlike the four-lead file, this header keeps the year at 8 and the day at 10.
        assertEquals((byte) (new Date().getYear() + 1900 - 2005), f.get(8));
        assertEquals((byte) new Date().getDate(), f.get(10));
        assertEquals(1, f.get(14));
        assertEquals(250, f.getShort(42));
        assertEquals(4f, f.getFloat(44), 0);
        assertEquals(23, f.getInt(49));
        // The header also holds an int marker at 448 and the sample count at 460.
        assertEquals(0x42454347, f.getInt(448));
        assertEquals(7500, f.getInt(460));
        for (int i : new int[]{0, 1, 3333, 7499}) {
            // Each sample is one short at 1536 + 2i. For example, index 3333, which holds 333,
            // sits at 8202.
            assertEquals(samples[i], f.getShort(1536 + i * 2));
        }
    }

    /** A row of the report takes about 168 samples after its pulse; 400 samples go round twice and stop mid-row. */
    @Test
    public void aWaveLongerThanItsRowGoesOnFromTheLeft() {
        // An all-zero wave of 400 samples is drawn on a 130 by 100 canvas. The first drawn path is
        // read back through the legacy canvas and path shadows.
        Canvas canvas = new Canvas(Bitmap.createBitmap(130, 100, Bitmap.Config.ARGB_8888));
        EcgReportRenderer.drawWaveform(new RectF(0, 0, 130, 100), canvas, new short[400], 0, 0);
        List<ShadowPath.Point> points = ((ShadowLegacyPath) Shadow.extract(
                ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnPath(0))).getPoints();
        float end = points.get(points.size() - 1).getX();
        // The last point must land between 60 and 80, part way across the row rather than at
        // either edge.
        assertTrue("the wave ends at " + end, end > 60 && end < 80);
    }
}
