/*
 * Bean for one bound member, with one getter and setter per field. Unset fields are 0 or null.
 */
package com.neusoft.lanxi.model;

/**
 * A member bound to an ECG device (DeviceUserListData.userList).
 */
public class BindingEcgDeviceUserData extends Data {

	/**
	 * userId and age are ints that stay 0 until set.
	 */
	private int userId;
	private String userName;
	/**
	 * sex is kept as text.
	 */
	private String sex;
	private int age;
	private String appPhoto;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAppPhoto() {
		return appPhoto;
	}

	public void setAppPhoto(String appPhoto) {
		this.appPhoto = appPhoto;
	}
}
