/*
 * Pairs a header object with a WeightData body, each stored and returned by reference, null until
 * set.
 */
package com.neusoft.lanxi.model;

public class ResultTwoData extends Data {
	private HeaderData header;
	private WeightData body;

	public WeightData getBody() {
		return body;
	}

	public void setBody(WeightData body) {
		this.body = body;
	}

	public HeaderData getHeader() {
		return header;
	}

	public void setHeader(HeaderData header) {
		this.header = header;
	}
}
