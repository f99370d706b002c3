/*
 * Holds one device in a device list: server fields for identity, pictures, status, organisation
 * and up to two users, plus two local fields for the choice made on the selection screen. The
 * server fields pass through unchanged. The local fields start at 0 and false and are changed only
 * by whoever calls their setters.
 */
package com.neusoft.lanxi.model;

/**
 * One device in the device lists. isSelected and buttonNo are the choice made on
 * ChoiceEquipmentActivity.
 */
public class DeviceListData extends Data {

	/**
	 * An int, so an absent key leaves it at 0.
	 */
	private int deviceId;
	private String deviceNo;
	private String deviceName;
	private String deviceModel;
	private String deviceType;
	/**
	 * Three separate picture addresses are kept. Each one is set on its own, and any of them may
	 * be null.
	 */
	private String devicePictureUrl;
	private String pictureUrl;
	private String appPictureUrl;
	private String remark;
	private String power;
	private String serviceStatusName;
	private String orgName;
	private String userName;
	/**
	 * The two user slots hold an int id and a name each; an empty slot leaves the id at 0.
	 */
	private int user1Id;
	private String user1Name;
	private int user2Id;
	private String user2Name;
	/**
	 * Set locally along with isSelected. It stays 0 until a button is chosen, so 0 means none was
	 * picked.
	 */
	private int buttonNo;
	/**
	 * Defaults to false on every decoded entry. It is read through isSelected() and written
	 * through setIsSelected().
	 */
	private boolean isSelected;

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

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getAppPictureUrl() {
		return appPictureUrl;
	}

	public void setAppPictureUrl(String appPictureUrl) {
		this.appPictureUrl = appPictureUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getServiceStatusName() {
		return serviceStatusName;
	}

	public void setServiceStatusName(String serviceStatusName) {
		this.serviceStatusName = serviceStatusName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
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

	public int getButtonNo() {
		return buttonNo;
	}

	public void setButtonNo(int buttonNo) {
		this.buttonNo = buttonNo;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
