/*
 * Holds one drug from the drug search, with its identity, type, strength, price and picture. The
 * values pass through the accessors unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A drug of the drug search (DrugInforListData.drugList).
 */
public class DrugInforData extends Data {

	/**
	 * An int, so a missing key gives 0 and there is no null. DrugIdData keeps the same id as text.
	 */
	private int drugId;
	private String drugName;
	private String drugType;
	private String drugTypeName;
	private String drugStandard;
	private String standardUnit;
	/**
	 * Price and its unit are separate text fields. Displaying a price means joining the two, and
	 * arithmetic means parsing price first.
	 */
	private String price;
	private String priceUnit;
	private String pictureUrl1;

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

	public String getDrugTypeName() {
		return drugTypeName;
	}

	public void setDrugTypeName(String drugTypeName) {
		this.drugTypeName = drugTypeName;
	}

	public String getDrugStandard() {
		return drugStandard;
	}

	public void setDrugStandard(String drugStandard) {
		this.drugStandard = drugStandard;
	}

	public String getStandardUnit() {
		return standardUnit;
	}

	public void setStandardUnit(String standardUnit) {
		this.standardUnit = standardUnit;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getPictureUrl1() {
		return pictureUrl1;
	}

	public void setPictureUrl1(String pictureUrl1) {
		this.pictureUrl1 = pictureUrl1;
	}
}
