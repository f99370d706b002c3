/*
 * Adds a picture url and a title to the fields inherited from DoctorUserData, stored as set with
 * no checks.
 */
package com.neusoft.lanxi.model;

/**
 * A member's doctor (HomeDoctorListData.initBeanList).
 */
public class HomeDoctorData extends DoctorUserData {

	private String picture_url;
	private String title;

	public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
