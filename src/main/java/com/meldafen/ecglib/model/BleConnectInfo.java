/*
 * Bundles one device's BLE connection state with a 20-second disconnect timer: the device, GATT,
 * selected and notify characteristics, a 12-byte key and two flags. callHandler posts a
 * DisconnectRunnable that broadcasts a disconnect for this device when it fires. removeHandler
 * cancels it, so calling removeHandler within the 20 seconds stops the broadcast.
 */
package com.meldafen.ecglib.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import java.io.Serializable;

public class BleConnectInfo implements Serializable {
	private Handler handler;
	private Runnable runnable;
	BluetoothDevice bleDevice;
	private BluetoothGatt bluetoothGatt;
	private BluetoothGattCharacteristic selectCharacteristic;
	private BluetoothGattCharacteristic notifyCharacteristic;
	private boolean isHead;
	private byte[] key;
	private boolean isConnected;
	public BleConnectInfo(){
		bluetoothGatt = null;
		selectCharacteristic = null;
		notifyCharacteristic = null;
		isHead = false;
		key = new byte[12];
		isConnected = false;
		// new Handler() binds to the calling thread's Looper, so the object must be built on a
		// thread that has one, such as the main thread.
		handler = new Handler();
		runnable = new DisconnectRunnable(this);
	}
	
	public void callHandler(){
		// Calling this twice without removeHandler queues two posts; removeCallbacks then drops
		// every pending post of this runnable.
		handler.postDelayed(runnable, 20000);
	}
	
	public void removeHandler(){
		handler.removeCallbacks(runnable);
	}
	
	public boolean getIsConnected(){
		return this.isConnected;
	}
	public BluetoothDevice getBleDevice(){
		return this.bleDevice;
	}
	
	/**
	 * Returns the stored array itself, so a caller's changes alter this object's key.
	 */
	public byte[] getKey(){
		return this.key;
	}
	
	public BluetoothGattCharacteristic getSelectCharacteristic(){
		return this.selectCharacteristic;
	}
	
	public BluetoothGattCharacteristic getNotifyCharacteristic(){
		return this.notifyCharacteristic;
	}
	
	public boolean isHead(){
		return this.isHead;
	}
	
	public BluetoothGatt getBluetoothGatt(){
		return this.bluetoothGatt;
	}
	
	public Handler getHandler(){
		return this.handler;
	}
	
	public Runnable getRunnable(){
		return this.runnable;
	}
	
	/**
	 * This and setConnected write the same isConnected field.
	 */
	public void setIsConnected(boolean isConnected){
		this.isConnected = isConnected;
	}
	
	public void setConnected(boolean isConnected){
		this.isConnected = isConnected;
	}
	
	public void setKey(byte[] key){
		this.key = key;
	}
	
	/**
	 * Call removeHandler before replacing the runnable or handler, because removeHandler cancels
	 * only the current runnable on the current handler.
	 */
	public void setRunnable(Runnable runnable){
		this.runnable = runnable;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setBluetoothGatt(BluetoothGatt bluetoothGatt){
		this.bluetoothGatt = bluetoothGatt;
	}
	
	public void setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic){
		this.notifyCharacteristic = notifyCharacteristic;
	}
	
	public void setHead(boolean isHead){
		this.isHead = isHead;
	}
	
	public void setSelectCharacteristic(BluetoothGattCharacteristic selectCharacteristic){
		this.selectCharacteristic = selectCharacteristic;
	}
	
	public void setBleDevice(BluetoothDevice bleDevice){
		this.bleDevice = bleDevice;
	}
}
