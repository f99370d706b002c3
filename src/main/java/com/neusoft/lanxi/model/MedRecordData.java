/*
 * Holds one medicine line of a report as seven text fields; nothing is parsed or checked, so dates
 * and doses stay strings.
 */
package com.neusoft.lanxi.model;

/**
 * A medicine in a monthly report (medRecordList).
 */
public class MedRecordData extends Data {

	private String drugName;
	private String brand;
	private String unit;
	/**
	 * totalDose and unit are separate strings, so any sum across records needs totalDose parsed
	 * first, with null or non-numeric text handled.
	 */
	private String totalDose;
	private String drugType;
	/**
	 * No order between startDate and endDate is enforced here.
	 */
	private String startDate;
	private String endDate;

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTotalDose() {
		return totalDose;
	}

	public void setTotalDose(String totalDose) {
		this.totalDose = totalDose;
	}

	public String getDrugType() {
		return drugType;
	}

	public void setDrugType(String drugType) {
		this.drugType = drugType;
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
}
