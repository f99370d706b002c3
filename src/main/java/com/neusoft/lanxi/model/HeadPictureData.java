package com.neusoft.lanxi.model;

/**
 * Reply of an image upload: message is itself JSON, such as {"fileName":"a.jpg"}.
 */
public class HeadPictureData extends Data {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
