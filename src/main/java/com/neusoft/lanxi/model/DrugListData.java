/*
 * Holds one medication plan. Its fields are text, except drugId, which is an int. Fields holding
 * several values are left as joined text, so readers must split them themselves.
 */
package com.neusoft.lanxi.model;

/**
 * A medication plan (DrugRecordData.medicationPlan). Dates are milliseconds as text;
 * takeTime and pictureUrl are comma-separated.
 */
public class DrugListData extends Data {

	/**
	 * An int, so an absent key reads as 0.
	 */
	private int drugId;
	private String drugName;
	private String drugType;
	private String unit;
	private String perDose;
	/**
	 * Comma-separated. For a value like "a,b", split(",") gives two entries, while empty text
	 * gives one empty entry.
	 */
	private String takeTime;
	/**
	 * Milliseconds stored as text. Long.parseLong is needed before building a date, and it throws
	 * on empty or null text.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Also comma-separated; split it the same way as takeTime to get one address per entry.
	 */
	private String pictureUrl;

	public int getDrugId() {
		return drugId;
	}

	public void setDrugId(int drugId) {
		this.drugId = drugId;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getDrugType() {
		return drugType;
	}

	public void setDrugType(String drugType) {
		this.drugType = drugType;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPerDose() {
		return perDose;
	}

	public void setPerDose(String perDose) {
		this.perDose = perDose;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
