/*
 * Holds three lists from one response, users as BindingEcgDeviceUserData and two lists of
 * DeviceListData, each filled from the JSON key named in its annotation.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 得到所有绑定ecg设备的用户
 */
public class DeviceUserListData extends Data {

	@JSONField(name = "userList")
	private List<BindingEcgDeviceUserData> userList;
	/**
	 * The JSON key "bean" fills deviceUserList, while the key "deviceUserList" fills the field
	 * named list, so getter names and keys do not line up.
	 */
	@JSONField(name = "bean")
	private List<DeviceListData> deviceUserList;
	@JSONField(name = "deviceUserList")
	private List<DeviceListData> list;

	public List<BindingEcgDeviceUserData> getUserList() {
		return userList;
	}

	public void setUserList(List<BindingEcgDeviceUserData> userList) {
		this.userList = userList;
	}

	public List<DeviceListData> getDeviceUserList() {
		return deviceUserList;
	}

	public void setDeviceUserList(List<DeviceListData> deviceUserList) {
		this.deviceUserList = deviceUserList;
	}

	public List<DeviceListData> getList() {
		return list;
	}

	public void setList(List<DeviceListData> list) {
		this.list = list;
	}
}
