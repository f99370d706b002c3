/*
 * Holds the short record of a device looked up by its number: id, number, type, organisation and
 * remarks. The values pass through unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A device found by its number (DeviceInfoData.deviceInfo).
 */
public class EquipmentInforData extends Data {

	/**
	 * An int, so a missing key leaves it at 0 instead of null.
	 */
	private int deviceId;
	private String deviceNo;
	private String deviceType;
	private String orgId;
	private String remarks;

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
