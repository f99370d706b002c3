/*
 * Wraps a list of LabelData entries for devices; the list stays null until setDeviceLabelList is
 * called.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class DeviceLabelData extends Data {

	private List<LabelData> deviceLabelList;

	public List<LabelData> getDeviceLabelList() {
		return deviceLabelList;
	}

	public void setDeviceLabelList(List<LabelData> deviceLabelList) {
		this.deviceLabelList = deviceLabelList;
	}

}
