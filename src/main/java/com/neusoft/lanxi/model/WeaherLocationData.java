/*
 * Wraps a list of CityLocationData; the setter keeps the list reference given and the getter
 * returns it.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class WeaherLocationData extends Data {

	private List<CityLocationData> cityList;

	public List<CityLocationData> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityLocationData> cityList) {
		this.cityList = cityList;
	}

}
