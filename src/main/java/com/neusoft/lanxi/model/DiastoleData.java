/*
 * Carries a set of threshold values for blood pressure and blood sugar readings, plus the
 * insYmdHms value, all as strings exactly as received.
 */
package com.neusoft.lanxi.model;

public class DiastoleData extends Data {

	/**
	 * Kept as a plain string; no date or time format is parsed or checked here.
	 */
	private String insYmdHms;
	/**
	 * Every limit is a String, so callers must parse it before comparing readings, and nothing
	 * here checks that a value is numeric or that a lower limit stays below its upper limit.
	 */
	private String sbpLowerLimit;// 收缩压下限
	private String sbpUpperLimit;// 收缩压上限
	private String dbpLowerLimit;// 舒张压下限
	private String dbpUpperLimit;// 舒张压上限
	private String ifgLowerLimit;// 空腹血糖下限
	private String ifgUpperLimit;// 空腹血糖上限
	private String ppbsLowerLimit;// 餐后两小时血糖下线
	private String ppbsUpperLimit;// 餐后两小时血糖上线

	public String getInsYmdHms() {
		return insYmdHms;
	}

	public void setInsYmdHms(String insYmdHms) {
		this.insYmdHms = insYmdHms;
	}

	public String getSbpLowerLimit() {
		return sbpLowerLimit;
	}

	public void setSbpLowerLimit(String sbpLowerLimit) {
		this.sbpLowerLimit = sbpLowerLimit;
	}

	public String getSbpUpperLimit() {
		return sbpUpperLimit;
	}

	public void setSbpUpperLimit(String sbpUpperLimit) {
		this.sbpUpperLimit = sbpUpperLimit;
	}

	public String getDbpLowerLimit() {
		return dbpLowerLimit;
	}

	public void setDbpLowerLimit(String dbpLowerLimit) {
		this.dbpLowerLimit = dbpLowerLimit;
	}

	public String getDbpUpperLimit() {
		return dbpUpperLimit;
	}

	public void setDbpUpperLimit(String dbpUpperLimit) {
		this.dbpUpperLimit = dbpUpperLimit;
	}

	public String getIfgLowerLimit() {
		return ifgLowerLimit;
	}

	public void setIfgLowerLimit(String ifgLowerLimit) {
		this.ifgLowerLimit = ifgLowerLimit;
	}

	public String getIfgUpperLimit() {
		return ifgUpperLimit;
	}

	public void setIfgUpperLimit(String ifgUpperLimit) {
		this.ifgUpperLimit = ifgUpperLimit;
	}

	public String getPpbsLowerLimit() {
		return ppbsLowerLimit;
	}

	public void setPpbsLowerLimit(String ppbsLowerLimit) {
		this.ppbsLowerLimit = ppbsLowerLimit;
	}

	/**
	 * A null result means this limit was never set.
	 */
	public String getPpbsUpperLimit() {
		return ppbsUpperLimit;
	}

	public void setPpbsUpperLimit(String ppbsUpperLimit) {
		this.ppbsUpperLimit = ppbsUpperLimit;
	}

}
