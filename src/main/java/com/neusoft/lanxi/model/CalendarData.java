/*
 * Holds one family calendar entry: server-supplied text fields plus a local selection flag. The
 * list screen reads the text fields and toggles checked while the user picks entries to delete.
 * All values pass through the accessors unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * One family calendar entry. checked is the screen's delete selection, not server data.
 */
public class CalendarData extends Data {

	private String calendarId;
	private String calendarName;
	private String calendarType;
	/**
	 * The date is text, not a date type. Any comparison or sorting has to parse it first.
	 */
	private String calendarYMD;
	private String solarLunar;
	private String drinkingQuantity;
	private String column;
	/**
	 * Defaults to false, so every entry decoded from a reply starts unselected. Because it has
	 * public accessors, Data.toString() writes it into the JSON along with the server fields.
	 */
	private boolean checked;

	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	public String getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(String calendarType) {
		this.calendarType = calendarType;
	}

	public String getCalendarYMD() {
		return calendarYMD;
	}

	public void setCalendarYMD(String calendarYMD) {
		this.calendarYMD = calendarYMD;
	}

	public String getSolarLunar() {
		return solarLunar;
	}

	public void setSolarLunar(String solarLunar) {
		this.solarLunar = solarLunar;
	}

	public String getDrinkingQuantity() {
		return drinkingQuantity;
	}

	public void setDrinkingQuantity(String drinkingQuantity) {
		this.drinkingQuantity = drinkingQuantity;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
