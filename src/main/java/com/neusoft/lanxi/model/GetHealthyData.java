package com.neusoft.lanxi.model;

public class GetHealthyData extends Data {
	
	private int healthProposalId;
	private int userId;
	/**
	 * The dbp and sbp bounds are primitive int, so a bound that was never set reads as 0 rather
	 * than as missing.
	 */
	private int dbpLowerLimit;
	private int dbpUpperLimit;
	private int sbpLowerLimit;
	private int sbpUpperLimit;
	/**
	 * The ifg and ppbs bounds are boxed Double and start as null, so reading one into a double
	 * without a null check throws NullPointerException.
	 */
	private Double ifgLowerLimit;
	private Double ifgUpperLimit;
	private Double ppbsLowerLimit;
	private Double ppbsUpperLimit;
	
	public int getHealthProposalId() {
		return healthProposalId;
	}
	public void setHealthProposalId(int healthProposalId) {
		this.healthProposalId = healthProposalId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getDbpLowerLimit() {
		return dbpLowerLimit;
	}
	public void setDbpLowerLimit(int dbpLowerLimit) {
		this.dbpLowerLimit = dbpLowerLimit;
	}
	public int getDbpUpperLimit() {
		return dbpUpperLimit;
	}
	public void setDbpUpperLimit(int dbpUpperLimit) {
		this.dbpUpperLimit = dbpUpperLimit;
	}
	public int getSbpLowerLimit() {
		return sbpLowerLimit;
	}
	public void setSbpLowerLimit(int sbpLowerLimit) {
		this.sbpLowerLimit = sbpLowerLimit;
	}
	public int getSbpUpperLimit() {
		return sbpUpperLimit;
	}
	public void setSbpUpperLimit(int sbpUpperLimit) {
		this.sbpUpperLimit = sbpUpperLimit;
	}
	public Double getIfgLowerLimit() {
		return ifgLowerLimit;
	}
	public void setIfgLowerLimit(Double ifgLowerLimit) {
		this.ifgLowerLimit = ifgLowerLimit;
	}
	public Double getIfgUpperLimit() {
		return ifgUpperLimit;
	}
	public void setIfgUpperLimit(Double ifgUpperLimit) {
		this.ifgUpperLimit = ifgUpperLimit;
	}
	public Double getPpbsLowerLimit() {
		return ppbsLowerLimit;
	}
	public void setPpbsLowerLimit(Double ppbsLowerLimit) {
		this.ppbsLowerLimit = ppbsLowerLimit;
	}
	public Double getPpbsUpperLimit() {
		return ppbsUpperLimit;
	}
	public void setPpbsUpperLimit(Double ppbsUpperLimit) {
		this.ppbsUpperLimit = ppbsUpperLimit;
	}
	
}
