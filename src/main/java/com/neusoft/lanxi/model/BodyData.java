package com.neusoft.lanxi.model;

/**
 * The logged-in account (AppContext.userInfo): the body of the login replies, kept by
 * PersistentUtil. loginSign is 1 for a phone login, 2 for WeChat.
 */
public class BodyData extends Data {

	private String userId;
	private String schema;
	private String openId;
	private String userCode;
	private int loginSign;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public int getLoginSign() {
		return loginSign;
	}

	public void setLoginSign(int loginSign) {
		this.loginSign = loginSign;
	}
}
