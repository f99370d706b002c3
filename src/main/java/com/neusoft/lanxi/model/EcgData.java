/*
 * Holds one ECG entry for a member: time, heart value, test time, device id and number as strings,
 * plus a display flag.
 */
package com.neusoft.lanxi.model;

public class EcgData extends Data {

	private String  time;
	private String heartVal;
	private String ecg_test_time;
	private String device_id;
	private String member_id;
	private String DEVICE_NO;
	/**
	 * The flag defaults to false until setIsShowBsVal is called.
	 */
	private boolean isShowBsVal;

	public String getDEVICE_NO() {
		return DEVICE_NO;
	}

	/**
	 * The parameter differs from DEVICE_NO only in case, so the bare assignment writes the field.
	 */
	public void setDEVICE_NO(String dEVICE_NO) {
		DEVICE_NO = dEVICE_NO;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * heartVal is a string, so callers must parse it before any numeric comparison.
	 */
	public String getHeartVal() {
		return heartVal;
	}

	public void setHeartVal(String heartVal) {
		this.heartVal = heartVal;
	}

	public String getEcg_test_time() {
		return ecg_test_time;
	}

	public void setEcg_test_time(String ecg_test_time) {
		this.ecg_test_time = ecg_test_time;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public boolean isShowBsVal() {
		return isShowBsVal;
	}

	public void setIsShowBsVal(boolean isShowBsVal) {
		this.isShowBsVal = isShowBsVal;
	}


}
