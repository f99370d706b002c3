/*
 * Holds one follower's number, display name and picture address, all as text passed through
 * unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A WeChat user who follows a device (FollowUserListData).
 */
public class FollowUserData extends Data {

	/**
	 * The follower's number is text, so any comparison is a string match.
	 */
	private String wechatNo;
	private String wechatName;
	private String wechatPictureUrl;

	public String getWechatNo() {
		return wechatNo;
	}

	public void setWechatNo(String wechatNo) {
		this.wechatNo = wechatNo;
	}

	public String getWechatName() {
		return wechatName;
	}

	public void setWechatName(String wechatName) {
		this.wechatName = wechatName;
	}

	public String getWechatPictureUrl() {
		return wechatPictureUrl;
	}

	public void setWechatPictureUrl(String wechatPictureUrl) {
		this.wechatPictureUrl = wechatPictureUrl;
	}
}
