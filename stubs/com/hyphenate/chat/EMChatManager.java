package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK's chat manager (see EMClient): conversations kept in memory
 * per user, messages sent and received stored in them, listeners called on arrival. Its hook
 * receiveTxtMessage makes a message arrive from a peer; the real SDK gets those from its server.
 */
public class EMChatManager {

	private final EMClient client;
	/** Every user's conversations, by user, then by peer. */
	private final Map<String, Map<String, EMConversation>> kept = new HashMap<String, Map<String, EMConversation>>();
	/** The current user's conversations loaded by loadAllConversations (or created since). */
	private final Map<String, EMConversation> loaded = new HashMap<String, EMConversation>();
	private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

	EMChatManager(EMClient client) {
		this.client = client;
	}

	public void addMessageListener(EMMessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	public synchronized void loadAllConversations() {
		loaded.clear();
		loaded.putAll(userConversations());
	}

	synchronized void unloadAllConversations() {
		loaded.clear();
	}

	/** The loaded conversations by peer. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		return new HashMap<String, EMConversation>(loaded);
	}

	/** The current user's conversation with username, or null when they have none. */
	public synchronized EMConversation getConversation(String username) {
		return userConversations().get(username);
	}

	public void sendMessage(EMMessage message) {
		saveMessage(message);
	}

	/** Keeps the message in the conversation with its peer (its receiver when the current user sent it). */
	public synchronized void saveMessage(EMMessage message) {
		String user = client.getCurrentUser();
		String peer = user != null && user.equals(message.getFrom()) ? message.getTo() : message.getFrom();
		EMConversation conversation = userConversations().get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			userConversations().put(peer, conversation);
			loaded.put(peer, conversation);
		}
		conversation.append(message);
	}

	/**
	 * The stand-in's hook: a text message from the peer arrives for the current user. It is kept
	 * unread in the conversation with from, then handed to the listeners on this thread.
	 */
	public EMMessage receiveTxtMessage(String from, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.setTo(client.getCurrentUser());
		message.addBody(new EMTextMessageBody(text));
		saveMessage(message);
		List<EMMessage> messages = new ArrayList<EMMessage>();
		messages.add(message);
		for (EMMessageListener listener : listeners) {
			listener.onMessageReceived(messages);
		}
		return message;
	}

	synchronized List<String> peers() {
		return new ArrayList<String>(userConversations().keySet());
	}

	private Map<String, EMConversation> userConversations() {
		String user = client.getCurrentUser();
		Map<String, EMConversation> conversations = kept.get(user);
		if (conversations == null) {
			conversations = new HashMap<String, EMConversation>();
			kept.put(user, conversations);
		}
		return conversations;
	}
}
