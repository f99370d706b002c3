/*
 * Holds one member of the family service team: id, name, job, contact and picture fields, plus a
 * local unread-message flag. Server values pass through unchanged. The flag is false until
 * setIsmsg is called.
 */
package com.neusoft.lanxi.model;

/**
 * A member of the family service team (ServiceFragentDate), cached with LitePal. ismsg marks
 * an unread chat message from them.
 */
public class FamilyServiceTeamData extends Data {

	/**
	 * An int, unlike the text user ids in other beans. Matching it against those ids needs a
	 * conversion, and it reads 0 when absent.
	 */
	private int userId;
	private String name;
	private String jobTitle;
	private String serviceObject;
	private String mobilePhone;
	private String pictureUrl;
	/**
	 * Text as sent. This class does not check it against a fixed set of types.
	 */
	private String userType;
	/**
	 * Defaults to false on each new or decoded entry. It is read through ismsg() and written
	 * through setIsmsg().
	 */
	private boolean ismsg;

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

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getServiceObject() {
		return serviceObject;
	}

	public void setServiceObject(String serviceObject) {
		this.serviceObject = serviceObject;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public boolean ismsg() {
		return ismsg;
	}

	public void setIsmsg(boolean ismsg) {
		this.ismsg = ismsg;
	}
}
