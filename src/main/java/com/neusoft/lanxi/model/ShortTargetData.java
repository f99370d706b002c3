/*
 * Wraps one ShortBloodData under the field name bean, null until set.
 */
package com.neusoft.lanxi.model;

public class ShortTargetData extends Data {
	private ShortBloodData bean;

	public ShortBloodData getBean() {
		return bean;
	}

	public void setBean(ShortBloodData bean) {
		this.bean = bean;
	}

}
