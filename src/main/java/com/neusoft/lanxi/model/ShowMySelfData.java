/*
 * Holds a user id, two visibility flags and a schema string, each with a plain accessor.
 */
package com.neusoft.lanxi.model;

public class ShowMySelfData extends Data {
	/**
	 * int, so an unset id reads 0.
	 */
	private int user_id;
	/**
	 * Both flags default to false, so a new instance shows neither until a setter turns one on.
	 */
	private boolean isShowMeBoolean;
	private boolean isShowOthersBoolean;
	private String schema;

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public boolean isShowOthersBoolean() {
		return isShowOthersBoolean;
	}

	public void setIsShowOthersBoolean(boolean isShowOthersBoolean) {
		this.isShowOthersBoolean = isShowOthersBoolean;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public boolean isShowMeBoolean() {
		return isShowMeBoolean;
	}

	public void setIsShowMeBoolean(boolean isShowMeBoolean) {
		this.isShowMeBoolean = isShowMeBoolean;
	}

}
