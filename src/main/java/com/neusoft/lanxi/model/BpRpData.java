/*
 * Carries one summary record: year, month and user id, photo and picture URLs, name parts,
 * minimum, maximum and average values with their times, a set of int counters, compliance and
 * adverse-reaction text, numbered diet, measure and sport advice strings, remarks, a report type
 * and trend strings. Every field is private with a plain getter and setter that store values
 * unchanged; nothing is computed or validated. Readings such as bpMax and ppAvg are strings, while
 * the counters and userId are ints.
 */
package com.neusoft.lanxi.model;

public class BpRpData extends Data {

	/**
	 * year and month are strings, so comparing or sorting records by date needs parsing. Compared
	 * as text, "10" comes before "9".
	 */
	private String year;
	private String month;
	/**
	 * userId is an int here, but it is a String in BasicData and BindingPeopleData.
	 */
	private int userId;
	/**
	 * 微信头像
	 */
	private String appPhoto;
	/**
	 * 图片
	 */
	private String pictureUrl;
	private String lastname;
	private String firstname;
	/**
	 * 不良反应
	 */
	private String adverseReaction;
	/**
	 * bpMax, bpMin and their time companions are separate strings. Nothing keeps a value in step
	 * with its time, so a caller that updates one should also update the other.
	 */
	private String bpAvgEmt;
	private String bpMax;
	private String bpMaxTime;
	private String bpMin;
	private String bpMinTime;
	/**
	 * The cnt fields are ints that default to 0, so an unset counter reads the same as a real
	 * count of zero. No relation between them, such as a total, is enforced.
	 */
	private int cntAm;
	private int cntEmt;
	private int cntEve;
	private int cntHigh;
	private int cntLow;
	private int cntMid;
	private int cntMild;
	private int cntNoon;
	private int cntNormal;
	private int cntPm;
	private int cntSerious;
	/**
	 * 依从性
	 */
	private String compliance;

	/**
	 * 饮食
	 */
	private String dietaryAdvice1;
	/**
	 * The three dietary slots, the three measure slots and the sport slots are independent
	 * strings, each null until set.
	 */
	private String dietaryAdvice2;
	private String dietaryAdvice3;

	/**
	 * 处理
	 */
	private String measureAdvice1;
	private String measureAdvice2;
	private String measureAdvice3;

	/**
	 * ppAvg, ppMax and ppMin are strings like the bp values, so finding which is larger needs
	 * parsing first. Compared as text, "100" is less than "99".
	 */
	private String ppAvg;
	private String ppMax;
	private String ppMaxTime;
	private String ppMin;
	private String ppMinTime;
	private String remarks;
	private String reportType;
	/**
	 * 运动
	 */
	private String Sport3dvice1;
	private String sportAdvice1;
	private String sportAdvice2;
	/**
	 * trendDay and trendEmt are free text; no format is checked.
	 */
	private String trendDay;
	private String trendEmt;

	public String getAppPhoto() {
		return appPhoto;
	}

	public void setAppPhoto(String appPhoto) {
		this.appPhoto = appPhoto;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getAdverseReaction() {
		return adverseReaction;
	}

	public void setAdverseReaction(String adverseReaction) {
		this.adverseReaction = adverseReaction;
	}

	public String getBpAvgEmt() {
		return bpAvgEmt;
	}

	public void setBpAvgEmt(String bpAvgEmt) {
		this.bpAvgEmt = bpAvgEmt;
	}

	public String getBpMax() {
		return bpMax;
	}

	public void setBpMax(String bpMax) {
		this.bpMax = bpMax;
	}

	public String getBpMaxTime() {
		return bpMaxTime;
	}

	public void setBpMaxTime(String bpMaxTime) {
		this.bpMaxTime = bpMaxTime;
	}

	public String getBpMin() {
		return bpMin;
	}

	public void setBpMin(String bpMin) {
		this.bpMin = bpMin;
	}

	public String getBpMinTime() {
		return bpMinTime;
	}

	public void setBpMinTime(String bpMinTime) {
		this.bpMinTime = bpMinTime;
	}

	public int getCntAm() {
		return cntAm;
	}

	public void setCntAm(int cntAm) {
		this.cntAm = cntAm;
	}

	public int getCntEmt() {
		return cntEmt;
	}

	public void setCntEmt(int cntEmt) {
		this.cntEmt = cntEmt;
	}

	public int getCntEve() {
		return cntEve;
	}

	public void setCntEve(int cntEve) {
		this.cntEve = cntEve;
	}

	public int getCntHigh() {
		return cntHigh;
	}

	public void setCntHigh(int cntHigh) {
		this.cntHigh = cntHigh;
	}

	public int getCntLow() {
		return cntLow;
	}

	public void setCntLow(int cntLow) {
		this.cntLow = cntLow;
	}

	public int getCntMid() {
		return cntMid;
	}

	public void setCntMid(int cntMid) {
		this.cntMid = cntMid;
	}

	public int getCntMild() {
		return cntMild;
	}

	public void setCntMild(int cntMild) {
		this.cntMild = cntMild;
	}

	public int getCntNoon() {
		return cntNoon;
	}

	public void setCntNoon(int cntNoon) {
		this.cntNoon = cntNoon;
	}

	public int getCntNormal() {
		return cntNormal;
	}

	public void setCntNormal(int cntNormal) {
		this.cntNormal = cntNormal;
	}

	public int getCntPm() {
		return cntPm;
	}

	public void setCntPm(int cntPm) {
		this.cntPm = cntPm;
	}

	public int getCntSerious() {
		return cntSerious;
	}

	public void setCntSerious(int cntSerious) {
		this.cntSerious = cntSerious;
	}

	public String getCompliance() {
		return compliance;
	}

	public void setCompliance(String compliance) {
		this.compliance = compliance;
	}

	public String getDietaryAdvice1() {
		return dietaryAdvice1;
	}

	public void setDietaryAdvice1(String dietaryAdvice1) {
		this.dietaryAdvice1 = dietaryAdvice1;
	}

	public String getDietaryAdvice2() {
		return dietaryAdvice2;
	}

	public void setDietaryAdvice2(String dietaryAdvice2) {
		this.dietaryAdvice2 = dietaryAdvice2;
	}

	public String getDietaryAdvice3() {
		return dietaryAdvice3;
	}

	public void setDietaryAdvice3(String dietaryAdvice3) {
		this.dietaryAdvice3 = dietaryAdvice3;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getMeasureAdvice1() {
		return measureAdvice1;
	}

	public void setMeasureAdvice1(String measureAdvice1) {
		this.measureAdvice1 = measureAdvice1;
	}

	public String getMeasureAdvice2() {
		return measureAdvice2;
	}

	public void setMeasureAdvice2(String measureAdvice2) {
		this.measureAdvice2 = measureAdvice2;
	}

	public String getMeasureAdvice3() {
		return measureAdvice3;
	}

	public void setMeasureAdvice3(String measureAdvice3) {
		this.measureAdvice3 = measureAdvice3;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPpAvg() {
		return ppAvg;
	}

	public void setPpAvg(String ppAvg) {
		this.ppAvg = ppAvg;
	}

	public String getPpMax() {
		return ppMax;
	}

	public void setPpMax(String ppMax) {
		this.ppMax = ppMax;
	}

	public String getPpMaxTime() {
		return ppMaxTime;
	}

	public void setPpMaxTime(String ppMaxTime) {
		this.ppMaxTime = ppMaxTime;
	}

	public String getPpMin() {
		return ppMin;
	}

	public void setPpMin(String ppMin) {
		this.ppMin = ppMin;
	}

	public String getPpMinTime() {
		return ppMinTime;
	}

	public void setPpMinTime(String ppMinTime) {
		this.ppMinTime = ppMinTime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getSport3dvice1() {
		return Sport3dvice1;
	}

	public void setSport3dvice1(String sport3dvice1) {
		Sport3dvice1 = sport3dvice1;
	}

	public String getSportAdvice1() {
		return sportAdvice1;
	}

	public void setSportAdvice1(String sportAdvice1) {
		this.sportAdvice1 = sportAdvice1;
	}

	public String getSportAdvice2() {
		return sportAdvice2;
	}

	public void setSportAdvice2(String sportAdvice2) {
		this.sportAdvice2 = sportAdvice2;
	}

	public String getTrendDay() {
		return trendDay;
	}

	public void setTrendDay(String trendDay) {
		this.trendDay = trendDay;
	}

	public String getTrendEmt() {
		return trendEmt;
	}

	public void setTrendEmt(String trendEmt) {
		this.trendEmt = trendEmt;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
