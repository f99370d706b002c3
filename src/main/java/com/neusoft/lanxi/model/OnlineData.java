/*
 * Holds a user id, a dayWeek value and six time strings, each passed through its accessor
 * unchanged, so the text is never parsed or checked here.
 */
package com.neusoft.lanxi.model;

public class OnlineData extends Data {
	/**
	 * Kept as a String here, while LxRecommendDate stores its userId as an int.
	 */
	private String userId;
	private String dayWeek;
	private String sTimeEv;
	private String eTimePm;
	private String sTimeAm;
	private String eTimeAm;
	private String eTimeEv;
	private String sTimePm;

	/**
	 * Accessor names put a lowercase letter right after get or set, matching the field names
	 * character for character.
	 */
	public String getsTimeEv() {
		return sTimeEv;
	}

	public void setsTimeEv(String sTimeEv) {
		this.sTimeEv = sTimeEv;
	}

	public String geteTimePm() {
		return eTimePm;
	}

	public void seteTimePm(String eTimePm) {
		this.eTimePm = eTimePm;
	}

	public String getsTimeAm() {
		return sTimeAm;
	}

	public void setsTimeAm(String sTimeAm) {
		this.sTimeAm = sTimeAm;
	}

	public String geteTimeAm() {
		return eTimeAm;
	}

	public void seteTimeAm(String eTimeAm) {
		this.eTimeAm = eTimeAm;
	}

	public String geteTimeEv() {
		return eTimeEv;
	}

	public void seteTimeEv(String eTimeEv) {
		this.eTimeEv = eTimeEv;
	}

	public String getsTimePm() {
		return sTimePm;
	}

	public void setsTimePm(String sTimePm) {
		this.sTimePm = sTimePm;
	}

	public String getDayWeek() {
		return dayWeek;
	}

	public void setDayWeek(String dayWeek) {
		this.dayWeek = dayWeek;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
