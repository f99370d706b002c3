package com.hyphenate.chat;

import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK's contact manager (see EMClient): with no server, the current
 * user's contacts are the peers he has conversations with in the stand-in.
 */
public class EMContactManager {

	private final EMChatManager chatManager;

	EMContactManager(EMChatManager chatManager) {
		this.chatManager = chatManager;
	}

	public List<String> getAllContactsFromServer() {
		return chatManager.peers();
	}
}
