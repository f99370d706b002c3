/*
 * Collects a BpRpData, a CustomInfoData, and lists of FollowupData, MedRecordData and
 * RecordInfoData, each exposed through a plain getter and setter.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class BloodPressureMonthData extends Data{

	/**
	 * Every field starts as null, so code reading an unfilled instance gets null rather than an
	 * empty list or object.
	 */
	private BpRpData bpRp;
	/**
	 * 客户信息
	 */
	private CustomInfoData customInfo;

	/**
	 * 附加信息
	 */
	private List<FollowupData> followupList;

	/**
	 * 用药信息
	 */
	private List<MedRecordData> medRecordList;
	/**
	 * 血压值信息
	 */
	private List<RecordInfoData> recordInfo;


	public BpRpData getBpRp() {
		return bpRp;
	}

	public void setBpRp(BpRpData bpRp) {
		this.bpRp = bpRp;
	}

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

	public List<RecordInfoData> getRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(List<RecordInfoData> recordInfo) {
		this.recordInfo = recordInfo;
	}
}
