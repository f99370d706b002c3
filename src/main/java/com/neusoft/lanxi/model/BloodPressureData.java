/*
 * Carries one member's blood pressure reading as plain text fields, set from a server reply and
 * read by the family home card. The getters and setters only pass values through with no parsing
 * or checks, so empty or null text reaches the card unchanged. As a Data subclass, its toString()
 * is its JSON.
 */
package com.neusoft.lanxi.model;

/**
 * A member's latest blood pressure reading on the family home card.
 */
public class BloodPressureData extends Data {

	/**
	 * A flag on its own, separate from the reading. It is read through isShowBpVal() and written
	 * through setIsShowBpVal(), and it stays false until set.
	 */
	private boolean isShowBpVal;
	/**
	 * Readings are kept as text. Any arithmetic or range test on them needs a parse first, and
	 * that parse can fail on empty or non-numeric text.
	 */
	private String highVal;
	private String lowVal;
	private String heartVal;
	private String ihbVal;
	private String time;
	/**
	 * The underscore names match the accessor names, getBp_contrast_mark and the others. fastjson
	 * derives JSON keys from those accessor names, so renaming a field or its accessors changes
	 * the key it binds to.
	 */
	private String bp_contrast_mark;
	private String bp_contrast_color;
	private String device_id;

	public boolean isShowBpVal() {
		return isShowBpVal;
	}

	public void setIsShowBpVal(boolean isShowBpVal) {
		this.isShowBpVal = isShowBpVal;
	}

	public String getHighVal() {
		return highVal;
	}

	public void setHighVal(String highVal) {
		this.highVal = highVal;
	}

	public String getLowVal() {
		return lowVal;
	}

	public void setLowVal(String lowVal) {
		this.lowVal = lowVal;
	}

	public String getHeartVal() {
		return heartVal;
	}

	public void setHeartVal(String heartVal) {
		this.heartVal = heartVal;
	}

	public String getIhbVal() {
		return ihbVal;
	}

	public void setIhbVal(String ihbVal) {
		this.ihbVal = ihbVal;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBp_contrast_mark() {
		return bp_contrast_mark;
	}

	public void setBp_contrast_mark(String bp_contrast_mark) {
		this.bp_contrast_mark = bp_contrast_mark;
	}

	public String getBp_contrast_color() {
		return bp_contrast_color;
	}

	public void setBp_contrast_color(String bp_contrast_color) {
		this.bp_contrast_color = bp_contrast_color;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
}
