/*
 * Collects per-user settings and app-level values in one holder: phone and password flags, device
 * count, update and link fields, banners, agreement text, version, calendar fields, schema,
 * tenant, OS type and an availability value. Every field has a plain getter and setter with no
 * checks or conversions, so each value reads back exactly as stored.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class PersonSettingInfoData extends Data {
	private String poneNum;
	/**
	 * Flags such as this one are Strings, not booleans, so callers must compare their text rather
	 * than test them as true or false.
	 */
	private String isSetPoneNum;
	private String isSetPassword;
	/**
	 * Counts like devicesNum and calendarCount are also text, so no numeric range or overflow
	 * applies until a caller parses them.
	 */
	private String devicesNum;
	private String isUpdate;
	/**
	 * Field and accessor names with underscores, such as getUpdate_url, keep the underscore
	 * exactly.
	 */
	private String update_url;
	private String score_url;
	private String shopping_url;
	/**
	 * Stored by reference; the getter returns the same list, so edits through it change this
	 * object's banners.
	 */
	private List<BannerList> bannerList;
	private String userAgreement;
	private String versionNum;
	/**
	 * Holds the id list as a single String; the class does not split it into separate ids.
	 */
	private String calendarIdList;
	private String schema;
	private String tenant;
	/**
	 * int fields start at 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int osType;
	private int avaiLable;
	private String calendarTitle;
	private String calendarText;
	private String calendarUrl;
	private String calendarCount;
	private String introduce;

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getCalendarTitle() {
		return calendarTitle;
	}

	public void setCalendarTitle(String calendarTitle) {
		this.calendarTitle = calendarTitle;
	}

	public String getCalendarText() {
		return calendarText;
	}

	public void setCalendarText(String calendarText) {
		this.calendarText = calendarText;
	}

	public String getCalendarUrl() {
		return calendarUrl;
	}

	public void setCalendarUrl(String calendarUrl) {
		this.calendarUrl = calendarUrl;
	}

	public String getCalendarCount() {
		return calendarCount;
	}

	public void setCalendarCount(String calendarCount) {
		this.calendarCount = calendarCount;
	}

	public int getAvaiLable() {
		return avaiLable;
	}

	public void setAvaiLable(int avaiLable) {
		this.avaiLable = avaiLable;
	}

	public int getOsType() {
		return osType;
	}

	public void setOsType(int osType) {
		this.osType = osType;
	}

	public String getTenant() {
		return tenant;
	}

	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getCalendarIdList() {
		return calendarIdList;
	}

	public void setCalendarIdList(String calendarIdList) {
		this.calendarIdList = calendarIdList;
	}

	public String getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(String versionNum) {
		this.versionNum = versionNum;
	}

	public String getUserAgreement() {
		return userAgreement;
	}

	public void setUserAgreement(String userAgreement) {
		this.userAgreement = userAgreement;
	}

	public String getDevicesNum() {
		return devicesNum;
	}

	public void setDevicesNum(String devicesNum) {
		this.devicesNum = devicesNum;
	}

	public String getIsSetPoneNum() {
		return isSetPoneNum;
	}

	public void setIsSetPoneNum(String isSetPoneNum) {
		this.isSetPoneNum = isSetPoneNum;
	}

	public String getIsSetPassword() {
		return isSetPassword;
	}

	public void setIsSetPassword(String isSetPassword) {
		this.isSetPassword = isSetPassword;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getUpdate_url() {
		return update_url;
	}

	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}

	public String getScore_url() {
		return score_url;
	}

	public void setScore_url(String score_url) {
		this.score_url = score_url;
	}

	public String getShopping_url() {
		return shopping_url;
	}

	public void setShopping_url(String shopping_url) {
		this.shopping_url = shopping_url;
	}

	public String getPoneNum() {
		return poneNum;
	}

	public void setPoneNum(String poneNum) {
		this.poneNum = poneNum;
	}

	public List<BannerList> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerList> bannerList) {
		this.bannerList = bannerList;
	}

}
