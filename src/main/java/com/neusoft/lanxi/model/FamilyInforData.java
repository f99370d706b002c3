/*
 * Holds one family member from the family list: id, name and photo, all as text.
 */
package com.neusoft.lanxi.model;

/**
 * A family member in FamilyListData.list; keys as the server names them.
 */
public class FamilyInforData extends Data {

	/**
	 * Uppercase field names carry into the accessors (getUSER_ID and the others), and fastjson
	 * binds the JSON keys through those accessor names.
	 */
	private String USER_ID;
	private String USER_NAME;
	private String APPPHOTO;

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String USER_NAME) {
		this.USER_NAME = USER_NAME;
	}

	public String getAPPPHOTO() {
		return APPPHOTO;
	}

	public void setAPPPHOTO(String APPPHOTO) {
		this.APPPHOTO = APPPHOTO;
	}
}
