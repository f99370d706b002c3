package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Helpers of the chat screens: a message's digest and a user's name and avatar as the app's user
 * profile provider gives them.
 */
public class EaseCommonUtils {

	/** The text shown for a message in lists and notifications. */
	public static String getMessageDigest(EMMessage message, Context context) {
		return message.getBody() == null ? "" : message.getBody().getMessage();
	}

	/** The user's nick, else his user name. */
	public static String getNick(String username) {
		EaseUser user = getUser(username);
		return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username;
	}

	/** Loads the user's avatar into imageView, or shows the default one. */
	public static void setAvatar(Context context, String username, ImageView imageView) {
		EaseUser user = getUser(username);
		if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
			Glide.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.ease_default_avatar);
		}
	}

	private static EaseUser getUser(String username) {
		EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
		return provider == null ? null : provider.getUser(username);
	}
}
