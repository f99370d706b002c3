/*
 * Holds one recommended goods item: name, picture, price, link and a click count. The price is
 * text, so it keeps whatever format the server sent, and clickCnt reads 0 when absent.
 */
package com.neusoft.lanxi.model;

/**
 * A recommended goods item (GoodsData.yzRecommend), cached with LitePal.
 */
public class YzRecommendData extends Data {

	private String goodsName;
	private String goodsPic;
	private String goodsPrice;
	private String goodsUrl;
	private int clickCnt;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public int getClickCnt() {
		return clickCnt;
	}

	public void setClickCnt(int clickCnt) {
		this.clickCnt = clickCnt;
	}
}
