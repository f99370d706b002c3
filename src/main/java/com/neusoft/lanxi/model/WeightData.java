/*
 * Holds a single weight target value as a String, null until set.
 */
package com.neusoft.lanxi.model;

public class WeightData extends Data {

	private String weightTarget;

	public String getWeightTarget() {
		return weightTarget;
	}

	public void setWeightTarget(String weightTarget) {
		this.weightTarget = weightTarget;
	}
	
}
