/*
 * Holds one reminder summary: a count, title, text, URL and a set of calendar ids, each stored as
 * a string.
 */
package com.neusoft.lanxi.model;

/**
 * 得到用药提醒与日程安排
 */
public class FamilyCalendarRemindData extends Data {

	/**
	 * The count is a String, so it must be parsed before arithmetic; null means it was never set.
	 */
	private String calendarCount;
	private String calendarTitle;
	private String calendarText;
	private String calendarUrl;
	/**
	 * Although named as a list, the ids arrive as one String, so splitting it into separate ids is
	 * left to the caller.
	 */
	private String calendarIdList;

	public String getCalendarIdList() {
		return calendarIdList;
	}

	public void setCalendarIdList(String calendarIdList) {
		this.calendarIdList = calendarIdList;
	}

	public String getCalendarTitle() {
		return calendarTitle;
	}

	public void setCalendarTitle(String calendarTitle) {
		this.calendarTitle = calendarTitle;
	}

	public String getCalendarText() {
		return calendarText;
	}

	public void setCalendarText(String calendarText) {
		this.calendarText = calendarText;
	}

	public String getCalendarUrl() {
		return calendarUrl;
	}

	public void setCalendarUrl(String calendarUrl) {
		this.calendarUrl = calendarUrl;
	}

	public String getCalendarCount() {
		return calendarCount;
	}

	public void setCalendarCount(String calendarCount) {
		this.calendarCount = calendarCount;
	}

}
