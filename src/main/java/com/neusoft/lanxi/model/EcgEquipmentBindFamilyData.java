/*
 * Decodes the bound-members reply into a list of nested member beans.
 * DeviceDetaiInforData.bindingList reuses that nested type, so a change to it affects both
 * replies.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

/**
 * Reply of 20800307: the members bound to a device.
 */
public class EcgEquipmentBindFamilyData extends Data {

	/**
	 * Declared as ArrayList, not List, so the setter only takes an ArrayList. It is null when the
	 * key is absent.
	 */
	private ArrayList<EcgEquipmnetDetailData> userList;

	public ArrayList<EcgEquipmnetDetailData> getUserList() {
		return userList;
	}

	public void setUserList(ArrayList<EcgEquipmnetDetailData> userList) {
		this.userList = userList;
	}

	/** A member bound to one of the device's buttons. */
	public static class EcgEquipmnetDetailData extends Data {
		private String userId;
		private String userName;
		private String appPhoto;
		/**
		 * The device button this member is bound to. As an int, it reads 0 when the reply omits
		 * it.
		 */
		private int buttonNo;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getAppPhoto() {
			return appPhoto;
		}

		public void setAppPhoto(String appPhoto) {
			this.appPhoto = appPhoto;
		}

		public int getButtonNo() {
			return buttonNo;
		}

		public void setButtonNo(int buttonNo) {
			this.buttonNo = buttonNo;
		}
	}
}
