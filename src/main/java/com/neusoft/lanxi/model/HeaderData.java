package com.neusoft.lanxi.model;

/**
 * Header of a server reply: errorCode is "KEY_SUCCESS" on success, else a code such as
 * "KEY_NO_EXIST" or "syserr", with errorMsg the text shown to the user.
 */
public class HeaderData extends Data {
	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
