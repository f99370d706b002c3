package com.neusoft.lanxi.model;

/**
 * A doctor list reply kept with LitePal as it came.
 */
public class LocalfamilyData extends Data {

	private String reponse;

	public String getReponse() {
		return reponse;
	}

	public void setReponse(String reponse) {
		this.reponse = reponse;
	}
}
