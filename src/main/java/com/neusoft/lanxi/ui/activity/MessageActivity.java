/*
 * Shows the user's chat conversations together with a list of messages fetched from the server,
 * which is also cached in a local LitePal table. Each onResume first shows the cached rows, then
 * asks the server, and onSuccess replaces both the shown list and the cache with the reply. A long
 * press stores the item's id in massegeId, asks for confirmation in a popup, posts a delete
 * request, and reloads the list once the delete succeeds. A chat message listener is added in
 * onResume and removed in onStop; while it is registered, any incoming chat message refreshes the
 * fragment on the UI thread.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.MessageFromServerData;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.model.MessageListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.fragment.ConversationListFragment;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MessageActivity extends BaseActivity implements EaseConversationListFragment.OnMessageItemClickedListener{
	
	private Toolbar mToolbar;
	private TextView toolbarTitleTv;
	private ImageView leftIconIv;
	private LinearLayout back;

	private ConversationListFragment mConversationListFragment;
	/**
	 * Holds the list last handed to the fragment, either from the local cache in onResume or from
	 * the latest server reply.
	 */
	private List<MessageFromServerData> messagelist;

	/**
	 * Set by a long press and read by deleteMessage after confirmation, so only one delete target
	 * is held at a time and a second long press replaces it.
	 */
	private String massegeId;
	private PopupcurrencyUtils popout;
	
	@Override
	protected int initLayout() {
		return R.layout.activity_message;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
		leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
		back= (LinearLayout) findViewById(R.id.left_layout);
		toolbarTitleTv.setText(R.string.message);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		// The fragment is built and added here, and the click listener is set on it, so onResume
		// and onSuccess can rely on mConversationListFragment existing.
		mConversationListFragment = new ConversationListFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, mConversationListFragment).commit();
		mConversationListFragment.setConversationListItemClickListener(itemClickListener);
	}

	/**
	 * Posts the current user's id and schema from AppContext.userInfo under action id 4030201; the
	 * reply comes back through onSuccess with that id, so userInfo must be set before this runs.
	 */
	private void loadMessageFromeServer() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		RequestManager.getInstance().postObject(params, this,
				4030201);
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String url, int actionId) {
		// Dispatches by the action id given to postObject; replies for any other id are ignored.
		switch (actionId) {
			case 4030201:
				ResultData<MessageListData> result = JsonUtils.fromJsonGeneric(
						response, new TypeReference<ResultData<MessageListData>>() {
						});
				// The push flag is cleared for every parsed reply to the list request, before the
				// error code is checked, so a failed reply clears it too.
				AppContext.getInstance().hasPushMessage = false;
				// Only a header error code of "KEY_SUCCESS" touches the list; any other reply
				// leaves both the shown list and the cache as they were.
				if (result != null && result.getHeader() != null && "KEY_SUCCESS".equals(result.getHeader().getErrorCode())) {
					if(mConversationListFragment != null) {
						if(result.getBody().getMessageList() != null&&result.getBody().getMessageList().size()>0){
							mConversationListFragment.showMassageFromServer(result.getBody().getMessageList());
							// The local table is replaced as a whole, old rows deleted before the
							// new list is saved, so the cache always mirrors the last
							// server list. An empty or missing list clears the shown list and the
							// cache and leaves the preference untouched.
							DataSupport.deleteAll(MessageFromServerData.class);
							messagelist = result.getBody().getMessageList();
							DataSupport.saveAll(messagelist);
							SharedPreferences sharedPreferences = AppContext.getInstance().getSharePref();
							SharedPreferences.Editor editor = sharedPreferences.edit();
							// The key is per user: for user id "42" it becomes
							// "blood_pressure_sugar_push42", and it is reset only when the server
							// returned at least one message.
							editor.putBoolean("blood_pressure_sugar_push" + AppContext.userInfo.getUserId(), false);
							editor.commit();
						} else {
							DataSupport.deleteAll(MessageFromServerData.class);
							messagelist = new ArrayList<MessageFromServerData>();
							mConversationListFragment.showMassageFromServer(messagelist);
						}
					}
				}

				break;
			case 4030204:
				ResultData<MessageListData> deleteData = JsonUtils.fromJsonGeneric(
						response, new TypeReference<ResultData<MessageListData>>() {
						});
				if (deleteData != null && deleteData.getHeader() != null && "KEY_SUCCESS".equals(deleteData.getHeader().getErrorCode())) {
					if(mConversationListFragment != null) {
						// The list is reloaded after every successful delete.
						loadMessageFromeServer();
					}
				}
				break;
		}
	}

	@Override
	public void onResume() {
		// Coming back to the foreground always clears the app-wide new-message flag.
		AppContext.hasMessage = false;
		// Paired with removeMessageListener in onStop, so chat messages refresh the list only
		// while the activity is started.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		// Cached rows are shown at once so the list is not empty while the request below is in
		// flight; the server reply then replaces them.
		messagelist = DataSupport.findAll(MessageFromServerData.class);
		if(messagelist!=null&&messagelist.size()>0){
			mConversationListFragment.showMassageFromServer(messagelist);
		}
		loadMessageFromeServer();
		super.onResume();
	}

	@Override
	protected void onStop() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		super.onStop();
	}

	/**
	 * Only onMessageReceived reacts; the other callbacks are left empty.
	 */
	EMMessageListener messageListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			refreshUIWithMessage();
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	private EaseConversationListFragment.EaseConversationListItemClickListener itemClickListener = new EaseConversationListFragment.EaseConversationListItemClickListener() {
		@Override
		public void onListItemClicked(EMConversation conversation) {
			Log.v("sohot","conversation:"+conversation.getUserName());
		}

	};
	/**
	 * The refresh is posted with runOnUiThread so the fragment's views are only touched on the
	 * main thread, whatever thread the listener is called on.
	 */
	private void refreshUIWithMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				if(mConversationListFragment != null) {
					mConversationListFragment.refresh();
				}
			}
		});
	}

	@Override
	public void onMessageItemClickedListener(MessageFromServerData mData) {
		// Type "1" opens the server message list and passes the type on as the "type" extra, which
		// that screen sends with each page request; every other type does nothing.
		if ("1".equals(mData.getType())) {
			Intent intent = new Intent(this, MessagesFromServerActivity.class);
			intent.putExtra("type", mData.getType());
			startActivity(intent);
		} else if ("2".equals(mData.getType())) {

		}

	}
	@Override
	public void onMessageItemLongClickedListener(MessageFromServerData mData) {
		// The numeric message id is turned into a string because the request parameters are a
		// string map.
		massegeId = String.valueOf(mData.getMessageId());
		longDelete();
	}


	/**
	 * In the popup, position 0 confirms and deletes, and position 1 cancels; both close the popup,
	 * and any other position leaves it open.
	 */
	private void longDelete() {
		popout = new PopupcurrencyUtils(this);
		popout.setTitleText(mContext.getResources().getString(R.string.delete_user));
		popout.setPositiveText(mContext.getResources().getString(R.string.yes));
		popout.setNegativeText(mContext.getResources().getString(R.string.no));
		popout.showAtLocation(findViewById(R.id.message_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				switch (position) {
					case 0:
						deleteMessage();
						popout.dismiss();
						break;
					case 1:
						popout.dismiss();
						break;
				}

			}
		});
	}

	/**
	 * Sends the stored massegeId with the schema under action id 4030204; a successful reply makes
	 * onSuccess reload the whole list.
	 */
	void deleteMessage() {
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("messageId", massegeId);
		mMap.put("schema", AppContext.userInfo.getSchema());
		RequestManager.getInstance().postObject(mMap, this, 4030204);
	}
}
