/*
 * Holds one server message. Every field is stored as set and is text, except haveRead, which is an
 * int.
 */
package com.neusoft.lanxi.model;

/**
 * A message from the server (MessagesListFromServerData). haveRead is 0 or 1; paraJson is
 * JSON for ParaJsonData; sendTime is milliseconds as text.
 */
public class TestMonthData extends Data {

	private String title;
	private String content;
	/**
	 * sendTime needs Long.parseLong before it can be used as a time; null or empty text would
	 * throw NumberFormatException.
	 */
	private String sendTime;
	private String type;
	private String itemType;
	private String paraJson;
	/**
	 * haveRead defaults to 0 when absent, which is indistinguishable from a 0 sent by the server.
	 */
	private int haveRead;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getParaJson() {
		return paraJson;
	}

	public void setParaJson(String paraJson) {
		this.paraJson = paraJson;
	}

	public int getHaveRead() {
		return haveRead;
	}

	public void setHaveRead(int haveRead) {
		this.haveRead = haveRead;
	}
}
