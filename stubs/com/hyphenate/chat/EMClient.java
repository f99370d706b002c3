package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate (easemob) chat SDK's client: the chat service is not rebuilt; only the
 * contacts come from a server (see EMContactManager). What it keeps lives in this process's memory only:
 * - login accepts any user name and password, remembers that user as the current one and calls
 *   EMCallBack.onSuccess on the caller's thread; logout forgets him. Each user keeps his own
 *   conversations, which chatManager().loadAllConversations() loads after a login.
 * - a message sent through chatManager().sendMessage is kept in the conversation with its peer;
 *   the peers the current user has conversations with are among his contacts.
 * - a message from a peer "arrives" through the stand-in's own hook
 *   {@code EMClient.getInstance().chatManager().receiveTxtMessage(String from, String text)}
 *   (for tests and the start example): it is kept, unread, in the conversation with that peer and
 *   handed to every registered EMMessageListener.onMessageReceived on the caller's thread.
 * - groups: none are kept (see EMGroupManager).
 */
public class EMClient {

	private static final EMClient instance = new EMClient();

	private final EMChatManager chatManager = new EMChatManager(this);
	private final EMContactManager contactManager = new EMContactManager(chatManager);
	private final EMGroupManager groupManager = new EMGroupManager();
	private volatile String currentUser;

	public static EMClient getInstance() {
		return instance;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMContactManager contactManager() {
		return contactManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}

	public void login(String userName, String password, EMCallBack callback) {
		currentUser = userName;
		chatManager.unloadAllConversations();
		callback.onSuccess();
	}

	/** The stand-in has no push token to unbind, so unbindToken changes nothing. */
	public int logout(boolean unbindToken) {
		currentUser = null;
		chatManager.unloadAllConversations();
		return 0;
	}

	/** The logged-in user, or null. */
	public String getCurrentUser() {
		return currentUser;
	}
}
