/*
 * Wraps a list of DrugInforData entries under drugList; it is null until setDrugList is called.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class DrugInforListData extends Data {
	private List<DrugInforData> drugList;

	public List<DrugInforData> getDrugList() {
		return drugList;
	}

	public void setDrugList(List<DrugInforData> drugList) {
		this.drugList = drugList;
	}

	
}
