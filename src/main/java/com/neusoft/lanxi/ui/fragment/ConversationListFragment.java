package com.neusoft.lanxi.ui.fragment;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.service.ChatActivity;

/**
 * MessageActivity's conversation list: the server messages it hands over and the chat
 * conversations. A tap on a conversation is reported to the item listener and opens the chat with
 * that doctor.
 */
public class ConversationListFragment extends EaseConversationListFragment {

	@Override
	protected void onConversationClicked(EMConversation conversation) {
		super.onConversationClicked(conversation);
		EaseUser user = AppContext.getInstance().getUserInfo(conversation.getUserName());
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("userId", conversation.getUserName());
		intent.putExtra("userName", user.getNick());
		intent.putExtra("userPhone", user.getPhone());
		startActivity(intent);
	}
}
