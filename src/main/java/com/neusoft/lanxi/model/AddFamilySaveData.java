/*
 * Mutable bean with one getter and one setter per field and no checks. Unset strings stay null and
 * unset ints stay 0, so a step that never runs leaves its field at that default. Height, weight
 * and birthday are kept as text just as given, with no conversion here.
 */
package com.neusoft.lanxi.model;

/**
 * What the add-a-member screens collect, step by step, before EmergentPhoneNoActivity sends it
 * (2020022). Held in AppContext.getAddfamilydata(); sex holds R.string.man or R.string.women.
 */
public class AddFamilySaveData extends Data {

	/**
	 * pname and relationship are free text; nothing here checks that they are present.
	 */
	private String pname;
	private String relationship;
	/**
	 * mobile_phone, phone and emergency_number are three separate fields; setting one never
	 * touches the others.
	 */
	private String mobile_phone;
	private String phone;
	/**
	 * Stored as an int rather than text, and 0 until set.
	 */
	private int sex;
	private String birthday;
	private String height;
	private String weight;
	private String emergency_number;
	/**
	 * Spelled equipMent, with the matching getEquipMent and setEquipMent accessors.
	 */
	private String equipMent;
	private String openId;
	/**
	 * isMy and user_id are plain ints, 0 until set.
	 */
	private int isMy;
	private int user_id;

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

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getEmergency_number() {
		return emergency_number;
	}

	public void setEmergency_number(String emergency_number) {
		this.emergency_number = emergency_number;
	}

	public String getEquipMent() {
		return equipMent;
	}

	public void setEquipMent(String equipMent) {
		this.equipMent = equipMent;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public int getIsMy() {
		return isMy;
	}

	public void setIsMy(int isMy) {
		this.isMy = isMy;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
