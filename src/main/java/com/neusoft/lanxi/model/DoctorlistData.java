/*
 * Gathers one doctor's profile for display: text fields such as score, department, title, city,
 * introduction, phone, picture URL and member name, plus nested lists of OnlineData,
 * EvaluatelistData and HealthyManagerListData.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class DoctorlistData extends Data {

	/**
	 * The score is held as a String, so any numeric sorting or averaging must parse it first; null
	 * means it was never set.
	 */
	private String scores;
	private String labelName;
	private String depName;
	private String greet;
	private String title;
	private String cityNM;
	private String introduce;
	/**
	 * userStatus is an unparsed string; this class gives its values no meaning and checks none.
	 */
	private String userStatus;
	/**
	 * The three lists start as null, not empty, so callers must null-check before iterating; each
	 * setter stores the given list reference itself, so later changes to that list show through
	 * the getter.
	 */
	private List<OnlineData> hmoList;
	private List<EvaluatelistData> coList;
	private List<HealthyManagerListData> docList;
	private String tel;
	private String picUrl;
	private String memberName;

	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getGreet() {
		return greet;
	}

	public void setGreet(String greet) {
		this.greet = greet;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCityNM() {
		return cityNM;
	}

	public void setCityNM(String cityNM) {
		this.cityNM = cityNM;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public List<HealthyManagerListData> getDocList() {
		return docList;
	}

	public void setDocList(List<HealthyManagerListData> docList) {
		this.docList = docList;
	}


	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}


	public List<OnlineData> getHmoList() {
		return hmoList;
	}

	public void setHmoList(List<OnlineData> hmoList) {
		this.hmoList = hmoList;
	}

	public List<EvaluatelistData> getCoList() {
		return coList;
	}

	public void setCoList(List<EvaluatelistData> coList) {
		this.coList = coList;
	}

}
