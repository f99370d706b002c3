/*
 * Holds one ECG analysis result: the user id, measured values such as heart rate, wave durations,
 * axes and intervals as Double, a result string, and device, test time, battery, picture and cell
 * location details.
 */
package com.neusoft.lanxi.model;

public class EcgAnalyzeData extends Data {
	
	private String userid;
	/**
	 * The measurements use boxed Double, so an absent value stays null rather than 0.0, and
	 * unboxing a null one into a double throws NullPointerException.
	 */
	private Double HeartRate;
	private Double PwaveT;
	private Double QRSwaveT;
	private Double PwaveAxis;
	private Double RwaveAxis;
	private Double TwaveAxis;
	private Double PR;
	private Double QT;
	private Double QTc;
	private Double RV5;
	private Double SV1;
	private Double RV6;
	private Double SV2;
	private String DGSResult;
	/**
	 * deviceType, devicesn, battery, mnc, lac and cellid default to an empty string, so their
	 * getters return "" rather than null until set, while userid, testTime, pic and DGSResult
	 * start as null.
	 */
	private String deviceType = "";
	private String devicesn = "";
	/**
	 * testTime is kept as a string with no format check.
	 */
	private String testTime;
	private String battery = "";
	private String pic;
	private String mnc = "";
	private String lac="";
	private String cellid = "";


	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Double getHeartRate() {
		return HeartRate;
	}

	/**
	 * The parameter is lower case and the field upper case, so the plain assignment writes the
	 * field; the other upper-case Double setters follow the same pattern.
	 */
	public void setHeartRate(Double heartRate) {
		HeartRate = heartRate;
	}

	public Double getPwaveT() {
		return PwaveT;
	}

	public void setPwaveT(Double pwaveT) {
		PwaveT = pwaveT;
	}

	public Double getQRSwaveT() {
		return QRSwaveT;
	}

	public void setQRSwaveT(Double qRSwaveT) {
		QRSwaveT = qRSwaveT;
	}

	public Double getPwaveAxis() {
		return PwaveAxis;
	}

	public void setPwaveAxis(Double pwaveAxis) {
		PwaveAxis = pwaveAxis;
	}

	public Double getRwaveAxis() {
		return RwaveAxis;
	}

	public void setRwaveAxis(Double rwaveAxis) {
		RwaveAxis = rwaveAxis;
	}

	public Double getTwaveAxis() {
		return TwaveAxis;
	}

	public void setTwaveAxis(Double twaveAxis) {
		TwaveAxis = twaveAxis;
	}

	public Double getPR() {
		return PR;
	}

	public void setPR(Double pR) {
		PR = pR;
	}

	public Double getQT() {
		return QT;
	}

	public void setQT(Double qT) {
		QT = qT;
	}

	public Double getQTc() {
		return QTc;
	}

	public void setQTc(Double qTc) {
		QTc = qTc;
	}

	public Double getRV5() {
		return RV5;
	}

	public void setRV5(Double rV5) {
		RV5 = rV5;
	}

	public Double getSV1() {
		return SV1;
	}

	public void setSV1(Double sV1) {
		SV1 = sV1;
	}

	public Double getRV6() {
		return RV6;
	}

	public void setRV6(Double rV6) {
		RV6 = rV6;
	}

	public Double getSV2() {
		return SV2;
	}

	public void setSV2(Double sV2) {
		SV2 = sV2;
	}

	public String getDGSResult() {
		return DGSResult;
	}

	public void setDGSResult(String dGSResult) {
		DGSResult = dGSResult;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDevicesn() {
		return devicesn;
	}

	public void setDevicesn(String devicesn) {
		this.devicesn = devicesn;
	}

	public String getTestTime() {
		return testTime;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	public String getBattery() {
		return battery;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getLac() {
		return lac;
	}

	public void setLac(String lac) {
		this.lac = lac;
	}

	public String getCellid() {
		return cellid;
	}

	/**
	 * Passing null to any of these setters replaces the empty-string default, so the getter can
	 * then return null.
	 */
	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	
}
