/*
 * Shows the user's saved favorites in a paged list with pull-to-refresh and load-more, and deletes
 * entries on request. loadData posts one page request (action 402014) keyed by the insTime cursor:
 * null asks for the first page, otherwise it holds the insTime of the last row already shown.
 * onSuccess either replaces collectList (first page) or appends to it, then advances the cursor
 * and hands the list to CollectAdapter. Deletion starts from a "del_collect" event, asks for
 * confirmation in a popup, posts action 402015 and, on success, reloads from the first page.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.CollectData;
import com.neusoft.lanxi.model.CollectListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.CollectAdapter;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 收藏页面
 */
public class CollectActivity extends BaseActivity {

	@Bind(R.id.back_myblood_pressure)
	ImageView backIv;
	@Bind(R.id.title_myblood_pressure)
	TextView titleTv;
	@Bind(R.id.right_myblood_pressure)
	TextView rightTv;

	@Bind(R.id.collect_lv)
	ListView collectLv;
	private CollectAdapter mAdapter;
	private Handler handler = new Handler();
	/**
	 * Loaded rows. The list is replaced on a first page, appended to on later pages, and handed to
	 * the adapter after each non-empty reply.
	 */
	private List<CollectData> collectList;
	/**
	 * Paging cursor. null means start over; after each non-empty page it holds the last row's
	 * insTime, which is sent as the next page's starting point.
	 */
	private String insTime;
	/**
	 * Sent unchanged with every page request as "10". onSuccess treats more than 9 returned rows
	 * as a full page.
	 */
	private String rowsFrom;

	private PopupcurrencyUtils hintpopout;//提示对话框

	@OnClick(R.id.back_myblood_pressure)
	void back() {
		finish();
	}

	private PtrClassicFrameLayout ptrClassicFrameLayout;

	@Override
	protected int initLayout() {
		return R.layout.activity_collect;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.collect_list_view_frame);
		// The first page is loaded by onResume.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Clearing the cursor makes onSuccess treat the reply as a first page,
						// which replaces collectList.
						insTime = null;
						loadData(insTime);
					}
				}, 100);
			}
		});

		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// Uses the cursor left by the previous reply, so this asks for the rows
						// after the last one shown.
						loadData(insTime);
					}
				}, 100);
			}
		});

		titleTv.setText(getResources().getString(R.string.collection));
		titleTv.setTextColor(getResources().getColor(R.color.light_black));
		rightTv.setVisibility(View.GONE);
		backIv.setImageResource(R.mipmap.blue_return2x);
		rowsFrom = "10";
		mAdapter = new CollectAdapter();
		collectLv.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading from the first page on every resume keeps the list current when the screen
		// comes back to the front.
		insTime = null;
		loadData(insTime);
	}

	/**
	 * Only sends the request. The reply arrives in onSuccess, where the insTime field, not this
	 * parameter, decides whether the rows replace or extend the list.
	 */
	protected void loadData(String insTime) {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("rowsFrom", rowsFrom);
		params.put("insTime", insTime);

		RequestManager.getInstance().postObject(params, this,
				402014);
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String url, int actionId) {
		super.onSuccess(response, headers, url, actionId);
		ResultData<CollectListData> data;
		switch (actionId) {
		case 402014:
			data = JsonUtils.fromJsonGeneric(response,
					new TypeReference<ResultData<CollectListData>>() {
					});
			if (data != null && data.getHeader() != null
					&& data.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
				if (data.getBody() != null && data.getBody().getFavoriteList() != null && data.getBody().getFavoriteList().size() != 0) {
					// First page: clear and replace the list, stop the refresh indicator and turn
					// load-more back on.
					if (insTime == null) {
						if (collectList != null) {
							collectList.clear();
						}
						collectList = data.getBody().getFavoriteList();

						ptrClassicFrameLayout.refreshComplete();
						// 设置true为打开加载更多
						ptrClassicFrameLayout.setLoadMoreEnable(true);

					} else {
						collectList.addAll(data.getBody().getFavoriteList());
						Log.e("collectList", "collectList" + collectList);
					}
					// A page of 10 or more rows (for example 10) reports that more may follow. A
					// page of 9 or fewer (for example 4) tells the layout there is nothing more to
					// load.
					if (data.getBody().getFavoriteList().size() > 9) {
						ptrClassicFrameLayout.loadMoreComplete(true);
					} else {
						ptrClassicFrameLayout.loadMoreComplete(false);
					}

					if (data.getBody().getFavoriteList().size() == 0) {
						ptrClassicFrameLayout.loadMoreComplete(false);
						ViewUtils.showShortToast(mContext.getResources().getString(R.string.no_have_Collec));
						Log.e("size()==0", "collectList" + data.getBody().getFavoriteList().size());
					}
					//把最后一条数据的insTime记录
					insTime = collectList.get(collectList.size() - 1).getInsTime();

					mAdapter.setData(collectList);

				} else {
					// An empty or missing list on a first page clears the old rows, shows a toast
					// and gives the adapter the emptied list. On a later page the rows stay as
					// they are. In both cases load-more is closed.
					if (insTime == null) {
						if (collectList != null) {
							collectList.clear();
						}
						ptrClassicFrameLayout.refreshComplete();
						// 设置true为打开加载更多
						ptrClassicFrameLayout.setLoadMoreEnable(true);
						ViewUtils.showShortToast(mContext.getResources().getString(R.string.no_have_Collec));
						mAdapter.setData(collectList);
					}
					ptrClassicFrameLayout.loadMoreComplete(false);
				}
			} else {
				// An unsuccessful reply is handled the same way as an empty page.
				if (insTime == null) {
					if (collectList != null) {
						collectList.clear();
					}
					ptrClassicFrameLayout.refreshComplete();
					// 设置true为打开加载更多
					ptrClassicFrameLayout.setLoadMoreEnable(true);
					ViewUtils.showShortToast(mContext.getResources().getString(R.string.no_have_Collec));
					mAdapter.setData(collectList);

				}
				ptrClassicFrameLayout.loadMoreComplete(false);
			}
			break;
			case 402015:
				ResultData<Object> delData = JsonUtils.fromJsonGeneric(response,
						new TypeReference<ResultData<Object>>() {
						});
				// On a successful delete, the server's message is shown and the list reloads from
				// the first page so the removed row disappears.
				if (delData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					ViewUtils.showShortToast(delData.getHeader().getErrorMsg());
					insTime = null;
					loadData(insTime);
				}else{
					ViewUtils.showShortToast(delData.getHeader().getErrorMsg());
				}

				break;
		}
	}



	/**
	 * Runs when a "del_collect" event carrying an entry id is posted. The confirmation popup is
	 * anchored at the bottom centre of collect_layout.
	 */
	@Subscriber(tag = "del_collect")
	void delCollec(final String id) {
		hintpopout = new PopupcurrencyUtils(this);
		hintpopout.setTitleText(mContext.getResources().getString(R.string.del_collect_title));//标题
		hintpopout.setPositiveText(mContext.getResources().getString(R.string.sure));//确定
		hintpopout.setNegativeText(mContext.getResources().getString(R.string.cancel));//取消
		hintpopout.showAtLocation(findViewById(R.id.collect_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		hintpopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
			@Override
			public void onItemClick(int itemid) {
				// Item 0 confirms: the delete is posted with the id as inFomationId and handled in
				// onSuccess under 402015. Item 1 only closes the popup.
				switch (itemid) {
					case 0://确定
						HashMap<String,String > params=new HashMap<>();
						params.put("userId",AppContext.userInfo.getUserId());
						params.put("schema",AppContext.userInfo.getSchema());
						params.put("inFomationId",id);
						RequestManager.getInstance().postObject(params, CollectActivity.this,402015);
						hintpopout.dismiss();
						break;
					case 1:
						hintpopout.dismiss();
						break;
				}
			}
		});
	}
}
