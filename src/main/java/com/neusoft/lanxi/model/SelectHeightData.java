/*
 * Wraps a single HeightData in a package-access field named bean.
 */
package com.neusoft.lanxi.model;

public class SelectHeightData extends Data {
	HeightData bean;

	public HeightData getBean() {
		return bean;
	}

	public void setBean(HeightData bean) {
		this.bean = bean;
	}

}
