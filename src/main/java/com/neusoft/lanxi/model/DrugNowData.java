/*
 * Holds one medication record shown in the list. Every field is text, including the plan id and
 * the dates, so any numeric or date use needs a parse. The accessors pass values through
 * unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A medication record in the list (DrugRecordData.mediRecordList). Dates are milliseconds as text.
 */
public class DrugNowData extends Data {

	/**
	 * Links the record to a plan. It is text, unlike the int ids in DrugListData, so matching the
	 * two needs a conversion.
	 */
	private String medicationPlanId;
	private String typeName;
	private String drugName;
	private String unit;
	/**
	 * Both the status and the frequency are kept as the server sends them. This class does not
	 * check either against a fixed set of values.
	 */
	private String useStatus;
	private String frequency;
	private String perDose;
	private String takeTime;
	/**
	 * Milliseconds as text, as in DrugListData. Parse with Long.parseLong before turning the value
	 * into a date; empty text makes the parse throw.
	 */
	private String startDate;
	private String endDate;

	public String getMedicationPlanId() {
		return medicationPlanId;
	}

	public void setMedicationPlanId(String medicationPlanId) {
		this.medicationPlanId = medicationPlanId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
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
}
