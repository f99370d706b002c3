/*
 * Carries one follow-up record as a flat set of mutable fields on top of Data, with one plain
 * getter and setter per field and no other logic. Nothing is checked or converted. Each setter
 * overwrites its field as given, null strings included, and each getter returns the current value,
 * so calls can come in any order. The ids and the button number are numeric, while times,
 * statuses, names and results are all kept as strings in whatever format the caller supplies.
 */
package com.neusoft.lanxi.model;

public class FollowupData extends Data{
	private String abnormalType;
	/**
	 * buttonNo is a primitive int, so an instance that was never given a value reports 0 rather
	 * than null, and callers cannot tell an unset value from an explicit 0.
	 */
	private int buttonNo;
	private String cityName;
	private String countryName;
	private String dealStatus;
	private int deviceId;
	private String familyDoctorNM;
	private String followUpContent;
	/**
	 * followUpId is the only long field here, while deviceId and userId are int, so assigning this
	 * id to one of those needs an explicit narrowing cast.
	 */
	private long followUpId;
	private String followUpResults;
	/**
	 * The time is kept as text rather than a date type, so no parsing or ordering happens here,
	 * and comparing two times depends on the string format the caller used.
	 */
	private String followUpTime;
	private String followUpType;
	private String healthManagerA;
	private String healthManagerM;
	/**
	 * isRevisiting is a String rather than a boolean, so any value, including null, is accepted,
	 * and its meaning is left to the code that reads it.
	 */
	private String isRevisiting;
	private String lastName;
	/**
	 * getProviceName and setProviceName follow this field's spelling exactly, so any code that
	 * looks the property up by name must use the same spelling.
	 */
	private String proviceName;
	private String remarks;
	private String revisitingTime;
	private String testResult;
	private String testTime;
	private String typeName;
	private int userId;
	public String getAbnormalType() {
		return abnormalType;
	}
	public void setAbnormalType(String abnormalType) {
		this.abnormalType = abnormalType;
	}
	public int getButtonNo() {
		return buttonNo;
	}
	public void setButtonNo(int buttonNo) {
		this.buttonNo = buttonNo;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getDealStatus() {
		return dealStatus;
	}
	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}
	public int getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}
	public String getFamilyDoctorNM() {
		return familyDoctorNM;
	}
	public void setFamilyDoctorNM(String familyDoctorNM) {
		this.familyDoctorNM = familyDoctorNM;
	}
	public String getFollowUpContent() {
		return followUpContent;
	}
	public void setFollowUpContent(String followUpContent) {
		this.followUpContent = followUpContent;
	}
	public long getFollowUpId() {
		return followUpId;
	}
	public void setFollowUpId(long followUpId) {
		this.followUpId = followUpId;
	}
	public String getFollowUpResults() {
		return followUpResults;
	}
	public void setFollowUpResults(String followUpResults) {
		this.followUpResults = followUpResults;
	}
	public String getFollowUpTime() {
		return followUpTime;
	}
	public void setFollowUpTime(String followUpTime) {
		this.followUpTime = followUpTime;
	}
	public String getFollowUpType() {
		return followUpType;
	}
	public void setFollowUpType(String followUpType) {
		this.followUpType = followUpType;
	}
	public String getHealthManagerA() {
		return healthManagerA;
	}
	public void setHealthManagerA(String healthManagerA) {
		this.healthManagerA = healthManagerA;
	}
	public String getHealthManagerM() {
		return healthManagerM;
	}
	public void setHealthManagerM(String healthManagerM) {
		this.healthManagerM = healthManagerM;
	}
	public String getIsRevisiting() {
		return isRevisiting;
	}
	public void setIsRevisiting(String isRevisiting) {
		this.isRevisiting = isRevisiting;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getProviceName() {
		return proviceName;
	}
	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getRevisitingTime() {
		return revisitingTime;
	}
	public void setRevisitingTime(String revisitingTime) {
		this.revisitingTime = revisitingTime;
	}
	public String getTestResult() {
		return testResult;
	}
	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}
	public String getTestTime() {
		return testTime;
	}
	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
