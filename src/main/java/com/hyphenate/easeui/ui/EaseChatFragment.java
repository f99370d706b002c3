/*
 * Builds the chat screen from its arguments in onCreateView, then listens for EMClient messages
 * only between onResume and onPause. Every send and every incoming message from the peer ends in
 * refresh, which reloads the whole conversation from the chat manager into the messages list that
 * the adapter and both click listeners index. The host takes part only through the optional
 * chatFragmentListener: it is asked to add attributes before each send and is told of bubble,
 * avatar and report taps. The static mCenterTv and autoReportMsg are shared with the host, and the
 * first send after autoReportMsg is set also saves a local reply from the peer.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.dialog.MakePhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one peer: its messages and an input that sends text through EMClient. Arguments:
 * "userId" (the peer), "userName" (the title) and "userPhone" (the number the call button dials).
 * A message flagged "isReport" carries a member's health archive.
 */
public class EaseChatFragment extends Fragment {

	/** The title, the peer's name; the host adds his online status. */
	public static TextView mCenterTv;
	/** The peer's status message, shown as his reply to the first message sent in a chat. */
	public static String autoReportMsg;

	/**
	 * The peer's user name from the "userId" argument; the conversation is looked up and every
	 * message is addressed with it.
	 */
	protected String toChatUsername;
	protected String toChatPhone;
	protected EaseChatFragmentListener chatFragmentListener;
	/**
	 * Rebuilt by refresh; a position in it matches an adapter row, so the click listeners index it
	 * directly.
	 */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	private ListView listView;
	private EditText inputEt;
	/**
	 * Set by the first send that saves the auto reply, so this fragment instance saves at most one
	 * such reply.
	 */
	private boolean autoReplied;

	public void setChatFragmentListener(EaseChatFragmentListener listener) {
		chatFragmentListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
		// The host must pass an arguments Bundle, since the reads below use it without a check.
		Bundle args = getArguments();
		toChatUsername = args.getString("userId");
		toChatPhone = args.getString("userPhone");
		mCenterTv = (TextView) view.findViewById(R.id.ease_title);
		// Uses the userId as the title when "userName" is missing or null.
		mCenterTv.setText(args.getString("userName", toChatUsername));
		inputEt = (EditText) view.findViewById(R.id.ease_input);
		listView = (ListView) view.findViewById(R.id.ease_message_list);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (chatFragmentListener != null) {
					chatFragmentListener.onMessageBubbleClick(messages.get(position));
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (chatFragmentListener != null) {
					chatFragmentListener.onMessageBubbleLongClick(messages.get(position));
				}
				// Returns true even with no listener set, so the long click is always consumed and
				// no normal click follows it.
				return true;
			}
		});
		view.findViewById(R.id.ease_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = inputEt.getText().toString();
				// Empty input sends nothing; text made only of spaces is still sent.
				if (!TextUtils.isEmpty(content)) {
					inputEt.setText("");
					sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
				}
			}
		});
		view.findViewById(R.id.ease_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chatFragmentListener != null) {
					chatFragmentListener.onReportClick();
				}
			}
		});
		View callView = view.findViewById(R.id.ease_call);
		// With a null or empty phone number the call button is hidden, so showCallDialog never
		// gets an empty number from it.
		callView.setVisibility(TextUtils.isEmpty(toChatPhone) ? View.GONE : View.VISIBLE);
		callView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCallDialog();
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the host activity exists, so the listener must be set before this point to be
		// told.
		if (chatFragmentListener != null) {
			chatFragmentListener.updateFriends();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// While the fragment is in the background, incoming messages do not touch its views; the
		// refresh here picks up anything that arrived meanwhile.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		refresh();
	}

	@Override
	public void onPause() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		super.onPause();
	}

	/** Sends the member's health archive (userId) as a report message with the text message. */
	public void sendReportMessage(String userId, String message) {
		// A plain text message; the isReport flag makes the bubble show the report icon, and
		// reportUserID carries the member's id.
		EMMessage reportMessage = EMMessage.createTxtSendMessage(message, toChatUsername);
		reportMessage.setAttribute("isReport", true);
		reportMessage.setAttribute("reportUserID", userId);
		sendMessage(reportMessage);
	}

	protected void sendMessage(EMMessage message) {
		// The listener adds attributes before the chat manager sends, so they go out with the
		// message; refresh afterwards shows the sent message and any saved reply at once.
		if (chatFragmentListener != null) {
			chatFragmentListener.onSetMessageAttributes(message);
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		// The reply is created as a received message from the peer and only saved locally, not
		// sent, so it appears as his answer. Example: with autoReportMsg "Out today", the first
		// send shows the user's message and then "Out today" from the peer, and a second send adds
		// no reply.
		if (!autoReplied && !TextUtils.isEmpty(autoReportMsg)) {
			autoReplied = true;
			EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			reply.setFrom(toChatUsername);
			reply.setTo(EMClient.getInstance().getCurrentUser());
			reply.addBody(new EMTextMessageBody(autoReportMsg));
			EMClient.getInstance().chatManager().saveMessage(reply);
		}
		refresh();
	}

	/** Shows the conversation's messages, all read now. */
	protected void refresh() {
		// Reads the whole conversation every time instead of appending, so sent, saved and
		// received messages appear in the chat manager's order.
		messages.clear();
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
		// A chat with no conversation yet leaves the list empty.
		if (conversation != null) {
			// Opening or refreshing the chat marks every message read, which clears the unread
			// count shown in the conversation list.
			conversation.markAllMessagesAsRead();
			messages.addAll(conversation.getAllMessages());
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
	}

	public void onBackPressed() {
		// Finishes the host activity rather than popping this fragment.
		getActivity().finish();
	}

	private void showCallDialog() {
		MakePhoneDialog dialog = new MakePhoneDialog(getActivity());
		dialog.setTitleText(toChatPhone);
		dialog.setPositiveText(getString(R.string.ease_call));
		dialog.setNegativeText(getString(R.string.ease_cancel));
		dialog.setOnDialogListener(new MakePhoneDialog.OnDialogListener() {
			@Override
			public void onPositiveButton(Dialog dialog) {
				dialog.dismiss();
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call there.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toChatPhone)));
			}

			@Override
			public void onNegativeButton(Dialog dialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> list) {
			// Read once per batch; it is null when the fragment is detached, and then nothing is
			// refreshed.
			Activity activity = getActivity();
			for (EMMessage message : list) {
				// Messages from other users are ignored. Since refresh reloads everything, one
				// refresh covers the whole batch, hence the return at the first message from this
				// peer.
				if (activity != null && toChatUsername.equals(message.getFrom())) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The Runnable can run after onPause, and this check keeps refresh off
							// a fragment that is no longer resumed.
							if (isResumed()) {
								refresh();
							}
						}
					});
					return;
				}
			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> list) {
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> list) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> list) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	/** A row per message: the sender's avatar beside the bubble, the current user's on the right. */
	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_message, parent, false);
			}
			final EMMessage message = messages.get(position);
			// A null sender counts as received. Example: a message from "alice" while "alice" is
			// logged in is laid out on the right, with the right avatar.
			boolean sent = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
			((LinearLayout) convertView).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
			ImageView leftAvatar = (ImageView) convertView.findViewById(R.id.ease_avatar_left);
			ImageView rightAvatar = (ImageView) convertView.findViewById(R.id.ease_avatar_right);
			ImageView avatar = sent ? rightAvatar : leftAvatar;
			// Both avatars get their visibility on every bind because rows are reused, and a
			// recycled row may still show the other side's avatar.
			leftAvatar.setVisibility(sent ? View.GONE : View.VISIBLE);
			rightAvatar.setVisibility(sent ? View.VISIBLE : View.GONE);
			EaseCommonUtils.setAvatar(getActivity(), message.getFrom(), avatar);
			// Set again on each bind, so a reused row reports the sender of the message it now
			// shows.
			avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (chatFragmentListener != null) {
						chatFragmentListener.onAvatarClick(message.getFrom());
					}
				}
			});
			TextView bubble = (TextView) convertView.findViewById(R.id.ease_bubble);
			bubble.setText(EaseCommonUtils.getMessageDigest(message, getActivity()));
			bubble.setBackgroundResource(sent ? R.color.ease_bubble_send : R.color.ease_bubble_receive);
			// Only messages with isReport true get the icon left of the text; 0 clears it on
			// reused rows.
			bubble.setCompoundDrawablesWithIntrinsicBounds(message.getBooleanAttribute("isReport", false) ? R.drawable.report_icon : 0, 0, 0, 0);
			return convertView;
		}
	}

	/**
	 * The host's part in the chat.
	 */
	public interface EaseChatFragmentListener {
		/** The report button: the host lets the user choose an archive, then calls sendReportMessage. */
		void onReportClick();

		/** Called before each message is sent, to add attributes. */
		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		/**
		 * Given the message sender's user name when the shown avatar is tapped.
		 */
		void onAvatarClick(String username);

		/** True when the host handled the click. */
		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();

		/** Called when the chat opens, to refresh the peers' profiles. */
		void updateFriends();
	}
}
