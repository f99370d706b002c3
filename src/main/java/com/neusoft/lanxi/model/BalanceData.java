/*
 * Holds one member's reading as strings, with a flag and one getter and setter per field. No value
 * is parsed or checked here.
 */
package com.neusoft.lanxi.model;

/**
 * A member's latest body-fat reading on the family home card.
 */
public class BalanceData extends Data {

	/**
	 * false until set. Its getter is isShowBsVal() and its setter is setIsShowBsVal().
	 */
	private boolean isShowBsVal;
	/**
	 * bmi and fatRate are kept as text, so callers parse them if they need numbers.
	 */
	private String bmi;
	private String fatRate;
	/**
	 * bmi_test_time and time are two separate strings with no format enforced.
	 */
	private String bmi_test_time;
	private String time;
	private String device_id;

	public boolean isShowBsVal() {
		return isShowBsVal;
	}

	public void setIsShowBsVal(boolean isShowBsVal) {
		this.isShowBsVal = isShowBsVal;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getFatRate() {
		return fatRate;
	}

	public void setFatRate(String fatRate) {
		this.fatRate = fatRate;
	}

	public String getBmi_test_time() {
		return bmi_test_time;
	}

	public void setBmi_test_time(String bmi_test_time) {
		this.bmi_test_time = bmi_test_time;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
}
