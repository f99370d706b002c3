/*
 * Carries one ECG analysis result: interval and duration measurements, axes, amplitude values, a
 * diagnosis code, a normal/abnormal flag and a result code. Each value is held as a String behind
 * a plain getter and setter.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

/**
 * 心电分析返回的结果
 */
public class EcgAnalyzeResponse implements Serializable {
	/**
	 * Numbers are stored as text, so callers must parse them and handle null for any field never
	 * set. Nothing checks the ranges noted beside the fields.
	 */
	private String HeartRate;// 心率 60-100
	private String PR;// PR间期 120-200
	private String QRSwaveT;// QRSwaveT 60-110

	private String QT;// QT 300-480
	private String QTc;// QTc 350-460
	private String PwaveT;// PwaveT 60-130
	private String RwaveAxis;// RwaveAxis -30-110
	private String TwaveAxis;// TwaveAxis -30-110
	private String PwaveAxis;// PwaveAxis 0-110
	private String RV5;// RV5
	private String RV6;// RV6
	private String SV1;// SV1
	private String SV2;// SV2
	private String DGSResult;// 是否以下疾病DGSResult none: 正常 HB: 心动过缓 BB: 窦性心动过速 PS: 房性早搏 FP: 房颤 STI: ST改变
	private String NormalECG; // 正常和非正常心电 yes : 正常心电 no:非正常心电
	private String ResultCode;// ResultCode0: 正常101 :无法识别的心电数据102 : 导联脱落112 : 监测导联数不足

	/**
	 * Getters and setters pass values through unchanged, so setHeartRate("150") keeps 150 even
	 * though it lies outside the noted 60-100 range.
	 */
	public String getDGSResult() {
		return DGSResult;
	}

	public String getHeartRate() {
		return HeartRate;
	}

	/**
	 * Holds the text "yes" or "no", not a boolean.
	 */
	public String getNormalECG() {
		return NormalECG;
	}

	public String getPR() {
		return PR;
	}

	public String getPwaveAxis() {
		return PwaveAxis;
	}

	public String getPwaveT() {
		return PwaveT;
	}

	public String getQRSwaveT() {
		return QRSwaveT;
	}

	public String getQT() {
		return QT;
	}

	public String getQTc() {
		return QTc;
	}

	public String getRV5() {
		return RV5;
	}

	public String getRV6() {
		return RV6;
	}

	/**
	 * Compare against the string "0" rather than the number 0, since the code is stored as text.
	 */
	public String getResultCode() {
		return ResultCode;
	}

	public String getRwaveAxis() {
		return RwaveAxis;
	}

	public String getSV1() {
		return SV1;
	}

	public String getSV2() {
		return SV2;
	}

	public String getTwaveAxis() {
		return TwaveAxis;
	}

	public void setDGSResult(String dGSResult) {
		DGSResult = dGSResult;
	}

	public void setHeartRate(String heartRate) {
		HeartRate = heartRate;
	}

	public void setNormalECG(String normalECG) {
		NormalECG = normalECG;
	}

	public void setPR(String pR) {
		PR = pR;
	}

	public void setPwaveAxis(String pwaveAxis) {
		PwaveAxis = pwaveAxis;
	}

	public void setPwaveT(String pwaveT) {
		PwaveT = pwaveT;
	}

	public void setQRSwaveT(String qRSwaveT) {
		QRSwaveT = qRSwaveT;
	}

	public void setQT(String qT) {
		QT = qT;
	}

	public void setQTc(String qTc) {
		QTc = qTc;
	}

	public void setRV5(String rV5) {
		RV5 = rV5;
	}

	public void setRV6(String rV6) {
		RV6 = rV6;
	}

	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	public void setRwaveAxis(String rwaveAxis) {
		RwaveAxis = rwaveAxis;
	}

	public void setSV1(String sV1) {
		SV1 = sV1;
	}

	public void setSV2(String sV2) {
		SV2 = sV2;
	}

	public void setTwaveAxis(String twaveAxis) {
		TwaveAxis = twaveAxis;
	}

}
