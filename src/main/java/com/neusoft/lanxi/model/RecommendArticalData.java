/*
 * Wraps an ArrayList of article details under isBeanList; both accessors require the concrete
 * ArrayList type, so other List types cannot be passed in.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class RecommendArticalData extends Data {
	private ArrayList<RecommendArticalDetailData> isBeanList;

	public ArrayList<RecommendArticalDetailData> getIsBeanList() {
		return isBeanList;
	}

	public void setIsBeanList(ArrayList<RecommendArticalDetailData> isBeanList) {
		this.isBeanList = isBeanList;
	}

}
