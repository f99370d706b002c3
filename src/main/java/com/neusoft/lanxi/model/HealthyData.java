package com.neusoft.lanxi.model;

import java.util.List;

public class HealthyData extends Data {
	/**
	 * age and birthDay are stored separately, and nothing here derives one from the other, so they
	 * can disagree.
	 */
	private String age;
	/**
	 * isAdmin is a String flag rather than a boolean, so any text, including null, is accepted,
	 * and its meaning is left to the caller.
	 */
	private String isAdmin;
	/**
	 * The app-prefixed measurements sit beside the weight, height, waistline and hipline fields
	 * declared below. Each pair is set separately, and setting one never overwrites the other.
	 */
	private String appWeight;
	private String appHeight;
	private String 	appWaistline;
	private String 	appHipline;
	/**
	 * lsList stays null until setLsList runs, so readers must handle null as well as an empty
	 * list.
	 */
	private List<TestData> lsList;
	private String allergy;
	private String appPhoto;
	private String birthDay;
	/**
	 * The STime and ETime strings for breakfast, lunch and dinner are stored as given. Nothing
	 * compares one with another or checks their format.
	 */
	private String breakfastETime;
	private String breakfastSTime;
	private String call;
	/**
	 * GetHealthyData keeps these bounds as int and Double, but this class holds them as text.
	 * Moving values between the two needs parsing in one direction and String conversion in the
	 * other. A non-numeric string makes Integer.parseInt or Double.parseDouble throw
	 * NumberFormatException.
	 */
	private String dbpLowerLimit;
	private String dbpUpperLimit;
	private String dinnerETime;
	private String dinnerSTime;
	/**
	 * docList is replaced as a whole by setDocList, and the class never adds to or removes from
	 * it.
	 */
	private List<DoctorUserData> docList;
	private String height;
	private String hipline;
	private String history;
	private String ifgLowerLimit;
	private String ifgUpperLimit;
	private String lunchETime;
	private String lunchSTime;
	private String medicalRecords;
	private String nohabits;
	private String phone;
	private String physical;
	private String ppbsLowerLimit;
	private String ppbsUpperLimit;
	private String remarks;
	private String report;
	private String sbpLowerLimit;
	private String sbpUpperLimit;
	private String sex;
	/**
	 * userId is a String here, while FollowupData, GetHealthyData and GluRptData keep userId as
	 * int. Matching records across these classes therefore needs a conversion, and an empty or
	 * non-numeric value cannot be converted.
	 */
	private String userId;
	private String userName;
	private String waistline;
	private String weight;
	
	public String getAppHipline() {
		return appHipline;
	}
	public void setAppHipline(String appHipline) {
		this.appHipline = appHipline;
	}
	public String getAppWaistline() {
		return appWaistline;
	}
	public void setAppWaistline(String appWaistline) {
		this.appWaistline = appWaistline;
	}
	public List<TestData> getLsList() {
		return lsList;
	}
	public void setLsList(List<TestData> lsList) {
		this.lsList = lsList;
	}
	public String getAppWeight() {
		return appWeight;
	}
	public void setAppWeight(String appWeight) {
		this.appWeight = appWeight;
	}
	public String getAppHeight() {
		return appHeight;
	}
	public void setAppHeight(String appHeight) {
		this.appHeight = appHeight;
	}
	public String getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getAllergy() {
		return allergy;
	}
	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}
	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	public String getBreakfastETime() {
		return breakfastETime;
	}
	public void setBreakfastETime(String breakfastETime) {
		this.breakfastETime = breakfastETime;
	}
	public String getBreakfastSTime() {
		return breakfastSTime;
	}
	public void setBreakfastSTime(String breakfastSTime) {
		this.breakfastSTime = breakfastSTime;
	}
	public String getCall() {
		return call;
	}
	public void setCall(String call) {
		this.call = call;
	}
	public String getDbpLowerLimit() {
		return dbpLowerLimit;
	}
	public void setDbpLowerLimit(String dbpLowerLimit) {
		this.dbpLowerLimit = dbpLowerLimit;
	}
	public String getDbpUpperLimit() {
		return dbpUpperLimit;
	}
	public void setDbpUpperLimit(String dbpUpperLimit) {
		this.dbpUpperLimit = dbpUpperLimit;
	}
	public String getDinnerETime() {
		return dinnerETime;
	}
	public void setDinnerETime(String dinnerETime) {
		this.dinnerETime = dinnerETime;
	}
	public String getDinnerSTime() {
		return dinnerSTime;
	}
	public void setDinnerSTime(String dinnerSTime) {
		this.dinnerSTime = dinnerSTime;
	}
	public List<DoctorUserData> getDocList() {
		return docList;
	}
	public void setDocList(List<DoctorUserData> docList) {
		// The caller's list reference is stored directly, so any later changes the caller makes to
		// that list are visible through getDocList.
		this.docList = docList;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getHipline() {
		return hipline;
	}
	public void setHipline(String hipline) {
		this.hipline = hipline;
	}
	public String getHistory() {
		return history;
	}
	public void setHistory(String history) {
		this.history = history;
	}
	public String getIfgLowerLimit() {
		return ifgLowerLimit;
	}
	public void setIfgLowerLimit(String ifgLowerLimit) {
		this.ifgLowerLimit = ifgLowerLimit;
	}
	public String getIfgUpperLimit() {
		return ifgUpperLimit;
	}
	public void setIfgUpperLimit(String ifgUpperLimit) {
		this.ifgUpperLimit = ifgUpperLimit;
	}
	public String getLunchETime() {
		return lunchETime;
	}
	public void setLunchETime(String lunchETime) {
		this.lunchETime = lunchETime;
	}
	public String getLunchSTime() {
		return lunchSTime;
	}
	public void setLunchSTime(String lunchSTime) {
		this.lunchSTime = lunchSTime;
	}
	public String getMedicalRecords() {
		return medicalRecords;
	}
	public void setMedicalRecords(String medicalRecords) {
		this.medicalRecords = medicalRecords;
	}
	public String getNohabits() {
		return nohabits;
	}
	public void setNohabits(String nohabits) {
		this.nohabits = nohabits;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAppPhoto() {
		return appPhoto;
	}
	public void setAppPhoto(String appPhoto) {
		this.appPhoto = appPhoto;
	}
	public String getPhysical() {
		return physical;
	}
	public void setPhysical(String physical) {
		this.physical = physical;
	}
	public String getPpbsLowerLimit() {
		return ppbsLowerLimit;
	}
	public void setPpbsLowerLimit(String ppbsLowerLimit) {
		this.ppbsLowerLimit = ppbsLowerLimit;
	}
	public String getPpbsUpperLimit() {
		return ppbsUpperLimit;
	}
	public void setPpbsUpperLimit(String ppbsUpperLimit) {
		this.ppbsUpperLimit = ppbsUpperLimit;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getSbpLowerLimit() {
		return sbpLowerLimit;
	}
	public void setSbpLowerLimit(String sbpLowerLimit) {
		this.sbpLowerLimit = sbpLowerLimit;
	}
	public String getSbpUpperLimit() {
		return sbpUpperLimit;
	}
	public void setSbpUpperLimit(String sbpUpperLimit) {
		this.sbpUpperLimit = sbpUpperLimit;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getWaistline() {
		return waistline;
	}
	public void setWaistline(String waistline) {
		this.waistline = waistline;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
}
