/*
 * Bound Android service that scans for BLE devices, connects to them and turns their notification
 * stream into rows of 16-bit samples. connect2 opens a GATT link whose events go to
 * BleGattCallback, which finds the fff1 and fff4 characteristics and appends notified bytes to
 * rawBuffer. A caller then polls extractPackets, which finds header-framed packets, checks their
 * checksum and routes each one to a battery, device-info or sample decoder. Per-device records
 * live in UtilConstants.mBluetoothDeviceList keyed by MAC address. Connection flags,
 * characteristics and the byte buffer are single fields shared by all connections. initialize must
 * succeed before scanning, connecting or parsing.
 */
package com.meldafen.ecglib.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.model.BleConnectInfo;
import com.meldafen.ecglib.utils.ByteArrayCopier;
import com.meldafen.ecglib.utils.ByteEncoder;
import com.meldafen.ecglib.utils.BytePatternMatcher;
import com.meldafen.ecglib.utils.PrefUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@TargetApi(21)
public class BluetoothLeService extends Service {
    /**
     * Running totals per value slot. Each decoded value is a difference added to the previous
     * total, so this state carries from one packet to the next and, being static, is shared by all
     * instances.
     */
    private static volatile short[] predictorState = new short[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Two-byte header that packetSearcher looks for at the start of every packet.
     */
    private static final byte[] PACKET_HEADER = new byte[]{-86, 85};
    public final static UUID SERVICE_UUID = UUID.fromString(GattAttributes.HEART_RATE_MEASUREMENT_UUID);
    public final static UUID FFF0_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final static UUID FFF1_CHARACTERISTIC_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public final static UUID FFF0_SERVICE_UUID_ALT = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final static UUID FFF4_CHARACTERISTIC_UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public final static UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * Notification bytes waiting to be parsed, filled by BleGattCallback.onCharacteristicChanged
     * and drained by extractPackets. rawDataLength counts the valid bytes at its start, and the
     * array itself is the lock for both.
     */
    byte[] rawBuffer;
    Handler handler = new Handler();
    /**
     * Written by BleGattCallback on connect and disconnect and by connect2.
     */
    int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    float batteryLevel;
    int rawDataLength;
    private boolean resetPending;
    private boolean timeSynced = false;
    /**
     * Bytes passed over while looking for valid packets. It survives between extractPackets calls,
     * so a gap at the end of one call flags the first good packet of the next.
     */
    private int skippedBytes;
    private boolean scanning;
    /**
     * Set by BleGattCallback.onServicesDiscovered or enableNotifications and cleared by
     * disconnect2 and disconnectAll. handleDeviceInfo writes to commandCharacteristic without a
     * null check, so it must be set before a type 136 packet arrives.
     */
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic commandCharacteristic;
    /**
     * True once onDescriptorWrite's command was accepted or a device-info packet was handled. It
     * is cleared on disconnect so the next connection sends the command again.
     */
    boolean commandWritten = false;
    private BytePatternMatcher packetSearcher;

    private final BluetoothGattCallback gattCallback = new BleGattCallback(this);
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    private short[] sampleBuffer;
    private final IBinder binder = new LocalBinder(this);

    /**
     * Scratch values for one decoded group. decode12BitFrame replaces it with a 64-entry array, of
     * which decode6BitFrame later uses only the first eight.
     */
    short[] sampleValues = new short[8];

    private void handleDeviceInfo(byte[] data, int index) {
        byte[] deviceSN = new byte[15];
        // The serial number is packet bytes 4 to 18, just before the checksum byte of the 20-byte
        // packet, and the String uses the platform default charset.
        ByteArrayCopier.copyBytes(data, index + 4, deviceSN, 0, 15);
        UtilConstants.DEVICE_SN = new String(deviceSN);
        // The clock is sent only until a write is accepted. A refused write leaves timeSynced
        // false, so the next type 136 packet tries again.
        if (!timeSynced) {
            byte[] timeCommand = new byte[7];
            timeCommand[0] = (byte) 255;
            Date date = new Date();
            // Date.getYear counts from 1900, so adding 1900 gives the calendar year, which is sent
            // as an offset from 2005. getMonth is 0-based (0 to 11) and getDate is the day of the
            // month.
            timeCommand[1] = (byte) (date.getYear() + 1900 - 2005);
            timeCommand[2] = (byte) date.getMonth();
            timeCommand[3] = (byte) date.getDate();
            timeCommand[4] = (byte) date.getHours();
            timeCommand[5] = (byte) date.getMinutes();
            timeCommand[6] = (byte) date.getSeconds();
            commandCharacteristic.setValue(timeCommand);
            BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(deviceAddress);
            if (mBleConnectInfo != null && mBleConnectInfo.getBluetoothGatt() != null) {
                if (mBleConnectInfo.getBluetoothGatt().writeCharacteristic(commandCharacteristic)) {
                    this.timeSynced = true;
                }
            }
        }
        // Set whether or not the clock write succeeded, so onDescriptorWrite stops sending its own
        // command once a device-info packet has been handled.
        this.commandWritten = true;
    }

    private void decode6BitFrame(short[][] samples, int index, byte[] bytes, int position) {
        Log.i(TAG, "6Bit Format.");
        // Reads 16 groups of 6 bytes, packet bytes 3 to 98, just before the checksum at 99. Each
        // group yields four 12-bit channels plus four values derived from the first two.
        int sampleIndex = 0;
        while (sampleIndex < 16) {
            // Bytes 0 to 3 of a group are the low 8 bits of channels 0 to 3. Byte 4 supplies the
            // top nibble of channel 0 (its upper 4 bits, via << 4 and mask 3840) and of channel 1
            // (its lower 4 bits, via << 8). Byte 5 does the same for channels 2 and 3.
            sampleValues[0] = (short) ((short) (bytes[(0 + (6 * sampleIndex)) + position] & 255) | (((short) (bytes[(4 + (6 * sampleIndex)) + position] & 255)) << 4) & 3840);
            // Sign-extends from 12 bits. For example, low byte 52 with byte 4 = 165 gives 10 × 256
            // + 52 = 2612; bit 2048 is set, so OR with -2048 yields 2612 - 4096 = -1484.
            if ((sampleValues[0] & 2048) != 0) {
                sampleValues[0] = (short) (sampleValues[0] | -2048);
            }
            sampleValues[1] = (short) ((short) (bytes[(1 + (6 * sampleIndex)) + position] & 255) | (((short) (bytes[(4 + (6 * sampleIndex)) + position] & 255)) << 8) & 3840);
            if ((sampleValues[1] & 2048) != 0) {
                sampleValues[1] = (short) (sampleValues[1] | -2048);
            }
            sampleValues[2] = (short) ((short) (bytes[(2 + (6 * sampleIndex)) + position] & 255) | (((short) (bytes[(5 + (6 * sampleIndex)) + position] & 255)) << 4) & 3840);
            if ((sampleValues[2] & 2048) != 0) {
                sampleValues[2] = (short) (sampleValues[2] | -2048);
            }
            sampleValues[3] = (short) ((short) (bytes[(3 + (6 * sampleIndex)) + position] & 255) | (((short) (bytes[(5 + (6 * sampleIndex)) + position] & 255)) << 8) & 3840);
            if ((sampleValues[3] & 2048) != 0) {
                sampleValues[3] = (short) (sampleValues[3] | -2048);
            }
            // The derived values come from the channel 0 and 1 differences before accumulation:
            // their difference, their negative half-sum and two half-weighted differences. Integer
            // division truncates toward zero.
            sampleValues[4] = (short) (sampleValues[1] - sampleValues[0]);
            sampleValues[5] = (short) (-(sampleValues[1] + sampleValues[0]) / 2);
            sampleValues[6] = (short) (sampleValues[0] - (sampleValues[1] / 2));
            sampleValues[7] = (short) (sampleValues[1] - (sampleValues[0] / 2));
            // All eight values, the derived ones included, are added to their own predictorState
            // entry. Entries 4 to 7 therefore accumulate the derived differences separately from
            // channels 0 and 1.
            for (int i = 0; i < 8; i++) {
                if ((sampleValues[i] & 2048) != 0) {
                    sampleValues[i] = (short) (sampleValues[i] | -2048);
                }
                sampleValues[i] = (short) (sampleValues[i] + predictorState[i]);
                predictorState[i] = sampleValues[i];
            }
            // Row order differs from value order. Rows 0, 1, 6 and 7 take channels 0 to 3, and
            // rows 5, 3, 4 and 2 take values 4 to 7, so packetBuffer needs eight rows with room up
            // to index + 15.
            samples[0][index + sampleIndex] = sampleValues[0];
            samples[1][index + sampleIndex] = sampleValues[1];
            samples[6][index + sampleIndex] = sampleValues[2];
            samples[7][index + sampleIndex] = sampleValues[3];
            samples[5][index + sampleIndex] = sampleValues[4];
            samples[3][index + sampleIndex] = sampleValues[5];
            samples[4][index + sampleIndex] = sampleValues[6];
            samples[2][index + sampleIndex] = sampleValues[7];
            sampleIndex++;
        }
    }

    /**
     * Byte sum from start up to, but not including, end, wrapping modulo 256. Bytes summing to 300
     * give (byte) 300 = 44.
     */
    private byte checksum(byte[] bytes, int start, int end) {
        byte sum = (byte) 0;
        for (int i = start; i < end; i++) {
            sum = (byte) (bytes[i] + sum);
        }
        return sum;
    }

    /**
     * The value is attached as the EXTRA_DATA extra only when it is non-empty, and the broadcast
     * is sent either way.
     */
    void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        final byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            intent.putExtra("com.meldafen.bluetooth.le.EXTRA_DATA", data);
        }
        sendBroadcast(intent);
    }

    private void handleBattery(byte[] data, int index) {
        bytesToHex(data, 0, data.length);
        // The reading comes from packet bytes 10 and 11 through ByteEncoder.bytesToInt and is
        // scaled by 1.6289 before the table below.
        int voltage = ByteEncoder.bytesToInt(data[index + 10], data[index + 11]);
        float batteryVoltage = voltage * 1.6289f;
        // Piecewise-linear map from the scaled value to a percentage, where each segment ends
        // where the next begins (4087 gives 90.5 from either side). A reading of 2500 scales to
        // 4072.25, falls in the 4042 to 4087 segment and gives (30.25 × 5.5 / 45) + 85 = 88.7.
        if (batteryVoltage >= 4171.0f) {
            batteryLevel = 100.0f;
        } else if (batteryVoltage > 4087.0f) {
            batteryLevel = (((batteryVoltage - 4087.0f) * 9.5f) / 84.0f) + 90.5f;
        } else if (batteryVoltage > 4042.0f) {
            batteryLevel = (((batteryVoltage - 4042.0f) * 5.5f) / 45.0f) + 85.0f;
        } else if (batteryVoltage > 4005.0f) {
            batteryLevel = (((batteryVoltage - 4005.0f) * 5.0f) / 37.0f) + 80.0f;
        } else if (batteryVoltage > 3831.0f) {
            batteryLevel = (((batteryVoltage - 3831.0f) * 27.5f) / 174.0f) + 52.5f;
        } else if (batteryVoltage > 3752.0f) {
            batteryLevel = (((batteryVoltage - 3752.0f) * 27.5f) / 79.0f) + 25.0f;
        } else if (batteryVoltage > 3673.0f) {
            batteryLevel = (((batteryVoltage - 3673.0f) * 15.0f) / 79.0f) + 10.0f;
        } else if (batteryVoltage > 3619.0f) {
            batteryLevel = (((batteryVoltage - 3619.0f) * 5.0f) / 54.0f) + 5.0f;
        } else if (batteryVoltage > 3186.0f) {
            batteryLevel = (((batteryVoltage - 3186.0f) * 5.0f) / 433.0f) + 0.0f;
        } else {
            batteryLevel = 0.0f;
        }
        final Intent intent = new Intent("com.meldafen.bluetooth.le.ACTION_BA_BATTERY");
        // The int cast truncates, so 88.7 is broadcast as 88, while batteryLevel keeps the
        // fraction.
        intent.putExtra("com.meldafen.bluetooth.le.BATTERY_DATA", (int) batteryLevel);
        sendBroadcast(intent);
    }

    private void decode12BitFrame(short[][] samples, int index, byte[] bytes, int position) {
        sampleValues = new short[64];
        // Reads 32 groups of 3 bytes, packet bytes 3 to 98, into 64 samples of row 0 only, so
        // packetBuffer[0] needs room up to index + 63.
        for (int i = 0; i < 32; i++) {
            // The first sample takes byte 0 as its low 8 bits plus the high nibble of byte 1. The
            // second sample takes byte 2 plus the low nibble of byte 1. Both are sign-extended
            // from 12 bits.
            sampleValues[i * 2] = (short) ((short) (bytes[position + (i * 3)] & 255) | (((short) (bytes[(position + 1) + (i * 3)] & 255)) << 4) & 3840);
            if ((sampleValues[i * 2] & 2048) != 0) {
                sampleValues[i * 2] = (short) (sampleValues[i * 2] | -2048);
            }
            sampleValues[i * 2] = (short) (sampleValues[i * 2] + predictorState[0]);
            // Both samples chain through predictorState[0], so each is a difference from the
            // sample before it, including the last sample of the previous packet.
            predictorState[0] = sampleValues[i * 2];
            sampleValues[(i * 2) + 1] = (short) ((short) (bytes[(position + 2) + (i * 3)] & 255) | (((short) (bytes[(position + 1) + (i * 3)] & 255)) << 8) & 3840);
            if ((sampleValues[(i * 2) + 1] & 2048) != 0) {
                sampleValues[(i * 2) + 1] = (short) (sampleValues[(i * 2) + 1] | -2048);
            }
            sampleValues[(i * 2) + 1] = (short) (sampleValues[(i * 2) + 1] + predictorState[0]);
            predictorState[0] = sampleValues[(i * 2) + 1];
            samples[0][(index + (i * 2))] = sampleValues[i * 2];
            samples[0][(index + 1) + (i * 2)] = sampleValues[(i * 2) + 1];
        }
    }

    /**
     * Parses framed packets from the raw buffer into the per-lead sample arrays.
     * Returns the number of samples written, or -1 if bytes had to be skipped.
     */
    public int extractPackets(short[][] packetBuffer) {
        int topPosition;
        int samplesPerPacket;
        int sampleCount;
        boolean signalsDropped = false;
        // Returns 0 without touching rawBuffer, so notified bytes keep accumulating, up to the
        // buffer size, until parsing resumes.
        if (connectionState != BluetoothProfile.STATE_CONNECTED) {
            return 0;
        }
        if (packetBuffer == null) {
            return 0;
        }
        // Holds the same lock as onCharacteristicChanged through parsing and the compaction after
        // it, so no bytes are appended mid-shift.
        synchronized (rawBuffer) {
            topPosition = 0;
            sampleCount = 0;
            while (true) {
                // 20 bytes is the smallest packet, so the loop stops once fewer remain past
                // topPosition.
                if (rawDataLength - topPosition >= 20) {
                    int startIndex = packetSearcher.indexOf(rawBuffer, topPosition, rawDataLength);
                    if (startIndex == -1) {
                        skippedBytes += (rawDataLength - 1) - topPosition;
                        // With no header in range, all but the last byte are discarded. That byte
                        // is kept so that a header split across two notifications can still be
                        // matched.
                        topPosition = rawDataLength - 1;
                        break;
                    }
                    skippedBytes += startIndex - topPosition;
                    // A header found too close to the end stays at the front of the buffer for the
                    // next call.
                    if (rawDataLength - startIndex < 20) {
                        topPosition = startIndex;
                        break;
                    }
                    int length;
                    samplesPerPacket = 0;
                    int packetType = rawBuffer[startIndex + 2] & 255;
                    // Type 170 is the 100-byte data packet. samplesPerPacket is the number of samples it
                    // adds per row: 64 for the single-channel 12-bit format, 16 otherwise.
                    switch (packetType) {
                        case 102:
                            length = 20;
                            break;
                        case 136:
                            length = 20;
                            break;
                        case 170:
                            length = 100;
                            if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_191) {
                                samplesPerPacket = 64;
                                break;
                            }
                            samplesPerPacket = 16;
                            break;
                        default:
                            length = 0;
                            break;
                    }
                    // An unknown type byte is treated as a false header match, so parsing advances
                    // one byte and searches again.
                    if (length == 0) {
                        topPosition = startIndex + 1;
                        skippedBytes++;
                    } else {
                        // A packet that is not yet fully received stays in the buffer, starting
                        // from its header.
                        if (rawDataLength - startIndex < length) {
                            topPosition = startIndex;
                            break;
                        }
                        // The checksum covers bytes 3 to length - 2 and must equal the last byte.
                        // On a mismatch, parsing restarts one byte past this header, so a real
                        // header inside the rejected bytes can still be found.
                        if (checksum(rawBuffer, startIndex + 3, (startIndex + length) - 1) != rawBuffer[(startIndex + length) - 1]) {
                            topPosition = startIndex + 1;
                            skippedBytes++;
                        } else {
                            switch (packetType) {
                                case 102:
                                    handleBattery(rawBuffer, startIndex);
                                    break;
                                case 136:
                                    handleDeviceInfo(rawBuffer, startIndex);
                                    break;
                                case 170:
                                    if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_191) {
                                        decode12BitFrame(packetBuffer, sampleCount, rawBuffer, startIndex + 3);
                                        break;
                                    }
                                    decode6BitFrame(packetBuffer, sampleCount, rawBuffer, startIndex + 3);
                                    break;
                                default:
                                    break;
                            }
                            // sampleCount is both the running sample count and the write offset
                            // for the next packet. A full 40960-byte buffer holds up to 409 data
                            // packets, so rows may need 409 × 16 = 6544 or 409 × 64 = 26176 slots.
                            if (samplesPerPacket > 0) {
                                sampleCount += samplesPerPacket;
                            }
                            // Any skip since the last good packet, in this call or an earlier one,
                            // makes the whole call return -1 even though samples were written. The
                            // count restarts at each good packet.
                            if (skippedBytes > 0) {
                                signalsDropped = true;
                            }
                            skippedBytes = 0;
                            if (resetPending) {
                                resetPending = false;
                            }
                            topPosition = startIndex + length;
                        }
                    }
                } else {
                    break;
                }
            }
            // Moves the unconsumed tail to index 0. For example, take 120 bytes with a header at 3
            // and a valid 100-byte data packet. skippedBytes becomes 3, 16 samples are added and
            // topPosition ends at 103. Then 17 bytes shift down, rawDataLength becomes 17 and the
            // call returns -1.
            if (topPosition > 0 && rawDataLength > 0) {
                rawDataLength -= topPosition;
                if (rawDataLength < 0) {
                    rawDataLength = 0;
                }
                if (rawDataLength > 0) {
                    ByteArrayCopier.copyBytes(rawBuffer, topPosition, rawBuffer, 0, rawDataLength);
                }
            }
        }
        return signalsDropped ? -1 : sampleCount;
    }


    /**
     * Produces two lowercase hex digits per byte, high nibble first. A null array gives "null!",
     * length 0 gives an empty string, and position + length must not pass the array end.
     */
    public String bytesToHex(byte[] bytes, int position, int length) {
        if (bytes == null) return "null!";
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[length * 2];
        for (int j = 0; j < length; j++) {
            int v = bytes[position + j] & 0xFF;
            hexChars[j * 2] = hexArray[v >> 4 & 0xf];
            hexChars[j * 2 + 1] = hexArray[v & 0xf];
        }
        return new String(hexChars);
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
     */
    public void disconnect2(BluetoothDevice bluetoothDevice) {
        Log.d(TAG, "disconnect ....");
        if (bluetoothAdapter == null || bluetoothDevice == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // The gatt is disconnected, then closed, and the entry is removed from the map. An
        // unregistered address changes nothing.
        BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(bluetoothDevice.getAddress());
        if (mBleConnectInfo != null) {
            mBleConnectInfo.removeHandler();
            mBleConnectInfo.getBluetoothGatt().disconnect();
            mBleConnectInfo.getBluetoothGatt().close();
            UtilConstants.mBluetoothDeviceList.remove(bluetoothDevice.getAddress());
            // Resetting these makes the next connection resend the clock and the one-time command
            // and look the characteristics up afresh.
            this.timeSynced = false;
            this.commandWritten = false;
            this.notifyCharacteristic = null;
            this.commandCharacteristic = null;
        }
    }


    public void broadcastDevice(final String action, final BluetoothDevice device) {
        final Intent intent = new Intent(action);
        if (device != null)
            intent.putExtra("com.meldafen.DEVICE", device);
        sendBroadcast(intent);
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported asynchronously through the {@code
     * BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)} callback.
     *
     * @param characteristic The characteristic to read from.
     */
    public void readCharacteristic2(String macAddr, BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || macAddr == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // This method and setNotification act only on devices with an entry in the shared map. The
        // read result arrives in BleGattCallback.onCharacteristicRead.
        BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(macAddr);
        if (mBleConnectInfo != null) {
            mBleConnectInfo.getBluetoothGatt().readCharacteristic(characteristic);
        }
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification. False otherwise.
     */
    public void setNotification(String macAddr, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || macAddr == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(macAddr);
        if (mBleConnectInfo != null) {
            mBleConnectInfo.getBluetoothGatt().setCharacteristicNotification(characteristic, enabled);
            // This is specific to Heart Rate Measurement.
            if (SERVICE_UUID.equals(characteristic.getUuid())) {
                // The descriptor is written only for the characteristic whose UUID equals
                // SERVICE_UUID, and its completion runs BleGattCallback.onDescriptorWrite.
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBleConnectInfo.getBluetoothGatt().writeDescriptor(descriptor);
            }
        }
    }

    /**
     * The scanning flag keeps start and stop from repeating with the same callback.
     * bluetoothAdapter must already be set by initialize.
     */
    public void scanLeDevices(boolean isOnScan) {
        if (isOnScan) {
            if (!this.scanning) {
                this.scanning = true;
                this.bluetoothAdapter.startLeScan(this.leScanCallback);
            }
        } else if (this.scanning) {
            this.scanning = false;
            this.bluetoothAdapter.stopLeScan(this.leScanCallback);
        }
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        // Calling initialize again replaces rawBuffer and the searcher, discarding bytes not yet
        // parsed. The 40960-byte size matches the cap in onCharacteristicChanged.
        this.packetSearcher = new BytePatternMatcher(PACKET_HEADER);
        this.sampleBuffer = new short[16];
        this.rawBuffer = new byte[40960];
        // Stop first, so a scan left running is restarted rather than started twice with the same
        // callback. scanRestarter runs 5 s later.
        scanLeDevices(false);
        scanLeDevices(true);
        this.handler.postDelayed(this.scanRestarter, 5000);
        return true;
    }


    Runnable scanRestarter = new ConnectionKeepAlive(this);

    private BluetoothAdapter.LeScanCallback leScanCallback = new BleScanCallback(this);

    public boolean connect2(String mDeviceAddress) {
        if (bluetoothAdapter == null || mDeviceAddress == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Previously connected device.  Try to reconnect.
        BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(mDeviceAddress);
        // An existing entry with a gatt is reconnected through that gatt instead of opening a new
        // one. A refused connect is broadcast as a disconnect and returns false.
        if (mBleConnectInfo != null && mDeviceAddress.equals(mBleConnectInfo.getBleDevice().getAddress()) && mBleConnectInfo.getBluetoothGatt() != null) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (mBleConnectInfo.getBluetoothGatt().connect()) {
                mBleConnectInfo.callHandler();
                connectionState = BluetoothProfile.STATE_CONNECTING;
                return true;
            } else {
                mBleConnectInfo.setIsConnected(false);
                broadcastDevice("com.meldafen.ACTION_GATT_DISCONNECTED",  mBleConnectInfo.getBleDevice());
                return false;
            }
        }
        final BluetoothDevice mBluetoothDevice = bluetoothAdapter.getRemoteDevice(mDeviceAddress);
        if (mBluetoothDevice == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        String deviceName = mBluetoothDevice.getName();
        // DEVICE_TYPE is global. A name containing 191 selects EL_191, whose data packets
        // extractPackets decodes as 64 single-row samples. Any other name, or none, selects EL_194
        // and the 16-group format.
        if (deviceName != null && deviceName.contains("191"))
            UtilConstants.DEVICE_TYPE = UtilConstants.EL_191;
        else
            UtilConstants.DEVICE_TYPE = UtilConstants.EL_194;
        BluetoothGatt mBluetoothGatt = mBluetoothDevice.connectGatt(this, false, gattCallback);
        Log.d(TAG, "Trying to create a new connection.");
        // deviceAddress is set only on this new-connection path, and handleDeviceInfo uses it to
        // find the gatt for the clock write.
        deviceAddress = mDeviceAddress;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        PrefUtils.putString(this, "zrq_share.pref", "deviceMac", mDeviceAddress);
        BleConnectInfo newBleConnectInfo = new BleConnectInfo();
        newBleConnectInfo.setBleDevice(mBluetoothDevice);
        newBleConnectInfo.setBluetoothGatt(mBluetoothGatt);
        newBleConnectInfo.callHandler();
        // The entry is keyed by the device's own address, which the callbacks and the other
        // methods here use to find it again.
        UtilConstants.mBluetoothDeviceList.put(mBluetoothDevice.getAddress(), newBleConnectInfo);
        return true;
    }

    public void disconnectAll() {
        // Closes each registered gatt without calling disconnect first, then clears the shared
        // command state and characteristics.
        if (UtilConstants.mBluetoothDeviceList != null && UtilConstants.mBluetoothDeviceList.size() > 0) {
            for (Map.Entry<String, BleConnectInfo> entry : UtilConstants.mBluetoothDeviceList.entrySet()) {
                String key =  entry.getKey();
                BleConnectInfo bleConnectInfo = entry.getValue();
                if (bleConnectInfo == null) return;
                bleConnectInfo.removeHandler();
                bleConnectInfo.getBluetoothGatt().close();
                UtilConstants.mBluetoothDeviceList.remove(key);
            }
        }
        this.commandWritten = false;
        this.notifyCharacteristic = null;
        this.commandCharacteristic = null;
    }

    public boolean enableNotifications(String macAddr) {
        if (bluetoothAdapter == null || macAddr == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        final BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(macAddr);
        if (mBleConnectInfo == null) return false;

        // Characteristics are looked up once and cached on the service until a disconnect clears
        // them.
        if (notifyCharacteristic == null) {
            List<BluetoothGattService> gattServices = mBleConnectInfo.getBluetoothGatt().getServices();
            if (!gattServices.isEmpty()) {
                for (BluetoothGattService service : gattServices) {
                    if (service.getUuid().toString().startsWith("0000fff0")) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        if (!characteristics.isEmpty()) {
                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                final String uuid = characteristic.getUuid().toString();
                                if (uuid.startsWith("0000fff1")) {
                                    this.commandCharacteristic = characteristic;
                                } else if (uuid.startsWith("0000fff4")) {
                                    this.notifyCharacteristic = characteristic;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns false when no fff4 characteristic was found or it lacks the client-configuration
        // descriptor. Otherwise it returns whether the descriptor write was started, and that
        // write's completion runs onDescriptorWrite, which sends the one-time command.
        if (this.notifyCharacteristic == null) return false;
        mBleConnectInfo.getBluetoothGatt().setCharacteristicNotification(this.notifyCharacteristic, true);
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
        if (descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mBleConnectInfo.getBluetoothGatt().writeDescriptor(descriptor);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes all connections, so a client that binds again must call connect2 again.
        disconnectAll();
        return super.onUnbind(intent);
    }
}
