/*
 * Pairs a list of TestMonthData entries with a list of server messages, each stored by reference.
 */
package com.neusoft.lanxi.model;

import com.hyphenate.easeui.model.MessageFromServerData;

import java.util.List;

/**
 * 历史消息记录  所有月份
 *
 */
public class MessagesListFromServerData extends Data {
	/**
	 * Both lists have package access, so code in this package can bypass the accessors.
	 */
	List<TestMonthData> messageList;
	List<MessageFromServerData> list;

	public List<TestMonthData> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<TestMonthData> messageList) {
		this.messageList = messageList;
	}

	public List<MessageFromServerData> getList() {
		return list;
	}

	public void setList(List<MessageFromServerData> list) {
		this.list = list;
	}

}
