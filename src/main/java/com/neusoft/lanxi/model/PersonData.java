/*
 * Wraps a member profile reply: bean holds the profile and memberId the member it belongs to. The
 * two are set independently, so nothing here ties memberId to bean.userId. The nested profile
 * keeps its values as set, with text for names, numbers and picture urls and ints for flags and
 * counts.
 */
package com.neusoft.lanxi.model;

/**
 * Reply of a member's profile request: the member and its id.
 */
public class PersonData extends Data {

	/**
	 * bean is null when the reply has no profile, so callers check getBean() before reading its
	 * fields.
	 */
	private PersonInfoData bean;
	private String memberId;

	public PersonInfoData getBean() {
		return bean;
	}

	public void setBean(PersonInfoData bean) {
		this.bean = bean;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/** The member's profile. sex is 1 for a man; isAdmin 1 for the family's admin. */
	public static class PersonInfoData extends Data {
		private String userId;
		private String firstName;
		private String lastName;
		private String pictureUrl;
		/**
		 * pictureUrl and appPictureUrl are separate picture fields; neither falls back to the
		 * other here.
		 */
		private String appPictureUrl;
		private String birthDay;
		private String phone;
		/**
		 * phone, tel, emergencyNumber and call are all free text with no format check.
		 */
		private String tel;
		private String emergencyNumber;
		private String call;
		/**
		 * wechatFlg is text while wechatNumber is an int; they are set separately and never
		 * checked against each other.
		 */
		private String wechatFlg;
		/**
		 * These int fields default to 0 when absent, so a missing sex reads as not 1 and a missing
		 * isAdmin reads as not admin.
		 */
		private int sex;
		private int isAdmin;
		private int verifyCode;
		/**
		 * deviceNumber and wechatNumber are counts stored as ints; absent values read as 0.
		 */
		private int deviceNumber;
		private int wechatNumber;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public String getPictureUrl() {
			return pictureUrl;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}

		public String getAppPictureUrl() {
			return appPictureUrl;
		}

		public void setAppPictureUrl(String appPictureUrl) {
			this.appPictureUrl = appPictureUrl;
		}

		public String getBirthDay() {
			return birthDay;
		}

		public void setBirthDay(String birthDay) {
			this.birthDay = birthDay;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getEmergencyNumber() {
			return emergencyNumber;
		}

		public void setEmergencyNumber(String emergencyNumber) {
			this.emergencyNumber = emergencyNumber;
		}

		public String getCall() {
			return call;
		}

		public void setCall(String call) {
			this.call = call;
		}

		public String getWechatFlg() {
			return wechatFlg;
		}

		public void setWechatFlg(String wechatFlg) {
			this.wechatFlg = wechatFlg;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getIsAdmin() {
			return isAdmin;
		}

		public void setIsAdmin(int isAdmin) {
			this.isAdmin = isAdmin;
		}

		public int getVerifyCode() {
			return verifyCode;
		}

		public void setVerifyCode(int verifyCode) {
			this.verifyCode = verifyCode;
		}

		public int getDeviceNumber() {
			return deviceNumber;
		}

		public void setDeviceNumber(int deviceNumber) {
			this.deviceNumber = deviceNumber;
		}

		public int getWechatNumber() {
			return wechatNumber;
		}

		public void setWechatNumber(int wechatNumber) {
			this.wechatNumber = wechatNumber;
		}
	}
}
