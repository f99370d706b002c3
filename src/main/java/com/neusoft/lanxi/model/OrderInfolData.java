package com.neusoft.lanxi.model;

/**
 * An order (OrderdetailData.orderInfo); no value of it is read.
 */
public class OrderInfolData extends Data {
}
