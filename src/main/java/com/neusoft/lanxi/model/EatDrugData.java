/*
 * Declares a private medicationPlan field holding a list of DrugListData.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class EatDrugData extends Data {
	private List<DrugListData> medicationPlan;
}
