package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's message (see EMClient): a text message with its sender,
 * receiver, time and extension attributes. Only text messages exist in the stand-in.
 */
public class EMMessage {

	public enum Type {
		TXT
	}

	private final Type type;
	private final long msgTime = System.currentTimeMillis();
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private String from;
	private String to;
	private EMTextMessageBody body;
	/** Set on received messages until their conversation is marked read. */
	boolean unread;

	private EMMessage(Type type) {
		this.type = type;
	}

	/** A text message from the current user to username. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage message = new EMMessage(Type.TXT);
		message.from = EMClient.getInstance().getCurrentUser();
		message.to = username;
		message.body = new EMTextMessageBody(content);
		return message;
	}

	/** An unread received message, whose sender, receiver and body the caller sets. */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.unread = true;
		return message;
	}

	public Type getType() {
		return type;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public EMTextMessageBody getBody() {
		return body;
	}

	public void addBody(EMTextMessageBody body) {
		this.body = body;
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	public String getStringAttribute(String name, String defaultValue) {
		Object value = attributes.get(name);
		return value instanceof String ? (String) value : defaultValue;
	}
}
