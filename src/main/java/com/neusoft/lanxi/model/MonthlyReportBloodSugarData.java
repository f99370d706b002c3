/*
 * Assembles the parts of a blood sugar monthly report: one customer info object, one glucose
 * report object and three lists for follow-ups, medication records and record items. Each part is
 * set and read on its own and stays null until its setter runs.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class MonthlyReportBloodSugarData extends Data {

	private CustomInfoData customInfo;

	private List<FollowupData> followupList;

	private List<MedRecordData> medRecordList;

	private GluRptData gluRpt;

	/**
	 * Holds RecordInfoData items, each pairing a question item with its result.
	 */
	private List<RecordInfoData> recordInfo;

	public CustomInfoData getCustomInfo() {
		return customInfo;
	}

	public void setCustomInfo(CustomInfoData customInfo) {
		this.customInfo = customInfo;
	}

	public List<FollowupData> getFollowupList() {
		return followupList;
	}

	public void setFollowupList(List<FollowupData> followupList) {
		this.followupList = followupList;
	}

	public List<MedRecordData> getMedRecordList() {
		return medRecordList;
	}

	public void setMedRecordList(List<MedRecordData> medRecordList) {
		this.medRecordList = medRecordList;
	}

	public GluRptData getGluRpt() {
		return gluRpt;
	}

	public void setGluRpt(GluRptData gluRpt) {
		this.gluRpt = gluRpt;
	}

	public List<RecordInfoData> getRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(List<RecordInfoData> recordInfo) {
		this.recordInfo = recordInfo;
	}

}
