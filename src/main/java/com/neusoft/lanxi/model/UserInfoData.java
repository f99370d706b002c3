/*
 * Holds greeting count and names, image path, call name, an id, two FamilyMemberData entries and
 * display flags as private fields with no accessors.
 */
package com.neusoft.lanxi.model;

public class UserInfoData extends Data {
	private static final long serialVersionUID = 1L;
	private String helloNum;
	private String greetNames;
	private String imgPath;
	private String callName;
	private int user_id;//代表服务第二个家人id
	private FamilyMemberData family;
	private FamilyMemberData member;
	private String isShowHeartImg;
	private String pname;
}
