/*
 * Holds one device's full details as decoded from a reply: identity and picture fields, service
 * status, up to two named users and the list of bound members. Numeric ids are ints, so an absent
 * key leaves them at 0 rather than null. The bindingList entries reuse the member type nested in
 * EcgEquipmentBindFamilyData, so both replies share one shape for a bound member. Values pass
 * through the accessors unchanged.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * A device's details (DeviceDetailedData.deviceDetail). bindingList holds the members bound
 * to its buttons.
 */
public class DeviceDetaiInforData extends Data {

	/**
	 * An int, so it reads 0 when the reply omits it. Code that tests for "no device" must treat 0
	 * that way, since there is no null.
	 */
	private int deviceId;
	private String deviceNo;
	private String deviceName;
	private String deviceModel;
	private String deviceType;
	private String devicePictureUrl;
	private String qrcodeImgUrl;
	private String remarks;
	/**
	 * Power is text, so it needs a parse before any numeric comparison.
	 */
	private String power;
	private String endDate;
	/**
	 * Status comes twice: as an int code here and as display text in serviceStatusName. The two
	 * are set independently, and nothing in this class keeps them in step.
	 */
	private int serviceStatus;
	private String serviceStatusName;
	private String userName;
	/**
	 * Two fixed user slots, each an int id paired with a name. An empty slot shows up as id 0 with
	 * a null name.
	 */
	private int user1Id;
	private String user1Name;
	private int user2Id;
	private String user2Name;
	/**
	 * Uses the nested EcgEquipmnetDetailData type, which carries a buttonNo for each member. It is
	 * null when the reply has no bindingList key.
	 */
	private List<EcgEquipmentBindFamilyData.EcgEquipmnetDetailData> bindingList;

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

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDevicePictureUrl() {
		return devicePictureUrl;
	}

	public void setDevicePictureUrl(String devicePictureUrl) {
		this.devicePictureUrl = devicePictureUrl;
	}

	public String getQrcodeImgUrl() {
		return qrcodeImgUrl;
	}

	public void setQrcodeImgUrl(String qrcodeImgUrl) {
		this.qrcodeImgUrl = qrcodeImgUrl;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getServiceStatusName() {
		return serviceStatusName;
	}

	public void setServiceStatusName(String serviceStatusName) {
		this.serviceStatusName = serviceStatusName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUser1Id() {
		return user1Id;
	}

	public void setUser1Id(int user1Id) {
		this.user1Id = user1Id;
	}

	public String getUser1Name() {
		return user1Name;
	}

	public void setUser1Name(String user1Name) {
		this.user1Name = user1Name;
	}

	public int getUser2Id() {
		return user2Id;
	}

	public void setUser2Id(int user2Id) {
		this.user2Id = user2Id;
	}

	public String getUser2Name() {
		return user2Name;
	}

	public void setUser2Name(String user2Name) {
		this.user2Name = user2Name;
	}

	public List<EcgEquipmentBindFamilyData.EcgEquipmnetDetailData> getBindingList() {
		return bindingList;
	}

	public void setBindingList(List<EcgEquipmentBindFamilyData.EcgEquipmnetDetailData> bindingList) {
		this.bindingList = bindingList;
	}
}
