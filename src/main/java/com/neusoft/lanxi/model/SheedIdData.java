/*
 * Wraps one InspectListData lab sheet.
 */
package com.neusoft.lanxi.model;

public class SheedIdData extends Data {
	/**
	 * Public, so callers may assign it directly without the setter.
	 */
	public InspectListData labSheet;

	public InspectListData getLabSheet() {
		return labSheet;
	}

	public void setLabSheet(InspectListData labSheet) {
		this.labSheet = labSheet;
	}

}
