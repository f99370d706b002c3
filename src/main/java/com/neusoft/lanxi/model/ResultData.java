/*
 * A generic envelope pairing a HeaderData with a body whose type T the caller chooses. Nothing
 * here checks the header, so a caller reads getHeader().getErrorCode() before using getBody().
 */
package com.neusoft.lanxi.model;

/**
 * A server reply: {"header":{"errorCode":"KEY_SUCCESS","errorMsg":".."},"body":..}, read with
 * JsonUtils.fromJsonGeneric(reply, new TypeReference&lt;ResultData&lt;X&gt;&gt;(){}).
 */
public class ResultData<T> extends Data {
	private static final long serialVersionUID = 1L;

	private HeaderData header;
	private T body;

	public HeaderData getHeader() {
		return header;
	}

	public void setHeader(HeaderData header) {
		this.header = header;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
