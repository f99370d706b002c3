/*
 * Wraps one ShortSugarData under the field name bean, null until set.
 */
package com.neusoft.lanxi.model;

public class ShortSugarTargetData extends Data {
	private ShortSugarData bean;

	public ShortSugarData getBean() {
		return bean;
	}

	public void setBean(ShortSugarData bean) {
		this.bean = bean;
	}

}
