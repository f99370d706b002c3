/*
 * Shows a paged list of server messages of one type, taken from the "type" extra, with
 * pull-to-refresh and load-more. Both gestures call loadData, which cancels any pending request,
 * and onSuccess merges the reply. Page 1 replaces the list, later pages append to it, and pageNo
 * moves forward only after a non-empty page. Tapping a row parses its paraJson and opens a blood
 * pressure report, a blood sugar report or a status page, depending on type and itemType. onResume
 * reloads page 1 on every resume except the first, because on the first one the delayed
 * auto-refresh in initView does the initial load.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.chanven.pulltorefresh.PtrDefaultHandler;
import com.chanven.pulltorefresh.PtrFrameLayout;
import com.chanven.pulltorefresh.loadmore.OnLoadMoreListener;
import com.hyphenate.easeui.model.ParaJsonData;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.LoadControler;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.model.MessagesListFromServerData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.TestMonthData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodSugarAnalysisReportActivity;
import com.neusoft.lanxi.ui.adapter.MessagesListAdapter;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesFromServerActivity extends BaseActivity {

	@Bind(R.id.massages_lv) ListView massages_lv;
	@Bind(R.id.toolbar) Toolbar mToolbar;
	@Bind(R.id.left_icon_iv) ImageView leftIconIv;
	@Bind(R.id.toolbar_title_tv) TextView toolbarTitleTv;
	@Bind(R.id.right_text_tv) TextView rightIconTv;

	/**
	 * False until the first onResume, which only sets it; from then on each resume reloads page 1.
	 */
	boolean isState;
	private String type;
	
	/**
	 * Null until the first non-empty reply, then replaced by page 1 and extended by each later
	 * page; it is also what the click handler indexes.
	 */
	private List<TestMonthData> messageList;
	private MessagesListAdapter mAdapter;
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	private Handler handler = new Handler();
	/**
	 * The next page to request: starts at 1, is reset to 1 by refresh and resume, and is raised
	 * after each non-empty page.
	 */
	private int pageNo = 1;
	/**
	 * The pending list request. A new request cancels it, so each reply belongs to the page
	 * pageNo names.
	 */
	private LoadControler pendingLoad;
	/**
	 * Kept as a string because request parameters are a string map; it is set to "10" in initView
	 * before any load runs.
	 */
	private String pageSize;
	private ResultData<MessagesListFromServerData> result;
	private String massegeId;
	private PopupcurrencyUtils popout;
	private int thePosition;
	
	@OnClick(R.id.left_icon_iv)
	void back() {
		finish();
	}
	
	@Override
	public int initLayout() {
		return R.layout.activity_messagelist_from_server;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		toolbarTitleTv.setText(getResources().getString(R.string.report));
		
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.collect_list_view_frame);

		// The refresh starts 100 ms after setup, so the PtrHandler set below is already installed
		// when it fires, and its onRefreshBegin performs the first page load.
		ptrClassicFrameLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				ptrClassicFrameLayout.autoRefresh(true);
			}
		}, 100);

		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// pageNo is reset inside the delayed runnable, so onSuccess sees 1 when
						// the reply arrives and replaces the list.
						pageNo = 1;
						loadData(pageNo);
					}
				}, 100);
			}
		});

		// Set here, after the handlers are installed but before any of their delayed runnables can
		// run.
		pageSize = "10";

		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Load-more requests pageNo as it stands, which already points past the
						// last loaded page.
						loadData(pageNo);
					}
				}, 100);
			}
		});

		mAdapter = new MessagesListAdapter();
		massages_lv.setAdapter(mAdapter);
		new Intent();
		// The "type" extra that MessageActivity puts on the intent is sent with every page
		// request.
		type = getIntent().getStringExtra("type");

		massages_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ParaJsonData data = null;
				// The index is checked against the list, so a position past its end, or a paraJson
				// that yields no object, leaves data null and the tap does nothing.
				if (messageList != null && messageList.size() > position) {
					data = JsonUtils.fromJsonGeneric(messageList.get(position).getParaJson(), new TypeReference<ParaJsonData>() {
					});
				}
				TestMonthData clickData = data != null ? messageList.get(position) : null;
				if (data != null && clickData != null) {
					// Type "1" with itemType "1" opens the blood pressure report and itemType "2"
					// the blood sugar report, both with userId, year and month from paraJson;
					// itemType "3" opens the status page with the url and the row title; any other
					// combination does nothing.
					if ("1".equals(clickData.getType()) && "1".equals(clickData.getItemType())) {
						Intent bloodPressureIntent = new Intent(mContext, BloodPressureAnalysisReportActivity.class);
						bloodPressureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						bloodPressureIntent.putExtra("userId",data.getUserId());
						bloodPressureIntent.putExtra("year",data.getYear());
						bloodPressureIntent.putExtra("month",data.getMonth());
						mContext.startActivity(bloodPressureIntent);
					} else if ("1".equals(clickData.getType()) && "2".equals(clickData.getItemType())) {
						Intent bloodSugarIntent = new Intent(mContext, BloodSugarAnalysisReportActivity.class);
						bloodSugarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						bloodSugarIntent.putExtra("userId",data.getUserId());
						bloodSugarIntent.putExtra("year",data.getYear());
						bloodSugarIntent.putExtra("month",data.getMonth());
						mContext.startActivity(bloodSugarIntent);
					} else if ("1".equals(clickData.getType()) && "3".equals(clickData.getItemType())) {
						Intent intent = new Intent(mContext, OtherStatusActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", data.getUrl());
						intent.putExtra("DeviceInforActivity", "MessagesFromServerActivity");
						intent.putExtra("familyName", messageList.get(position).getTitle());
						mContext.startActivity(intent);
					}
				}

			}
		});
	}

	/**
	 * The parameter shadows the field, while onSuccess reads the field; a still pending request is
	 * cancelled first. Example: page 2 sends pageNo "2" and pageSize "10".
	 */
	protected void loadData(final int pageNo) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("type", type);
		params.put("pageNo", pageNo + "");
		params.put("pageSize", pageSize);
		if (pendingLoad != null) {
			pendingLoad.cancel();
		}
		// The returned controller is kept so the next call can cancel this request; the reply
		// reaches onSuccess under action id 4030202.
		pendingLoad = RequestManager.getInstance().post(params, this, 4030202);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume the delayed auto-refresh is already set to load page 1, so no second
		// request is made here.
		if (!isState) {
			isState = true;
		} else {
			// On a later resume, for example after coming back from a report screen, the list is
			// reloaded from page 1.
			pageNo = 1;
			loadData(pageNo);
		}
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String url, int actionId) {
		switch (actionId) {
		case 4030202:
			result = JsonUtils.fromJsonGeneric(response,
					new TypeReference<ResultData<MessagesListFromServerData>>() {
					});
			AppContext.getInstance().hasPushMessage = false;
			Log.e("shot",response);
			if (result != null && result.getHeader() != null
					&& result.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
				// No rows at all: on page 1 the list is cleared and the refresh is closed; on any
				// page load-more is ended with no further pages. pageNo is not raised, so the next
				// load-more asks for the same page again.
				if (result.getBody() == null
						|| result.getBody().getMessageList() == null
						|| result.getBody().getMessageList().size() == 0) {
					if (pageNo == 1) {
						if (messageList != null) {
							messageList.clear();
						}
						ptrClassicFrameLayout.refreshComplete();
						ptrClassicFrameLayout.setLoadMoreEnable(true);
						mAdapter.setData(messageList);
					}
					ptrClassicFrameLayout.loadMoreComplete(false);
				} else {
					// On page 1 the old list is cleared and then swapped for the reply's list
					// object, which later pages append to.
					if (pageNo == 1) {
						if (messageList != null) {
							messageList.clear();
						}
						messageList = result.getBody().getMessageList();
						ptrClassicFrameLayout.refreshComplete();
						ptrClassicFrameLayout.setLoadMoreEnable(true);
					} else {
						messageList.addAll(result.getBody().getMessageList());
					}
					// More than 9 rows means a full page of pageSize "10", so more pages may
					// follow: 10 rows keeps load-more on, while 7 turns it off. The threshold has
					// to change together with pageSize.
					if (result.getBody().getMessageList().size() > 9) {
						ptrClassicFrameLayout.loadMoreComplete(true);
					} else {
						ptrClassicFrameLayout.loadMoreComplete(false);
					}
					// Example: page 1 returns 10 rows, pageNo becomes 2, and the next load-more
					// requests page 2.
					pageNo++;
					mAdapter.setData(messageList);
				}

			} else {
				// A reply without "KEY_SUCCESS" is handled the same way as an empty page.
				if (pageNo == 1) {
					if (messageList != null) {
						messageList.clear();
					}
					ptrClassicFrameLayout.refreshComplete();
					ptrClassicFrameLayout.setLoadMoreEnable(true);
					mAdapter.setData(messageList);
				}
				ptrClassicFrameLayout.loadMoreComplete(false);
			}
			break;
		}
	}
}
