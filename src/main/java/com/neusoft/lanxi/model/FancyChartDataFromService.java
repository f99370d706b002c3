/*
 * Holds a day and two string values for charting.
 */
package com.neusoft.lanxi.model;

/**
 * 从服务器端得到两组数据，进行画图
 * 
 */
public class FancyChartDataFromService extends Data {

	/**
	 * The fields are public, so code may read or write them directly, bypassing the getters and
	 * setters.
	 */
	public String day;

	public String upData;

	public String downData;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDownData() {
		return downData;
	}

	public void setDownData(String downData) {
		this.downData = downData;
	}

	public String getUpData() {
		return upData;
	}

	public void setUpData(String upData) {
		this.upData = upData;
	}

}
