/*
 * Wraps the calendar reply so its calendarList key decodes into CalendarData beans. The list stays
 * null when the key is absent, so check it before iterating.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * The family calendar list (402 calendar reply).
 */
public class CalendarListData extends Data {

	private List<CalendarData> calendarList;

	public List<CalendarData> getCalendarList() {
		return calendarList;
	}

	public void setCalendarList(List<CalendarData> calendarList) {
		this.calendarList = calendarList;
	}
}
