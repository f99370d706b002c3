/*
 * Holds the recorded samples as plain arrays so the whole object can be serialized in one piece;
 * the setters keep the caller's arrays rather than copies.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

/**
 * 一次采集的心电数据，由 EcgFragment 交给 ResultActivity 生成报告图片：
 * 194 型设备为 8 导联数据（datas），其它型号为单导联数据（signData）。
 */
public class EcgData implements Serializable {
	private static final long serialVersionUID = 1L;
	private short[][] datas;
	private short[] signData;

	public short[][] getDatas() {
		return datas;
	}

	public void setDatas(short[][] datas) {
		this.datas = datas;
	}

	public short[] getSignData() {
		return signData;
	}

	public void setSignData(short[] signData) {
		this.signData = signData;
	}
}
