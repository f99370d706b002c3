package com.hyphenate.easeui.model;

import org.litepal.crud.DataSupport;

/**
 * A message of the app's server (e.g. a monthly report notice) shown at the top of the
 * conversation list and cached through LitePal. sendTime is in milliseconds; haveRead: 0 hides the
 * state mark, 1 shows it.
 */
public class MessageFromServerData extends DataSupport {
	private int messageId;
	private String type;
	private String title;
	private String content;
	private String sendTime;
	private int unreadCount;
	private int haveRead;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public int getHaveRead() {
		return haveRead;
	}

	public void setHaveRead(int haveRead) {
		this.haveRead = haveRead;
	}
}
