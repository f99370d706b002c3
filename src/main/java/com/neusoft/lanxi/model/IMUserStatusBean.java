package com.neusoft.lanxi.model;

/**
 * Reply of 1020035: a chat partner's online status and auto reply.
 */
public class IMUserStatusBean extends Data {

	private String status;
	private String statusMessage;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
}
