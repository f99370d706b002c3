package com.neusoft.lanxi.model;

import java.util.List;

/**
 * Reply of the weather service (-1000): success is "1" when result holds the days.
 */
public class WeatherResultData<T> extends Data {

	private String success;
	private List<T> result;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
