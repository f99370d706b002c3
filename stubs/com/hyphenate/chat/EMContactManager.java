package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK's contact manager (see EMClient): the current user's contacts
 * are the peers he has conversations with in the stand-in, and the friends the backend made him on
 * the chat service (its 401009, kept by the stand-in server and read at its __contacts).
 */
public class EMContactManager {

	private final EMChatManager chatManager;

	EMContactManager(EMChatManager chatManager) {
		this.chatManager = chatManager;
	}

	/** Asks the stand-in server, so like the SDK's it is called off the main thread. */
	public List<String> getAllContactsFromServer() throws Exception {
		List<String> contacts = chatManager.peers();
		String user = EMClient.getInstance().getCurrentUser();
		URL url = new URL(System.getProperty("lanxi.host", "http://127.0.0.1:8090/") + "__contacts?user="
				+ URLEncoder.encode(user == null ? "" : user, "UTF-8"));
		InputStream in = url.openStream();
		try {
			for (String friend : JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), String.class)) {
				if (!contacts.contains(friend)) {
					contacts.add(friend);
				}
			}
		} finally {
			in.close();
		}
		return contacts;
	}
}
