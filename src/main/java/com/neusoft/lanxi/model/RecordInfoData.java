/*
 * Holds one answered question item: its id, name and result.
 */
package com.neusoft.lanxi.model;

public class RecordInfoData extends Data {
	/**
	 * questionItemId : 3
	 * questionItemNm : 高敏食物食用
	 * result : 0
	 */

	private String questionItemNm;
	/**
	 * Result is a String even where the sample shows 0, so callers compare text.
	 */
	private String result;
	/**
	 * Primitive int, defaulting to 0 when unset.
	 */
	private int questionItemId;

	public String getQuestionItemNm() {
		return questionItemNm;
	}

	public void setQuestionItemNm(String questionItemNm) {
		this.questionItemNm = questionItemNm;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getQuestionItemId() {
		return questionItemId;
	}

	public void setQuestionItemId(int questionItemId) {
		this.questionItemId = questionItemId;
	}

}
