/*
 * Shows a pull-to-refresh, paged list of lab sheets for the user whose id arrives in the "userId"
 * extra. Refresh and load-more each wait a second, set the shared page counter and call
 * loadInspect, which posts a request with action 2030052. onSuccess and onFailure then fill the
 * adapter and end the pending refresh or load-more, choosing between the two by whether page is 1.
 * The page field is the only link between a request and its reply, so it has to still hold the
 * requested page when the reply arrives. An add button, shown only when AppContext.isAmin is true,
 * opens AddInspectActivity, and every resume after the first reloads page 1.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.LabSheetData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.InspectListAdapter;

import java.util.HashMap;
import java.util.Map;

public class TestInspectActivity extends BaseActivity {
	@Bind(R.id.list_view_frame_inspect)
	PtrClassicFrameLayout ptrClassinspect;
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.toolbar_title_tv)
	TextView toolbarTitleTv;
	@Bind(R.id.right_icon_iv)
	ImageView rightIconIv;
	@Bind(R.id.left_icon_iv)
	ImageView leftIconIv;
	@OnClick(R.id.left_icon_iv)
	void back(){
		finish();
	}
	@Bind(R.id.lv_inspect)
	ListView lvinspect;
	/**
	 * False until the first onResume ends, so that first resume sends no request; each later
	 * resume, such as returning from AddInspectActivity, reloads page 1.
	 */
	private boolean isStart;
Handler handler=new Handler();
	private InspectListAdapter inspectadapter;
	private String userId;
	private String SchemaId;
	private LinearLayout addLayout;
	private String user_id;
	/**
	 * One-based number of the page last requested. Refresh and onResume reset it to 1, load-more
	 * raises it, and a failed load-more lowers it again.
	 */
	private int page = 1;
	@Override
	protected int initLayout() {
		return R.layout.activity_test_inspect;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		hideSoftKeyboard();
		toolbarTitleTv.setText(R.string.test_inspect);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		// The add layout is looked up directly rather than bound, and is hidden unless
		// AppContext.isAmin is true.
		addLayout = (LinearLayout) findViewById(R.id.add_inspect);
		if(AppContext.isAmin==false){
			addLayout.setVisibility(View.GONE);
		}else {
			addLayout.setVisibility(View.VISIBLE);
		}
		user_id =getIntent().getStringExtra("userId");
		Log.i("user_id",""+user_id);
		 addLayout.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent intent=new Intent(mContext,AddInspectActivity.class);
				 // Passes state 1 and the same userId on to AddInspectActivity.
				 intent.putExtra("state",1);
				 intent.putExtra("userId",user_id);
				 startActivity(intent);
			 }
		 });

		inspectadapter = new InspectListAdapter(this,user_id);
		// Starts the first refresh 150 ms after setup rather than at once.
		ptrClassinspect.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrClassinspect.autoRefresh(true);
			}
		}, 150);
		ptrClassinspect.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Both refresh and load-more wait 1000 ms before they request; refresh resets page
				// to 1, while load-more raises it by one.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 刷新处理
						page = 1;
						loadInspect(page);
					}
				}, 1000);
			}
		});
		ptrClassinspect.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 加载更多处理
						page++;
						loadInspect(page);
					}
				}, 1000);
			}
		});
		lvinspect.setAdapter(inspectadapter);

	}
	@Override
	public void onResume() {
		super.onResume();
		if(isStart == true){
			page = 1;
			loadInspect(1);
		}
		isStart = true;
	}
	private void loadInspect(int page){
		HashMap<String, String> params = new HashMap<>();
		// SchemaId changes only when the logged-in user has both a schema and a user id; otherwise
		// the previous SchemaId, null at first, is sent.
		if(AppContext.userInfo.getSchema()!=null&&AppContext.userInfo.getUserId()!=null){
			SchemaId=AppContext.userInfo.getSchema();
		}
		params.put("userId", user_id);
		params.put("schema", SchemaId);
		// The method's page parameter is sent, not the field. pageSize is fixed at 10, and
		// onSuccess compares the row count against that number.
		params.put("pageNo", page + "");
		params.put("pageSize", 10 + "");
		Log.i("memberId,userId,schema","成功"+userId+"SchemaId:"+SchemaId+"user_id:"+user_id);
		RequestManager.getInstance().postObject(params, this, 2030052);

	}

	@Override
	public void onFailure(String errorMsg, String url, int actionId) {
		super.onFailure(errorMsg, url, actionId);
		ViewUtils.showShortToast(R.string.network_timeout);
		LogUtils.i(TAG, "Service+失败" + errorMsg.toString());
		hideProgressBar();
		// A failed load-more steps page back so that the next load-more asks for the same page
		// again: a failure on page 3 leaves page at 2, and the next load-more raises it back to 3.
		if (page == 1) {
			ptrClassinspect.refreshComplete();
		} else {
			page--;
			ptrClassinspect.loadMoreComplete(true);
		}
	}
	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		super.onSuccess(response, headers, url, actionId);
		switch (actionId) {
			case 2030052:

				ResultData<LabSheetData> mDate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<LabSheetData>>() {
				});
				// Only a header error code of KEY_SUCCESS counts as success; a null result, header
				// or code goes to the else branch.
				if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					LogUtils.i(TAG, "SERVICEDOCTORDETAIL+成功" + response);
					if(mDate.getBody().getLabSheet()!=null&&mDate.getBody().getLabSheet().size()>0){
						// A refresh replaces the list and then turns load-more on or off by row
						// count: 7 rows disable it, while exactly 10 keep it on.
						if (page == 1) {
							inspectadapter.clear();
								inspectadapter.setData(mDate.getBody().getLabSheet());
								if(mDate.getBody().getLabSheet().size()<10){
									ptrClassinspect.refreshComplete();
									ptrClassinspect.setLoadMoreEnable(false);

								}else{
									ptrClassinspect.refreshComplete();
									ptrClassinspect.setLoadMoreEnable(true);
								}
						} else {

								// Later pages are appended, and load-more stays enabled whatever
								// the row count.
								inspectadapter.addData(mDate.getBody().getLabSheet());
								ptrClassinspect.loadMoreComplete(true);

						}
					}else {
							// A null or empty list shows the no_have_other toast. On page 1
							// load-more is also disabled; on later pages load-more ends with false
							// instead of true.
							if (page == 1) {
								ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
								ptrClassinspect.refreshComplete();
								ptrClassinspect.setLoadMoreEnable(false);

							} else {
								ViewUtils.showShortToast(getResources().getString(R.string.no_have_other));
								ptrClassinspect.loadMoreComplete(false);

							}
						}
					inspectadapter.notifyDataSetChanged();
					hideProgressBar();
				} else {
					// For a non-success header, the list is left as it is, the progress bar is
					// hidden and the pending refresh or load-more is ended.
					if (mDate != null) {
						LogUtils.i(TAG, "失败" + mDate.toJsonString());
					}
					hideProgressBar();
					if (page == 1) {
						ptrClassinspect.refreshComplete();
					} else {
						page--;
						ptrClassinspect.loadMoreComplete(true);
					}
				}
				break;

			default:
				break;
		}
	}
	/**
	 * Hides the keyboard only if some view currently has focus; otherwise nothing happens.
	 */
	void hideSoftKeyboard(){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
}
