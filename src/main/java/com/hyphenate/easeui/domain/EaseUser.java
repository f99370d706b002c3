package com.hyphenate.easeui.domain;

/**
 * A chat user as the chat screens show him: his user name, and the nick, avatar URL, title and
 * phone that the app's user profile provider fills in.
 */
public class EaseUser {
	private final String username;
	private String nick;
	private String avatar;
	private String title;
	private String phone;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
