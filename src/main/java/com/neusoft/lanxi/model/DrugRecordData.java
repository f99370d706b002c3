/*
 * Pairs one medication plan with the list of medication records, each filled by fastjson from the
 * JSON key named in its annotation.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DrugRecordData extends Data {

	@JSONField(name = "medicationPlan")
	private DrugListData medicationPlan;
	/**
	 * Stays null when the key is absent, so check before iterating.
	 */
	@JSONField(name = "mediRecordList")
	private List<DrugNowData> mediRecordList;

	public List<DrugNowData> getMediRecordList() {
		return mediRecordList;
	}

	public void setMediRecordList(List<DrugNowData> mediRecordList) {
		this.mediRecordList = mediRecordList;
	}

	public DrugListData getMedicationPlan() {
		return medicationPlan;
	}

	public void setMedicationPlan(DrugListData medicationPlan) {
		this.medicationPlan = medicationPlan;
	}

}
