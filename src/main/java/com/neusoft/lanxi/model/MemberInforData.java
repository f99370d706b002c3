/*
 * Carries display fields for one member as strings plus two boolean flags, each reached through a
 * plain accessor with no checks.
 */
package com.neusoft.lanxi.model;

public class MemberInforData extends Data {
	private String imgPath;
	private String callName;
	private String helloNum;
	private String relationship;
	private String pname;
	/**
	 * Identifier kept as text, not a number, so no numeric range applies.
	 */
	private String member_id;
	/**
	 * Booleans default to false, so a new instance has both flags off until a setter turns them
	 * on; their getters use the is prefix while the setters use setIs.
	 */
	private boolean isShowHeartImg;
	private boolean isShow;

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getCallName() {
		return callName;
	}

	public void setCallName(String callName) {
		this.callName = callName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public boolean isShowHeartImg() {
		return isShowHeartImg;
	}

	public void setIsShowHeartImg(boolean isShowHeartImg) {
		this.isShowHeartImg = isShowHeartImg;
	}

	public String getHelloNum() {
		return helloNum;
	}

	public void setHelloNum(String helloNum) {
		this.helloNum = helloNum;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

}
