/*
 * Groups an Employee record, a schema string, a BasicInformationData bean, and user and member
 * ids, all as plain fields with getters and setters. The nested Employee class holds
 * uppercase-named string fields such as NAME, MAIL and MOBILE_PHONE, plus an int SEX. No method
 * computes or checks anything.
 */
package com.neusoft.lanxi.model;

public class BasicData extends Data{

	/**
	 * The field is named Employee, the same as the inner type. Inside methods the bare name
	 * resolves to this field, which is why setEmployee can assign Employee = employee without
	 * this.
	 */
	private Employee Employee;
	private String schema;
	private BasicInformationData bean;
	/**
	 * userId and memberId are strings here, while BpRpData keeps its userId as an int, so moving
	 * an id between them needs a conversion.
	 */
	private String userId;
	private String memberId;


	public Employee getEmployee() {
		return Employee;
	}

	public void setEmployee(Employee employee) {
		Employee = employee;
	}
	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public BasicInformationData getBean() {
		return bean;
	}

	public void setBean(BasicInformationData bean) {
		this.bean = bean;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}


	/**
	 * A non-static inner class: every Employee instance holds a reference to an enclosing
	 * BasicData and can only be constructed through one, for example basicData.new Employee().
	 */
	public class Employee {

		private String BUMEN_NAME;
		private String BIRTHDAY;
		private String BUMEN_ID;
		private String NAME;
		private String USER_ID;
		private String PICTURE_URL;
		private String GONGSI_ID;
		private String EMPLOYEE_ID;
		private String MAIL;
		private String GONGSI_NAME;
		private String STATION;
		private String MOBILE_PHONE;
		private String EMPLOYEE_NO;
		private String CERTIFICATE_NO;
		/**
		 * SEX is an int and defaults to 0 until set. No meaning is given to its values here.
		 */
		private int SEX;

		public String getBUMEN_NAME() {
			return BUMEN_NAME;
		}

		public void setBUMEN_NAME(String BUMEN_NAME) {
			this.BUMEN_NAME = BUMEN_NAME;
		}
		public String getBIRTHDAY() {
			return BIRTHDAY;
		}

		public void setBIRTHDAY(String BIRTHDAY) {
			this.BIRTHDAY = BIRTHDAY;
		}

		public String getBUMEN_ID() {
			return BUMEN_ID;
		}

		public void setBUMEN_ID(String BUMEN_ID) {
			this.BUMEN_ID = BUMEN_ID;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String NAME) {
			this.NAME = NAME;
		}

		public String getUSER_ID() {
			return USER_ID;
		}

		public void setUSER_ID(String USER_ID) {
			this.USER_ID = USER_ID;
		}

		public String getPICTURE_URL() {
			return PICTURE_URL;
		}

		public void setPICTURE_URL(String PICTURE_URL) {
			this.PICTURE_URL = PICTURE_URL;
		}

		public String getGONGSI_ID() {
			return GONGSI_ID;
		}

		public void setGONGSI_ID(String GONGSI_ID) {
			this.GONGSI_ID = GONGSI_ID;
		}

		public String getEMPLOYEE_ID() {
			return EMPLOYEE_ID;
		}

		public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
			this.EMPLOYEE_ID = EMPLOYEE_ID;
		}

		public String getMAIL() {
			return MAIL;
		}

		public void setMAIL(String MAIL) {
			this.MAIL = MAIL;
		}

		public String getGONGSI_NAME() {
			return GONGSI_NAME;
		}

		public void setGONGSI_NAME(String GONGSI_NAME) {
			this.GONGSI_NAME = GONGSI_NAME;
		}

		public String getSTATION() {
			return STATION;
		}

		public void setSTATION(String STATION) {
			this.STATION = STATION;
		}

		public String getMOBILE_PHONE() {
			return MOBILE_PHONE;
		}

		public void setMOBILE_PHONE(String MOBILE_PHONE) {
			this.MOBILE_PHONE = MOBILE_PHONE;
		}

		public String getEMPLOYEE_NO() {
			return EMPLOYEE_NO;
		}

		public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
			this.EMPLOYEE_NO = EMPLOYEE_NO;
		}

		public String getCERTIFICATE_NO() {
			return CERTIFICATE_NO;
		}

		public void setCERTIFICATE_NO(String CERTIFICATE_NO) {
			this.CERTIFICATE_NO = CERTIFICATE_NO;
		}

		public int getSEX() {
			return SEX;
		}

		public void setSEX(int SEX) {
			this.SEX = SEX;
		}
	}

}
