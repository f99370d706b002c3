package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.model.BleConnectInfo;
import com.meldafen.ecglib.utils.ByteEncoder;

import java.util.Arrays;

/**
 * Stand-in for the ECG Bluetooth device that BluetoothLeService talks to; no device is rebuilt here.
 * It plays the device's side by calling the module's own BleScanCallback and BleGattCallback with what a
 * device produces: its advertisement, the accepted GATT connection, its fff0 service (fff1 command,
 * fff4 notify with the 2902 client configuration descriptor) and notifications of 20 bytes carrying
 * packets in the module's format (AA 55, type, payload, 8-bit sum of the payload):
 * 136 device info (a 15-byte serial made from the address), 102 battery (the given voltage) and
 * 170 data, whose 12-bit deltas are computed from the waveform it is given: 16 samples of leads
 * I, II, V1, V5 (rows 0-3) per packet, or for a device named "...191..." 64 samples of row 0.
 * It streams only after the app has enabled notifications and written the start command (22).
 * It runs no radio and no timer: its caller decides when it advertises, accepts, sends and drops.
 * A real stack lists the services in BluetoothGatt.getServices(), which a stand-in cannot fill, so it
 * hands its characteristics to the service as the fff0 lookup of BleGattCallback would.
 */
public class EcgDeviceStandIn {
    private final BluetoothDevice device;
    private final short[][] leads;
    private final int batteryRaw;
    private final boolean singleLead;
    private final BluetoothGattCharacteristic command;
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattDescriptor clientConfig;
    /** 接收端已累加到的值，按通道 */
    private final short[] sent = new short[4];
    private int position;
    private boolean started;
    private boolean infoSent;

    /**
     * @param device            the device it plays (on Robolectric, named by the test through its shadow)
     * @param leads             waveform rows in ADC units (about 3 µV each), played in a loop
     * @param batteryMillivolts battery voltage it reports
     */
    public EcgDeviceStandIn(BluetoothDevice device, short[][] leads, int batteryMillivolts) {
        this.device = device;
        this.leads = leads;
        this.batteryRaw = Math.round(batteryMillivolts / 1.6289f);
        String name = device.getName();
        this.singleLead = name != null && name.contains("191");
        BluetoothGattService gattService = new BluetoothGattService(BluetoothLeService.FFF0_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        command = new BluetoothGattCharacteristic(BluetoothLeService.FFF1_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BluetoothLeService.FFF4_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        clientConfig = new BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        notify.addDescriptor(clientConfig);
        gattService.addCharacteristic(command);
        gattService.addCharacteristic(notify);
    }

    /** 被扫描到：把广播（flags 与完整名称）交给服务的扫描回调 */
    public void advertise(int rssi) {
        byte[] name = String.valueOf(device.getName()).getBytes();
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        new BleScanCallback(UtilConstants.mBluetoothLeService).onLeScan(device, rssi, record);
    }

    /**
     * 接受 BluetoothLeService.connect2 发起的连接，然后报告服务发现完成。
     * @return false 如果应用还没有向本设备发起连接
     */
    public boolean acceptConnection() {
        BluetoothGatt gatt = gatt();
        if (gatt == null) return false;
        BluetoothLeService service = UtilConstants.mBluetoothLeService;
        BleGattCallback callback = new BleGattCallback(service);
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        service.commandCharacteristic = command;
        service.notifyCharacteristic = notify;
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        started = false;
        infoSent = false;
        return true;
    }

    /**
     * 发送 count 个数据包（连接后的第一次先发设备信息包和电量包）。
     * @return 发出的每导联采样数；尚未开启通知或未收到开始命令时为 0
     */
    public int sendPackets(int count) {
        BluetoothGatt gatt = gatt();
        if (gatt == null) return 0;
        BleGattCallback callback = new BleGattCallback(UtilConstants.mBluetoothLeService);
        if (!started) {
            if (!Arrays.equals(clientConfig.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return 0;
            // 描述符写入完成的应答，应用随后写入开始命令
            if (!isStartCommand()) callback.onDescriptorWrite(gatt, clientConfig, BluetoothGatt.GATT_SUCCESS);
            started = isStartCommand();
            if (!started) return 0;
        }
        if (!infoSent) {
            notify(gatt, callback, deviceInfoPacket());
            notify(gatt, callback, batteryPacket());
            infoSent = true;
        }
        for (int i = 0; i < count; i++) {
            notify(gatt, callback, singleLead ? singleLeadPacket() : fourLeadPacket());
        }
        return count * (singleLead ? 64 : 16);
    }

    /** 设备断开 */
    public void disconnect() {
        BluetoothGatt gatt = gatt();
        if (gatt == null) return;
        new BleGattCallback(UtilConstants.mBluetoothLeService)
                .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        started = false;
        infoSent = false;
    }

    private BluetoothGatt gatt() {
        BleConnectInfo info = UtilConstants.mBluetoothDeviceList.get(device.getAddress());
        return info == null ? null : info.getBluetoothGatt();
    }

    private boolean isStartCommand() {
        byte[] value = command.getValue();
        return value != null && value.length > 0 && value[0] == 22;
    }

    /** 按 BLE 通知的 20 字节分段送出 */
    private void notify(BluetoothGatt gatt, BleGattCallback callback, byte[] packet) {
        for (int i = 0; i < packet.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(packet, i, Math.min(packet.length, i + 20)));
            callback.onCharacteristicChanged(gatt, notify);
        }
    }

    private static byte[] packet(int type, int length) {
        byte[] p = new byte[length];
        p[0] = (byte) 0xAA;
        p[1] = 0x55;
        p[2] = (byte) type;
        return p;
    }

    /** 最后一个字节为第 3 字节起到倒数第二字节的和 */
    private static byte[] seal(byte[] p) {
        byte sum = 0;
        for (int i = 3; i < p.length - 1; i++) sum += p[i];
        p[p.length - 1] = sum;
        return p;
    }

    private byte[] deviceInfoPacket() {
        byte[] p = packet(136, 20);
        byte[] sn = ("SN-" + device.getAddress().replace(":", "")).getBytes();
        System.arraycopy(sn, 0, p, 4, Math.min(15, sn.length));
        return seal(p);
    }

    private byte[] batteryPacket() {
        byte[] p = packet(102, 20);
        System.arraycopy(new ByteEncoder().toBytes((short) batteryRaw), 0, p, 10, 2);
        return seal(p);
    }

    /** 下一个采样与接收端当前值之差，限制在 12 位有符号范围内，返回其低 12 位 */
    private int delta(int channel) {
        short[] row = leads[Math.min(channel, leads.length - 1)];
        int d = Math.max(-2048, Math.min(2047, row[position % row.length] - sent[channel]));
        sent[channel] += d;
        return d & 0xFFF;
    }

    /** 16 组 6 字节：4 个低字节，再两字节放 4 个高半字节（导联 I、II 一字节，V1、V5 一字节） */
    private byte[] fourLeadPacket() {
        byte[] p = packet(170, 100);
        for (int g = 0; g < 16; g++, position++) {
            int base = 3 + 6 * g;
            int[] d = new int[4];
            for (int c = 0; c < 4; c++) {
                d[c] = delta(c);
                p[base + c] = (byte) d[c];
            }
            p[base + 4] = (byte) (((d[0] >> 8) << 4) | (d[1] >> 8));
            p[base + 5] = (byte) (((d[2] >> 8) << 4) | (d[3] >> 8));
        }
        return seal(p);
    }

    /** 32 组 3 字节：第一个采样的低字节、两个高半字节、第二个采样的低字节 */
    private byte[] singleLeadPacket() {
        byte[] p = packet(170, 100);
        for (int g = 0; g < 32; g++) {
            int base = 3 + 3 * g;
            int first = delta(0);
            position++;
            int second = delta(0);
            position++;
            p[base] = (byte) first;
            p[base + 1] = (byte) (((first >> 8) << 4) | (second >> 8));
            p[base + 2] = (byte) second;
        }
        return seal(p);
    }
}
