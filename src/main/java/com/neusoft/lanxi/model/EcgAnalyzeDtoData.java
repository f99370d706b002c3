/*
 * Wraps one EcgAnalyzeData in a Serializable holder whose data starts as a fresh instance, so
 * getData returns non-null unless setData(null) is called.
 */
package com.neusoft.lanxi.model;

import java.io.Serializable;

/**
 * 用户的心电报告信息
 *
 */
public class EcgAnalyzeDtoData implements Serializable {

	private EcgAnalyzeData data = new EcgAnalyzeData();

	public EcgAnalyzeData getData() {
		return data;
	}

	public void setData(EcgAnalyzeData data) {
		this.data = data;
	}
	
}
