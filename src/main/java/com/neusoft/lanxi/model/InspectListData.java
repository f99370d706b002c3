/*
 * Holds one lab sheet's id, name, time and pictures, stored exactly as set.
 */
package com.neusoft.lanxi.model;

/**
 * A lab sheet (LabSheetData.labSheet). sheetTime is milliseconds as text; pictureUrl is
 * comma-separated.
 */
public class InspectListData extends Data {

	private int sheetId;
	private String sheetName;
	private String sheetTime;
	/**
	 * Splitting on commas yields one entry per picture, and a single picture yields one entry; a
	 * null value must be checked before splitting.
	 */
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

	public String getSheetTime() {
		return sheetTime;
	}

	public void setSheetTime(String sheetTime) {
		this.sheetTime = sheetTime;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
