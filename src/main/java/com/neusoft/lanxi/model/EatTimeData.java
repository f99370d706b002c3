/*
 * Stores start and end times for breakfast, lunch and dinner as six strings, passed through
 * unchanged.
 */
package com.neusoft.lanxi.model;

public class EatTimeData extends Data {

	/**
	 * No format is parsed and nothing checks that a start precedes its end or that meals do not
	 * overlap; callers comparing times must parse them, since comparing "9:00" and "12:00" as text
	 * puts "12:00" first.
	 */
	private String breakfastSTime;
	private String breakfastETime;
	private String lunchSTime;
	private String lunchETime;
	private String dinnerSTime;
	private String dinnerETime;

	public String getLunchETime() {
		return lunchETime;
	}

	public void setLunchETime(String lunchETime) {
		this.lunchETime = lunchETime;
	}

	public String getBreakfastETime() {
		return breakfastETime;
	}

	public void setBreakfastETime(String breakfastETime) {
		this.breakfastETime = breakfastETime;
	}

	public String getBreakfastSTime() {
		return breakfastSTime;
	}

	public void setBreakfastSTime(String breakfastSTime) {
		this.breakfastSTime = breakfastSTime;
	}

	public String getDinnerETime() {
		return dinnerETime;
	}

	public void setDinnerETime(String dinnerETime) {
		this.dinnerETime = dinnerETime;
	}

	public String getDinnerSTime() {
		return dinnerSTime;
	}

	public void setDinnerSTime(String dinnerSTime) {
		this.dinnerSTime = dinnerSTime;
	}

	public String getLunchSTime() {
		return lunchSTime;
	}

	public void setLunchSTime(String lunchSTime) {
		this.lunchSTime = lunchSTime;
	}

}
