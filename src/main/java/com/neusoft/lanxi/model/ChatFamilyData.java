/*
 * Holds one family member of the chat list, with an id, a name and a picture address, all as text.
 */
package com.neusoft.lanxi.model;

/**
 * A family member in the chat family list (ChatFamilyListData.userList).
 */
public class ChatFamilyData extends Data {

	/**
	 * The lowercase spelling carries through to getUserid and setUserid, and those accessor names
	 * fix the JSON key this field binds to.
	 */
	private String userid;
	private String username;
	private String pictureUrl;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
