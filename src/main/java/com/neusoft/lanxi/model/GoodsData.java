package com.neusoft.lanxi.model;

import java.util.List;

public class GoodsData extends Data{
	private String storeUrl;
	private List<YzRecommendData> yzRecommend;
	public String getStoreUrl() {
		return storeUrl;
	}
	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}
	public List<YzRecommendData> getYzRecommend() {
		return yzRecommend;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getYzRecommend; it is null until set.
	 */
	public void setYzRecommend(List<YzRecommendData> yzRecommend) {
		this.yzRecommend = yzRecommend;
	}
	
}
