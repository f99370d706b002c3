package com.neusoft.lanxi.model;

/**
 * Reply of 2020022: the id of the member just added.
 */
public class SaveData extends Data {

	private String memberId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
