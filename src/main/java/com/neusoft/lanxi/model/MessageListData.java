/*
 * Wraps one list of server messages; the setter stores the given list reference and the getter
 * returns it unchanged, null until set.
 */
package com.neusoft.lanxi.model;

import com.hyphenate.easeui.model.MessageFromServerData;

import java.util.List;

public class MessageListData extends Data {
	private List<MessageFromServerData> messageList;

	public List<MessageFromServerData> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageFromServerData> messageList) {
		this.messageList = messageList;
	}
}
