/*
 * Handles Bluetooth LE scan results: each device reporting a non-empty name that passes the name
 * check gets its signal strength recorded and is announced through a found-device broadcast sent
 * from the owning service.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.meldafen.ecglib.constant.UtilConstants;

// 搜索设备回调函数
class BleScanCallback implements BluetoothAdapter.LeScanCallback{
	final BluetoothLeService service;

	// 构造函数
	BleScanCallback(BluetoothLeService service) {
		this.service = service;
	}
	
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		if(device.getName()!= null&& !"".equals(device.getName())){
			if (device.getName().contains("") || device.getName().contains("")) {
				
				
					Intent inte = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
					inte.putExtra("device", device);
					inte.putExtra("macaddress", device.getAddress());
					// RSSI is stored in the shared UtilConstants map before the broadcast goes
					// out, keyed by the same address sent as the macaddress extra, so receivers
					// can look it up.
					UtilConstants.devRssiValues.put(device.getAddress(), rssi);
					service.sendBroadcast(inte);
				}
			}
	}
};
