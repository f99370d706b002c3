/*
 * Combines one goods info object and one order info object into a single detail holder; both are
 * null until set.
 */
package com.neusoft.lanxi.model;

public class OrderdetailData extends Data {
	private GoodsInforData goodsInfo;
	private OrderInfolData orderInfo;

	public GoodsInforData getGoodsInfo() {
		return goodsInfo;
	}

	public void setGoodsInfo(GoodsInforData goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public OrderInfolData getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfolData orderInfo) {
		this.orderInfo = orderInfo;
	}
}
