/*
 * Holds the user id, schema and openId returned by a login as plain text fields; each one is null
 * when the reply omits it.
 */
package com.neusoft.lanxi.model;

/**
 * Body of the WeChat and SMS-code login replies.
 */
public class WXLoginData extends Data {

	private String userId;
	private String schema;
	private String openId;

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
}
