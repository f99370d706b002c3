package com.neusoft.lanxi.model;

import java.util.ArrayList;

/**
 * Reply of the training week: one entry per day, Monday first.
 */
public class TrainingWeekData extends Data {

	private ArrayList<WeekData> bean;

	public ArrayList<WeekData> getBean() {
		return bean;
	}

	public void setBean(ArrayList<WeekData> bean) {
		this.bean = bean;
	}

	/** A day of the training week. status 3 is done; 0 is no training. */
	public static class WeekData extends Data {
		private String weekday;
		private String takeTime;
		private int status;

		public String getWeekday() {
			return weekday;
		}

		public void setWeekday(String weekday) {
			this.weekday = weekday;
		}

		public String getTakeTime() {
			return takeTime;
		}

		public void setTakeTime(String takeTime) {
			this.takeTime = takeTime;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
