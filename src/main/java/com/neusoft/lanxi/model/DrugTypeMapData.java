package com.neusoft.lanxi.model;

/**
 * A drug type of the code list: drugId is its code, drugType its name.
 */
public class DrugTypeMapData extends Data {

	private String drugId;
	private String drugType;

	public String getDrugId() {
		return drugId;
	}

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public String getDrugType() {
		return drugType;
	}

	public void setDrugType(String drugType) {
		this.drugType = drugType;
	}
}
