/*
 * Receives GATT events for the connections BluetoothLeService opens and writes their results into
 * that service's package-private fields and into app-wide broadcasts. A connect event starts
 * service discovery. Discovery stores the fff1 (command) and fff4 (notify) characteristics of the
 * fff0 service on the service. A later descriptor write, such as the one enableNotifications
 * issues, triggers a one-time command write. Each notification after that is appended to the
 * service's rawBuffer, which extractPackets drains under the same lock.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.model.BleConnectInfo;

import java.util.List;

/**
 * Implements callback methods for GATT events that the app cares about.  For example,
 * connection change and services discovered.
 */
class BleGattCallback extends BluetoothGattCallback {
    /**
     * Back-reference whose fields these callbacks write directly. One callback object serves every
     * device, so the latest event from any device sets connectionState and the characteristics.
     */
    final BluetoothLeService service;

    BleGattCallback(BluetoothLeService service) {
        super();
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Only a device that connect2 registered in the shared map has an entry. Without one,
            // the state change, broadcast and discovery below still happen.
            BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(gatt.getDevice().getAddress());
            if (mBleConnectInfo != null) {
                mBleConnectInfo.removeHandler();
                mBleConnectInfo.callHandler();
            }
            // connectionState is a single value for the whole service, and extractPackets returns
            // 0 unless it is STATE_CONNECTED.
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            service.broadcastDevice("com.meldafen.ACTION_GATT_CONNECTED", gatt.getDevice());
            Log.i(BluetoothLeService.TAG, "Connected to GATT server.");
            // discoverServices only starts discovery and its boolean is just logged; the outcome
            // arrives later in onServicesDiscovered.
            Log.i(BluetoothLeService.TAG, "Attempting to start service discovery:" + gatt.discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BleConnectInfo mBleConnectInfo = UtilConstants.mBluetoothDeviceList.get(gatt.getDevice().getAddress());
            if (mBleConnectInfo != null) {
                mBleConnectInfo.setIsConnected(false);
                mBleConnectInfo.removeHandler();
            }
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            Log.i(BluetoothLeService.TAG, "Disconnected from GATT server.");
            service.broadcastDevice("com.meldafen.ACTION_GATT_DISCONNECTED", gatt.getDevice());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattCharacteristic mNotifyCharacteristic = null;
        BluetoothGattCharacteristic mCommandCharacteristic = null;
        BleConnectInfo bleConnectInfo = UtilConstants.mBluetoothDeviceList.get(gatt.getDevice().getAddress());
        if (bleConnectInfo != null) {
            bleConnectInfo.removeHandler();
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastDevice("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED", gatt.getDevice());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = gatt.getServices();
                if (!gattServices.isEmpty()) {
                    for (BluetoothGattService gattService : gattServices) {
                        // Services and characteristics are matched by UUID string prefix, and if
                        // several fff0 services exist, a later match overwrites an earlier one.
                        if (gattService.getUuid().toString().startsWith("0000fff0")) {
                            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                            if (!gattCharacteristics.isEmpty()) {
                                for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                                    final String uuid = characteristic.getUuid().toString();
                                    if (uuid.startsWith("0000fff1")) {
                                        mCommandCharacteristic = characteristic;
                                    } else if (uuid.startsWith("0000fff4")) {
                                        mNotifyCharacteristic = characteristic;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The fields change only if at least one characteristic was found, so a discovery that
            // finds neither keeps the previous pair. Finding only fff4 sets notifyCharacteristic
            // and sets commandCharacteristic to null.
            if (!(mNotifyCharacteristic == null && mCommandCharacteristic == null)) {
                service.notifyCharacteristic = mNotifyCharacteristic;
                service.commandCharacteristic = mCommandCharacteristic;
            }
        } else {
            // A failed discovery is reported to listeners as a disconnect, while connectionState
            // is left as it was.
            if (bleConnectInfo != null) {
                bleConnectInfo.removeHandler();
                bleConnectInfo.setIsConnected(false);
            }
            service.broadcastDevice("com.meldafen.ACTION_GATT_DISCONNECTED", gatt.getDevice());
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Runs after any descriptor write, whatever its status, and sends a one-byte command with
        // value 22 once. commandWritten takes the write's result, so a refused write is retried on
        // the next descriptor write. Skipped while commandCharacteristic is null.
        if (!service.commandWritten && service.commandCharacteristic != null) {
            service.commandCharacteristic.setValue(22, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            service.commandWritten = gatt.writeCharacteristic(service.commandCharacteristic);
        }
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    // Result of a characteristic read operation
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only successful reads of a characteristic whose UUID string contains fff4 are handled,
        // and the value is broadcast before any follow-up request.
        if (status == BluetoothGatt.GATT_SUCCESS && characteristic.getUuid().toString().contains("fff4")) {
            service.broadcastCharacteristic("com.meldafen.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
            int properties = characteristic.getProperties();
            // With PROPERTY_READ set, notification is turned off and another read is requested, so
            // each successful read leads to the next one. If PROPERTY_NOTIFY is also set,
            // notification is then turned back on.
            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                if (characteristic != null)
                    UtilConstants.mBluetoothLeService.setNotification(gatt.getDevice().getAddress(), characteristic, false);
                UtilConstants.mBluetoothLeService.readCharacteristic2(gatt.getDevice().getAddress(), characteristic);
            }
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                UtilConstants.mBluetoothLeService.setNotification(gatt.getDevice().getAddress(), characteristic, true);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Locks the same object as extractPackets, so appends never interleave with its parsing or
        // compaction. rawBuffer is allocated in initialize, which must run before notifications
        // arrive.
        synchronized (service.rawBuffer) {
            byte[] raw = characteristic.getValue();
            int L = raw.length;
            // An overflowing value is truncated. With 40950 bytes stored, a 20-byte value copies
            // 10 bytes and drops 10. Once the buffer is full, L is 0 and nothing is copied.
            if (service.rawDataLength + L > 40960) {
                L = 40960 - service.rawDataLength;
                Log.e("", "Raw buffer over fulled");
            }
            if (L > 0) {
                System.arraycopy(raw, 0, service.rawBuffer, service.rawDataLength, L);
                service.rawDataLength += L;
            }
        }
    }
}
