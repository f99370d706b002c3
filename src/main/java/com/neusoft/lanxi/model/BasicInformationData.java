/*
 * Mutable bean of profile text fields, each with one getter and setter and no checks. Unset fields
 * stay null.
 */
package com.neusoft.lanxi.model;

/**
 * The account holder's profile (BasicData.bean).
 */
public class BasicInformationData extends Data {

	private String firstName;
	private String lastName;
	/**
	 * pictureUrl and appPictureUrl are kept apart; setting one leaves the other unchanged.
	 */
	private String pictureUrl;
	private String appPictureUrl;
	private String birthDay;
	/**
	 * phone, tel and emergencyNumber are three independent strings.
	 */
	private String phone;
	private String tel;
	private String emergencyNumber;
	/**
	 * sex is text here, unlike the int used in AddFamilySaveData.
	 */
	private String sex;
	private String call;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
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

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmergencyNumber() {
		return emergencyNumber;
	}

	public void setEmergencyNumber(String emergencyNumber) {
		this.emergencyNumber = emergencyNumber;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCall() {
		return call;
	}

	public void setCall(String call) {
		this.call = call;
	}
}
