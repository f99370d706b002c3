/*
 * Holds FTP address and credentials, fid, and a mechanism number and password, together with a
 * user id, name, age, sex and an analysis flag. All of these are read and written through plain
 * accessors with no checks.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

public class InstitBean implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The FTP fields and fid start as null while the other strings start empty, so a caller
	 * reading an unset FTP field or fid must check for null.
	 */
	String ftpUrl;
	String ftpUser;
	String ftpPwd;
	String fid;
	String mechanismNumber = "";
	String mechanismPassword = "";
	String userID = "";
	String userName = "";
	int age = 0;
	/**
	 * sex and isAnalysis both default to 1 until a setter changes them.
	 */
	int sex = 1;
	int isAnalysis = 1;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getAge() {
		return age;
	}

	public String getFid() {
		return fid;
	}

	public String getFtpPwd() {
		return ftpPwd;
	}

	public String getFtpUrl() {
		return ftpUrl;
	}

	public String getFtpUser() {
		return ftpUser;
	}

	public int getIsAnalysis() {
		return isAnalysis;
	}

	public String getMechanismNumber() {
		return mechanismNumber;
	}

	public String getMechanismPassword() {
		return mechanismPassword;
	}

	public int getSex() {
		return sex;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFtpPwd(String ftpPwd) {
		this.ftpPwd = ftpPwd;
	}

	public void setFtpUrl(String ftpUrl) {
		this.ftpUrl = ftpUrl;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public void setIsAnalysis(int isAnalysis) {
		this.isAnalysis = isAnalysis;
	}

	public void setMechanismNumber(String mechanismNumber) {
		this.mechanismNumber = mechanismNumber;
	}

	public void setMechanismPassword(String mechanismPassword) {
		this.mechanismPassword = mechanismPassword;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
