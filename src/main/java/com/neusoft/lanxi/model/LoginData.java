/*
 * Wraps one BodyData in body, a package-private field that code in this package can also read
 * directly.
 */
package com.neusoft.lanxi.model;

public class LoginData extends Data {
	private static final long serialVersionUID = 1;

	BodyData body;

	public BodyData getBody() {
		return body;
	}

	public void setBody(BodyData body) {
		this.body = body;
	}

}
