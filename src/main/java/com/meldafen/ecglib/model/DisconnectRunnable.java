/*
 * Fires from the connection timer and broadcasts a GATT-disconnected action for its device through
 * UtilConstants.mBluetoothLeService, which must be set by then.
 */
package com.meldafen.ecglib.model;

import com.meldafen.ecglib.constant.UtilConstants;

class DisconnectRunnable implements Runnable {
	final BleConnectInfo connectInfo;
	DisconnectRunnable(BleConnectInfo connectInfo){
		this.connectInfo = connectInfo;
	}
	@Override
	public void run() {
		UtilConstants.mBluetoothLeService.broadcastDevice("com.meldafen.ACTION_GATT_DISCONNECTED", connectInfo.bleDevice);
	}
	
}
