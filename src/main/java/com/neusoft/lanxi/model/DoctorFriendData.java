/*
 * Wraps the doctor list reply so its doctorUserList key decodes into DoctorData beans. The list is
 * null when the key is absent.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * Reply of 401010: the user's doctors.
 */
public class DoctorFriendData extends Data {

	private List<DoctorData> doctorUserList;

	public List<DoctorData> getDoctorUserList() {
		return doctorUserList;
	}

	public void setDoctorUserList(List<DoctorData> doctorUserList) {
		this.doctorUserList = doctorUserList;
	}
}
