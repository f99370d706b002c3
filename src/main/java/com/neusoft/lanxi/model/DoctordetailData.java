/*
 * Bundles the manager's record with the two ids a chat needs. The ids are text and are set
 * separately from the bean.
 */
package com.neusoft.lanxi.model;

/**
 * A health manager's page (HealthyManagerDetailActivity): the manager, and the chat pair.
 */
public class DoctordetailData extends Data {

	/**
	 * A nested DoctorlistData bean. It is null until set, so check it before reading through it.
	 */
	private DoctorlistData bean;
	private String memberId;
	private String userId;

	public DoctorlistData getBean() {
		return bean;
	}

	public void setBean(DoctorlistData bean) {
		this.bean = bean;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
