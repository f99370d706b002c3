package com.neusoft.lanxi.model;

/**
 * Reply of the ECG report upload (500000): result is the stored file's address.
 */
public class EcgAnalyzeRespData extends Data {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
