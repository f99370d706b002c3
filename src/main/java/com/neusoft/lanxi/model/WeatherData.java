/*
 * One forecast day's city id, temperature and icon name, all text and stored as set; temperature
 * must be parsed before any arithmetic.
 */
package com.neusoft.lanxi.model;

/**
 * A day of the weather service's forecast.
 */
public class WeatherData extends Data {

	private String cityid;
	private String temperature;
	private String weather_icon;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeather_icon() {
		return weather_icon;
	}

	public void setWeather_icon(String weather_icon) {
		this.weather_icon = weather_icon;
	}
}
