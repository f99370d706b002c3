package com.neusoft.lanxi.model;

public class GoodsInforData extends Data{
	/**
	 * price is text, so it is never parsed or rounded here, and sorting by it would compare
	 * characters rather than amounts.
	 */
	private String price;
	private String goodsId;
	private String pictureUrl;
	private String infomationContent;
	private String goodsUrl;
	private String description;
	/**
	 * clickCnt is also a String, so raising the count means parsing it, adding to it and storing
	 * the new text through setClickCnt.
	 */
	private String clickCnt;
	private String goodsNm;
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getInfomationContent() {
		return infomationContent;
	}
	public void setInfomationContent(String infomationContent) {
		this.infomationContent = infomationContent;
	}
	public String getGoodsUrl() {
		return goodsUrl;
	}
	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getClickCnt() {
		return clickCnt;
	}

	public void setClickCnt(String clickCnt) {
		this.clickCnt = clickCnt;
	}
	public String getGoodsNm() {
		return goodsNm;
	}
	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}
	
}
