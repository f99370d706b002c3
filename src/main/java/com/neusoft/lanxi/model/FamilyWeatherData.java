/*
 * Holds one city of the family weather list. A city code and name come first, then five forecast
 * slots, each a text field paired with an image field. The forecast fields are set separately
 * after the city itself is decoded, so they stay null until then. Every value passes through
 * unchanged.
 */
package com.neusoft.lanxi.model;

/**
 * A city of the family weather list (CityListData). The forecast fields are filled from the
 * weather service.
 */
public class FamilyWeatherData extends Data {

	/**
	 * The city's code, kept as text next to its display name.
	 */
	private String cityCode;
	private String cityName;
	private String remarks;
	/**
	 * The forecast slots come in five text and image pairs, in this order: todays, tomorrow, then
	 * future1, future2 and future3. Each text field and its image field are set independently, so
	 * one can be null while the other is filled.
	 */
	private String todays;
	private String todaysImg;
	private String tomorrow;
	private String tomorrowImg;
	/**
	 * The numbered slots continue the sequence after tomorrow, one pair each, so adding a day
	 * means adding a new field pair and its accessors.
	 */
	private String future1;
	private String future1Img;
	private String future2;
	private String future2Img;
	private String future3;
	private String future3Img;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getTodays() {
		return todays;
	}

	public void setTodays(String todays) {
		this.todays = todays;
	}

	public String getTodaysImg() {
		return todaysImg;
	}

	public void setTodaysImg(String todaysImg) {
		this.todaysImg = todaysImg;
	}

	public String getTomorrow() {
		return tomorrow;
	}

	public void setTomorrow(String tomorrow) {
		this.tomorrow = tomorrow;
	}

	public String getTomorrowImg() {
		return tomorrowImg;
	}

	public void setTomorrowImg(String tomorrowImg) {
		this.tomorrowImg = tomorrowImg;
	}

	public String getFuture1() {
		return future1;
	}

	public void setFuture1(String future1) {
		this.future1 = future1;
	}

	public String getFuture1Img() {
		return future1Img;
	}

	public void setFuture1Img(String future1Img) {
		this.future1Img = future1Img;
	}

	public String getFuture2() {
		return future2;
	}

	public void setFuture2(String future2) {
		this.future2 = future2;
	}

	public String getFuture2Img() {
		return future2Img;
	}

	public void setFuture2Img(String future2Img) {
		this.future2Img = future2Img;
	}

	public String getFuture3() {
		return future3;
	}

	public void setFuture3(String future3) {
		this.future3 = future3;
	}

	public String getFuture3Img() {
		return future3Img;
	}

	public void setFuture3Img(String future3Img) {
		this.future3Img = future3Img;
	}
}
