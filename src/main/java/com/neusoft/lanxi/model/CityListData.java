/*
 * Carries a list of FamilyWeatherData entries as a city list, which is read and replaced whole
 * through its getter and setter.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * 城市列表Data类
 */
public class CityListData extends Data {

    private List<FamilyWeatherData> cityList;

    public List<FamilyWeatherData> getCityList() {
        return cityList;
    }

    public void setCityList(List<FamilyWeatherData> cityList) {
        this.cityList = cityList;
    }
}
