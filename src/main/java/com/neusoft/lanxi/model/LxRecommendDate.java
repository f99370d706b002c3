/*
 * Holds one recommended entry as plain fields, each with a getter and a setter; nothing is
 * validated, derived or copied, so each getter returns exactly what its setter last stored.
 */
package com.neusoft.lanxi.model;

public class LxRecommendDate extends Data {
	/**
	 * "userId": 1, "jobTitle": "经理", "isHealthManager": "0"
	 * "score": "3.1666667" "servicePlace": "好大夫在线"
	 */

	private String station;
	/**
	 * Primitive int, so an entry whose id was never set reports 0 rather than null.
	 */
	private int userId;
	private String pictureUrl;
	private String name;
	private String isHealthManager;
	private String jobTitle;
	/**
	 * Kept as a float, so a fractional score such as 3.1666667 keeps only float precision; if
	 * never set it reads 0.0.
	 */
	private float score;
	private String servicePlace;

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsHealthManager() {
		return isHealthManager;
	}

	public void setIsHealthManager(String isHealthManager) {
		this.isHealthManager = isHealthManager;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getServicePlace() {
		return servicePlace;
	}

	public void setServicePlace(String servicePlace) {
		this.servicePlace = servicePlace;
	}

}
