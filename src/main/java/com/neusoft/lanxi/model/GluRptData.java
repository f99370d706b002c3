package com.neusoft.lanxi.model;

public class GluRptData extends Data {
	private String appPhoto;
	private String pictureUrl;
	private int userId;
	/**
	 * year and month are strings, so values such as "3" and "03" count as different, and no range
	 * is checked.
	 */
	private String year;
	private String month;
	private String reportType;
	/**
	 * The cnt fields are primitive int counts that default to 0. Nothing here sums or cross-checks
	 * them, so cntNormal, cntLow, cntHigh and cntSerious are not tied to any other counter or
	 * total.
	 */
	private int cntBreakfastF;
	private int cntBreakfastR;
	private int cntLunchF;
	private int cntLunchR;
	private int cntDinnerF;
	private int cntDinnerR;
	private int cntHs;
	private int cntDawn;
	private int cntNormal;
	private int cntLow;
	private int cntHigh;
	private int cntSerious;
	/**
	 * From here on the value fields are Strings, not numbers. A caller that wants to compare
	 * gluMaxF with gluMinF must parse both first, and null or empty text passes through unchanged.
	 */
	private String gluAvgEmt;
	private String gluMaxF;
	/**
	 * Setting any one of these value or time fields leaves the others unchanged, so a value and
	 * the time field beside it must each be set with its own setter.
	 */
	private String gluMaxTimeF;
	private String gluMinTimeF;
	private String gluMinF;
	private String gluMaxR;
	private String gluMaxTimeR;
	private String gluMinR;
	private String gluMinTimeR;
	private String trendEmt;
	private String trendDay;
	private String trendGhb;
	private String remarks;
	/**
	 * firstname and lastname are lower-case in both the fields and the accessor names, unlike
	 * lastName in FollowupData, so getLastname here and getLastName there are different methods.
	 */
	private String firstname;
	private String lastname;
	private String adverseReaction;
	private String compliance;
	/**
	 * The advice texts sit in numbered slots rather than in a list, so adding another slot needs a
	 * new field with its own getter and setter.
	 */
	private String dietaryAdvice1;
	private String dietaryAdvice2;
	private String dietaryAdvice3;
	private String sportAdvice1;
	private String sportAdvice2;
	/**
	 * Sport3dvice1 starts with a capital letter, unlike every other field, and its accessors are
	 * named getSport3dvice1 and setSport3dvice1.
	 */
	private String Sport3dvice1;
	private String measureAdvice1;
	private String measureAdvice2;
	private String measureAdvice3;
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
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getReportType() {
		return reportType;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public int getCntBreakfastF() {
		return cntBreakfastF;
	}
	public void setCntBreakfastF(int cntBreakfastF) {
		this.cntBreakfastF = cntBreakfastF;
	}
	public int getCntBreakfastR() {
		return cntBreakfastR;
	}
	public void setCntBreakfastR(int cntBreakfastR) {
		this.cntBreakfastR = cntBreakfastR;
	}
	public int getCntLunchF() {
		return cntLunchF;
	}
	public void setCntLunchF(int cntLunchF) {
		this.cntLunchF = cntLunchF;
	}
	public int getCntLunchR() {
		return cntLunchR;
	}
	public void setCntLunchR(int cntLunchR) {
		this.cntLunchR = cntLunchR;
	}
	public int getCntDinnerF() {
		return cntDinnerF;
	}
	public void setCntDinnerF(int cntDinnerF) {
		this.cntDinnerF = cntDinnerF;
	}
	public int getCntDinnerR() {
		return cntDinnerR;
	}
	public void setCntDinnerR(int cntDinnerR) {
		this.cntDinnerR = cntDinnerR;
	}
	public int getCntHs() {
		return cntHs;
	}
	public void setCntHs(int cntHs) {
		this.cntHs = cntHs;
	}
	public int getCntDawn() {
		return cntDawn;
	}
	public void setCntDawn(int cntDawn) {
		this.cntDawn = cntDawn;
	}
	public int getCntNormal() {
		return cntNormal;
	}
	public void setCntNormal(int cntNormal) {
		this.cntNormal = cntNormal;
	}
	public int getCntLow() {
		return cntLow;
	}
	public void setCntLow(int cntLow) {
		this.cntLow = cntLow;
	}
	public int getCntHigh() {
		return cntHigh;
	}
	public void setCntHigh(int cntHigh) {
		this.cntHigh = cntHigh;
	}
	public int getCntSerious() {
		return cntSerious;
	}
	public void setCntSerious(int cntSerious) {
		this.cntSerious = cntSerious;
	}
	public String getGluAvgEmt() {
		return gluAvgEmt;
	}
	public void setGluAvgEmt(String gluAvgEmt) {
		this.gluAvgEmt = gluAvgEmt;
	}
	public String getGluMaxF() {
		return gluMaxF;
	}
	public void setGluMaxF(String gluMaxF) {
		this.gluMaxF = gluMaxF;
	}
	public String getGluMaxTimeF() {
		return gluMaxTimeF;
	}
	public void setGluMaxTimeF(String gluMaxTimeF) {
		this.gluMaxTimeF = gluMaxTimeF;
	}
	public String getGluMinTimeF() {
		return gluMinTimeF;
	}
	public void setGluMinTimeF(String gluMinTimeF) {
		this.gluMinTimeF = gluMinTimeF;
	}
	public String getGluMinF() {
		return gluMinF;
	}
	public void setGluMinF(String gluMinF) {
		this.gluMinF = gluMinF;
	}
	public String getGluMaxR() {
		return gluMaxR;
	}
	public void setGluMaxR(String gluMaxR) {
		this.gluMaxR = gluMaxR;
	}
	public String getGluMaxTimeR() {
		return gluMaxTimeR;
	}
	public void setGluMaxTimeR(String gluMaxTimeR) {
		this.gluMaxTimeR = gluMaxTimeR;
	}
	public String getGluMinR() {
		return gluMinR;
	}
	public void setGluMinR(String gluMinR) {
		this.gluMinR = gluMinR;
	}
	public String getGluMinTimeR() {
		return gluMinTimeR;
	}
	public void setGluMinTimeR(String gluMinTimeR) {
		this.gluMinTimeR = gluMinTimeR;
	}
	public String getTrendEmt() {
		return trendEmt;
	}
	public void setTrendEmt(String trendEmt) {
		this.trendEmt = trendEmt;
	}
	public String getTrendDay() {
		return trendDay;
	}
	public void setTrendDay(String trendDay) {
		this.trendDay = trendDay;
	}
	public String getTrendGhb() {
		return trendGhb;
	}
	public void setTrendGhb(String trendGhb) {
		this.trendGhb = trendGhb;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getAdverseReaction() {
		return adverseReaction;
	}
	public void setAdverseReaction(String adverseReaction) {
		this.adverseReaction = adverseReaction;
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
	public String getSport3dvice1() {
		return Sport3dvice1;
	}
	public void setSport3dvice1(String sport3dvice1) {
		// No this. prefix is needed here because the parameter sport3dvice1 differs from the field
		// Sport3dvice1 in case, so the name on the left resolves to the field. If either name were
		// renamed to match the other, this line would assign the parameter to itself.
		Sport3dvice1 = sport3dvice1;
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
	
	

}
