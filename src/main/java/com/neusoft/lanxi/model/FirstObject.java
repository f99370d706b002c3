/*
 * Pairs a device number with a payload; both use type T, so they must share one type.
 */
package com.neusoft.lanxi.model;

/**
 * 保存设备号与object数据
 */
public class FirstObject<T> {
	private T deviceNo;

	private T t;

	public T getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(T deviceNo) {
		this.deviceNo = deviceNo;
	}

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}
}
