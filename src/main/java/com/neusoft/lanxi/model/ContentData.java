package com.neusoft.lanxi.model;

/**
 * A health record (BadHabitData.healRecord): result is the comma-separated choices.
 */
public class ContentData extends Data {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
