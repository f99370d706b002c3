/*
 * Holds a lab sheet's id, name and picture field as set; sheetId defaults to 0 and the text fields
 * default to null when absent.
 */
package com.neusoft.lanxi.model;

/**
 * A lab sheet of a member's health record (HealthyData.lsList).
 */
public class TestData extends Data {

	private int sheetId;
	private String sheetName;
	private String pictureUrl;

	public int getSheetId() {
		return sheetId;
	}

	public void setSheetId(int sheetId) {
		this.sheetId = sheetId;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
