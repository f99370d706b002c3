/*
 * Holds one doctor or health manager entry as plain fields with getters and setters. No method
 * computes anything, so every value is exactly what was set, or the type default (null for text, 0
 * for userId, 0.0 for score) when the reply leaves it out.
 */
package com.neusoft.lanxi.model;

/**
 * A doctor or health manager in the doctor lists (DoctorlistData.docList,
 * HomedoctordetailData.isBean).
 */
public class HealthyManagerListData extends Data {

	/**
	 * userId is an int here, unlike the text user ids of PersonInfoData and WXLoginData, so
	 * comparing ids across these types needs one side converted.
	 */
	private int userId;
	private String name;
	private String title;
	private String physicianTitle;
	private String labelName;
	private String pictureUrl;
	/**
	 * pictureUrl2 is a second picture field kept apart from pictureUrl; nothing here picks between
	 * the two.
	 */
	private String pictureUrl2;
	private String cityNm;
	private String hospitalName;
	private String depName;
	private String introduce;
	private String greet;
	/**
	 * An absent score reads as 0.0, the same as a real score of zero.
	 */
	private float score;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhysicianTitle() {
		return physicianTitle;
	}

	public void setPhysicianTitle(String physicianTitle) {
		this.physicianTitle = physicianTitle;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getPictureUrl2() {
		return pictureUrl2;
	}

	public void setPictureUrl2(String pictureUrl2) {
		this.pictureUrl2 = pictureUrl2;
	}

	public String getCityNm() {
		return cityNm;
	}

	public void setCityNm(String cityNm) {
		this.cityNm = cityNm;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getGreet() {
		return greet;
	}

	public void setGreet(String greet) {
		this.greet = greet;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
