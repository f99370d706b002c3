/*
 * Stops and restarts the service's LE scan, then reposts itself on the service handler, repeating
 * every 50 seconds once first posted.
 */
package com.meldafen.ecglib.services;

/**
 * 
 * 每隔50秒停止并重新开始扫描的任务类
 * 
 * */
class ConnectionKeepAlive implements Runnable {
	final BluetoothLeService service;

	// 构造函数
	ConnectionKeepAlive(BluetoothLeService service) {
		this.service = service;
	}

	// 线程执行体
	@Override
	public void run() {
		service.scanLeDevices(false);
		service.scanLeDevices(true);
		service.handler.postDelayed(this, 50000);
	}
}
