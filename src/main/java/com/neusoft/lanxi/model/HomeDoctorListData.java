/*
 * Wraps a List of HomeDoctorData in initBeanList, which stays null until it is set.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class HomeDoctorListData extends Data {
	private List<HomeDoctorData> initBeanList;

	public List<HomeDoctorData> getInitBeanList() {
		return initBeanList;
	}

	public void setInitBeanList(List<HomeDoctorData> initBeanList) {
		this.initBeanList = initBeanList;
	}
	
}
