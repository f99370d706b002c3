/*
 * Carries four body measures as text with no conversion, so a caller must parse them before any
 * arithmetic and handle null or non-numeric values.
 */
package com.neusoft.lanxi.model;

/**
 * A member's body measures (SelectHeightData.bean).
 */
public class HeightData extends Data {

	private String app_height;
	private String app_weight;
	/**
	 * waistline and hipline are text too; null and empty text are both possible and are not told
	 * apart here.
	 */
	private String waistline;
	private String hipline;

	public String getApp_height() {
		return app_height;
	}

	public void setApp_height(String app_height) {
		this.app_height = app_height;
	}

	public String getApp_weight() {
		return app_weight;
	}

	public void setApp_weight(String app_weight) {
		this.app_weight = app_weight;
	}

	public String getWaistline() {
		return waistline;
	}

	public void setWaistline(String waistline) {
		this.waistline = waistline;
	}

	public String getHipline() {
		return hipline;
	}

	public void setHipline(String hipline) {
		this.hipline = hipline;
	}
}
