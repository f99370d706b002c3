/*
 * Pairs a title text with one SuggestionBeanData; both stay null until their setters are called,
 * and the getters return the stored references.
 */
package com.neusoft.lanxi.model;

public class ExercisePlanData extends Data {

	private String titleTxt;
	private SuggestionBeanData suggestionBean;

	public String getTitleTxt() {
		return titleTxt;
	}

	public void setTitleTxt(String titleTxt) {
		this.titleTxt = titleTxt;
	}

	public SuggestionBeanData getSuggestionBean() {
		return suggestionBean;
	}

	public void setSuggestionBean(SuggestionBeanData suggestionBean) {
		this.suggestionBean = suggestionBean;
	}

}
