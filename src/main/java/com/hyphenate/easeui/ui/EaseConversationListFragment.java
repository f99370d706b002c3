/*
 * Keeps two lists that one adapter joins: serverMessageList fills the first rows and is replaced
 * whole by showMassageFromServer, and conversationList fills the rest and is rebuilt by refresh on
 * every onResume. Row position decides the kind of item, so getItem, the view types, getView and
 * the click listeners all split at serverMessageList.size(). The adapter is made in
 * onActivityCreated. Before that, refresh and showMassageFromServer only fill the lists, and the
 * adapter shows them once it is set.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.MassegeListAdapter;
import com.hyphenate.easeui.model.MessageFromServerData;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The conversation list: the server messages the host hands it (showMassageFromServer) on top, then
 * EMClient's conversations, latest first. A tap on a server message goes to the host activity's
 * OnMessageItemClickedListener, a tap on a conversation to the EaseConversationListItemClickListener.
 */
public class EaseConversationListFragment extends Fragment {

	protected ListView conversationListView;
	protected final List<EMConversation> conversationList = new ArrayList<EMConversation>();
	protected final List<MessageFromServerData> serverMessageList = new ArrayList<MessageFromServerData>();
	protected EaseConversationListItemClickListener listItemClickListener;
	protected OnMessageItemClickedListener messageItemClickedListener;
	private ConversationAdapter adapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Hosts that do not implement the interface leave this null, and taps on server messages
		// then do nothing.
		if (context instanceof OnMessageItemClickedListener) {
			messageItemClickedListener = (OnMessageItemClickedListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is built here, and not in the field declarations, because its inner
		// MassegeListAdapter needs getActivity, and getView is set once onCreateView has returned
		// the layout.
		conversationListView = (ListView) getView().findViewById(R.id.ease_conversation_list);
		adapter = new ConversationAdapter();
		conversationListView.setAdapter(adapter);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = adapter.getItem(position);
				// Any item that is not a conversation is a server message row; with no listener
				// set, the tap is dropped.
				if (item instanceof EMConversation) {
					onConversationClicked((EMConversation) item);
				} else if (messageItemClickedListener != null) {
					messageItemClickedListener.onMessageItemClickedListener((MessageFromServerData) item);
				}
			}
		});
		conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = adapter.getItem(position);
				// Only server messages take a long click. Returning false for conversations leaves
				// the long click unhandled.
				if (item instanceof MessageFromServerData && messageItemClickedListener != null) {
					messageItemClickedListener.onMessageItemLongClickedListener((MessageFromServerData) item);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
		listItemClickListener = listener;
	}

	protected void onConversationClicked(EMConversation conversation) {
		if (listItemClickListener != null) {
			listItemClickListener.onListItemClicked(conversation);
		}
	}

	/** Reloads the conversations that have messages. */
	public void refresh() {
		conversationList.clear();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			// Conversations without a last message are left out, which also keeps the comparator
			// below from reading a null message.
			if (conversation.getLastMessage() != null) {
				conversationList.add(conversation);
			}
		}
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation lhs, EMConversation rhs) {
				long lhsTime = lhs.getLastMessage().getMsgTime();
				long rhsTime = rhs.getLastMessage().getMsgTime();
				// Sorts newest first, because a later time compares as smaller. Example: last
				// message times 200 and 100 give -1 for (200, 100), so the conversation at 200
				// comes first; equal times give 0.
				return lhsTime == rhsTime ? 0 : (lhsTime > rhsTime ? -1 : 1);
			}
		});
		// The adapter is null before onActivityCreated; the list is still filled and is shown once
		// the adapter exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Shows the server's messages in place of the ones shown before. */
	public void showMassageFromServer(List<MessageFromServerData> messages) {
		serverMessageList.clear();
		// The fragment's list is cleared and refilled in place rather than replaced, so the
		// adapters that were handed it keep working on the same list object.
		serverMessageList.addAll(messages);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Server messages through MassegeListAdapter, then conversations in the same row layout. */
	private class ConversationAdapter extends BaseAdapter {
		/**
		 * Handed serverMessageList itself; it is created along with ConversationAdapter, when
		 * getActivity is already set.
		 */
		private final MassegeListAdapter serverAdapter = new MassegeListAdapter(getActivity(), serverMessageList);

		@Override
		public int getCount() {
			return serverMessageList.size() + conversationList.size();
		}

		@Override
		public Object getItem(int position) {
			// Example: with 2 server messages and 3 conversations, position 1 is
			// serverMessageList[1] and position 4 is conversationList[4 - 2], which is
			// conversationList[2].
			return position < serverMessageList.size() ? serverMessageList.get(position)
					: conversationList.get(position - serverMessageList.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Two view types keep the list from handing a row built by MassegeListAdapter to a
			// conversation row, or the other way round, since different code fills them.
			return position < serverMessageList.size() ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < serverMessageList.size()) {
				// Below the split a position is also the index into serverMessageList, so it is
				// passed on unchanged.
				return serverAdapter.getView(position, convertView, parent);
			}
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_massege, parent, false);
			}
			EMConversation conversation = conversationList.get(position - serverMessageList.size());
			EMMessage lastMessage = conversation.getLastMessage();
			EaseCommonUtils.setAvatar(getActivity(), conversation.getUserName(), (ImageView) convertView.findViewById(R.id.avatar));
			((TextView) convertView.findViewById(R.id.name)).setText(EaseCommonUtils.getNick(conversation.getUserName()));
			((TextView) convertView.findViewById(R.id.message)).setText(EaseCommonUtils.getMessageDigest(lastMessage, getActivity()));
			((TextView) convertView.findViewById(R.id.time)).setText(
					MassegeListAdapter.getMillisSecsDate(lastMessage.getMsgTime(), "yyyy-MM-dd HH:mm"));
			TextView unreadTv = (TextView) convertView.findViewById(R.id.unread_msg_number);
			int unread = conversation.getUnreadMsgCount();
			// Hidden when nothing is unread.
			unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			unreadTv.setText(String.valueOf(unread));
			// The state mark is hidden on every conversation row because these rows reuse the
			// server message layout.
			convertView.findViewById(R.id.msg_state).setVisibility(View.GONE);
			return convertView;
		}
	}

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);
	}

	/** Taps on the server's messages; the host activity implements it. */
	public interface OnMessageItemClickedListener {
		void onMessageItemClickedListener(MessageFromServerData mData);

		void onMessageItemLongClickedListener(MessageFromServerData mData);
	}
}
