/*
 * Shows the current user's family calendar entries and lets the user open them for editing, add
 * new ones and delete them. loadData posts request 402010. onSuccess splits the returned entries
 * by their column value into three lists, each shown in its own SwipeMenuListView with an adapter
 * and a count header, or shows the empty panel when nothing comes back. A swipe delete posts
 * 402011 for one entry and the delete button posts it for every checked entry. A successful
 * delete, or a RESULT_OK return from AddNewScheduleActivity, clears the checks and calls loadData
 * again.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.widget.swipelistview.SwipeMenu;
import com.neusoft.lanxi.common.widget.swipelistview.SwipeMenuCreator;
import com.neusoft.lanxi.common.widget.swipelistview.SwipeMenuItem;
import com.neusoft.lanxi.common.widget.swipelistview.SwipeMenuListView;
import com.neusoft.lanxi.model.CalendarData;
import com.neusoft.lanxi.model.CalendarListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.FamilyCalendarAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyCalendarActivity extends BaseActivity{
    private Calendar calendar;
	/**
	 * Every launch of AddNewScheduleActivity uses this request code, whether it adds or edits, so
	 * onActivityResult handles all of them alike.
	 */
	private static final int REQUESTCODE = 1;
	
	@Bind(R.id.data)LinearLayout dataLi;
	@Bind(R.id.no_add_calendar)LinearLayout nodataLi;
    @Bind(R.id.title_myblood_pressure) TextView titleTv;
    @Bind(R.id.back_myblood_pressure) ImageView backIv;
    @Bind(R.id.check_delete_ll) LinearLayout checkDeleteLl;
    @Bind(R.id.check_all_btn) Button checkAllBtn;
    @Bind(R.id.btn_cancle) Button btnCancle;
    @Bind(R.id.add_btn) Button addBtn;
	@Bind(R.id.add_family_calendar_btn) Button addFamilyCalendarBtn;
	

	@Bind(R.id.week_rl)RelativeLayout weekRl;
	@Bind(R.id.week_tv)TextView weekTv;
	@Bind(R.id.month_rl)RelativeLayout monthRl;
	@Bind(R.id.month_tv)TextView monthTv;
	@Bind(R.id.weilai_rl)RelativeLayout weilaiRl;
	@Bind(R.id.weilai_tv)TextView weilaiTv;
	@Bind(R.id.image_empty) ImageView image_empty;

	private SwipeMenuListView swipe_menu_listview;
	private SwipeMenuListView month_swipe_menu_listview;
	private SwipeMenuListView weilai_swipe_menu_listview;
	FamilyCalendarAdapter adapter;
	FamilyCalendarAdapter adapter1;
	FamilyCalendarAdapter adapter2;

	/**
	 * calendarList is only a scratch union built in delChecked. The numbered lists hold the
	 * entries of columns 1, 2 and 3 and back adapter, adapter1 and adapter2, in that order.
	 */
	private List<CalendarData> calendarList;
	private List<CalendarData> calendarList1;
	private List<CalendarData> calendarList2;
	private List<CalendarData> calendarList3;

	/**
	 * Sent as calendarId in a delete request: one id for a swipe delete, or comma-joined ids for a
	 * checked delete.
	 */
	private String delId;

	@OnClick(R.id.back_myblood_pressure)
	void back() {
		finish();
	}

	@OnClick(R.id.add_family_calendar_btn)
	void addFamilyCalendarBtn() {
		Intent intent = new Intent(this, AddNewScheduleActivity.class);
		startActivityForResult(intent, REQUESTCODE);
	}


	@OnClick(R.id.check_all_btn)
	void onClickCheckAll() {
		checkAllBtn.setVisibility(View.GONE);
		btnCancle.setVisibility(View.VISIBLE);
		resetChecked(true);
		updateadapter();
	}

	@OnClick(R.id.btn_cancle)
	void onclickbtnCancle() {
		checkAllBtn.setVisibility(View.VISIBLE);
		btnCancle.setVisibility(View.GONE);
		resetChecked(false);
		updateadapter();
	}

	@OnClick(R.id.add_btn)
	void addBtn() {
		Intent intent = new Intent(this, AddNewScheduleActivity.class);
		startActivityForResult(intent, REQUESTCODE);
	}

    @Override
    protected int initLayout() {
        return R.layout.activity_family_calendar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
		// These three views are not in the binder, so they are assigned here, before loadData,
		// because onSuccess sets their adapters and listeners.
		swipe_menu_listview = (SwipeMenuListView) findViewById(R.id.swipe_menu_listview);
		month_swipe_menu_listview = (SwipeMenuListView) findViewById(R.id.month_swipe_menu_listview);
		weilai_swipe_menu_listview = (SwipeMenuListView) findViewById(R.id.weilai_swipe_menu_listview);
        titleTv.setText(getResources().getString(R.string.family_calendar));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// empty-state image height scales with the screen width
		image_empty.getLayoutParams().height= (int) (0.26231884057971017 * dm.widthPixels);

        titleTv.setTextColor(getResources().getColor(R.color.light_black));
        backIv.setImageResource(R.mipmap.blue_return2x);
		// The top add button stays hidden until a load returns at least one entry; the empty panel
		// has its own add button.
		addBtn.setVisibility(View.GONE);
		calendar = Calendar.getInstance();//获得当前日期

		loadData();

		swipe_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent intent = new Intent(FamilyCalendarActivity.this, AddNewScheduleActivity.class);
				Bundle mbundle = new Bundle();
				// position indexes calendarList1, the list the week adapter was built from, and
				// the tapped entry travels to AddNewScheduleActivity under the key data.
				mbundle.putSerializable("data", calendarList1.get(position));
				intent.putExtras(mbundle);
				startActivityForResult(intent, REQUESTCODE);
			}
		});

		month_swipe_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent intent = new Intent(FamilyCalendarActivity.this, AddNewScheduleActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putSerializable("data", calendarList2.get(position));
				intent.putExtras(mbundle);
				startActivityForResult(intent, REQUESTCODE);
			}
		});

		weilai_swipe_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent intent = new Intent(FamilyCalendarActivity.this, AddNewScheduleActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putSerializable("data", calendarList3.get(position));
				intent.putExtras(mbundle);
				startActivityForResult(intent, REQUESTCODE);
			}
		});

    }


    /**
     * Both parameters come from AppContext.userInfo, which must be populated before this runs. The
     * reply comes back through onSuccess with action code 402010, which hides the progress bar
     * shown here.
     */
    protected void loadData() {
        HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 402010);
        showProgressBar("", true, true);
    }

    @Override
    public void onSuccess(String response, Map<String, String> map, String url, int actionCode) {
        super.onSuccess(response, map, url, actionCode);
		Log.e("response",response);
        hideProgressBar();
        switch (actionCode) {
            case 402010:{
                ResultData<CalendarListData> data = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<CalendarListData>>(){});
                // Only a header error code of KEY_SUCCESS updates the screen; any other code
                // leaves the lists and panels as they were.
                if(data.getHeader().getErrorCode().equals("KEY_SUCCESS")){
					// An empty entry list shows the no-data panel and hides the add button, and
					// the three lists from any earlier load stay as they were.
					if(data.getBody().getCalendarList().size()!=0){
						addBtn.setVisibility(View.VISIBLE);
						dataLi.setVisibility(View.VISIBLE);
						nodataLi.setVisibility(View.GONE);
						calendarList1 = new ArrayList<CalendarData>();
						calendarList2 = new ArrayList<CalendarData>();
						calendarList3 = new ArrayList<CalendarData>();
						for (CalendarData c:data.getBody().getCalendarList()) {
							// Entries are routed by their column string. For example, columns 1,
							// 1, 3 put two entries in calendarList1, none in calendarList2 and one
							// in calendarList3. Any other column value is left out of all three
							// lists.
							if(c.getColumn().equals("1")){
								calendarList1.add(c);
							}else if(c.getColumn().equals("2")){
								calendarList2.add(c);
							}else if(c.getColumn().equals("3")){
								calendarList3.add(c);
							}
						}
						// A non-empty list shows its header with the count as text, so two entries
						// set weekTv to "2". An empty list hides its header but still gets an
						// adapter, so updateadapter and the item clicks have an adapter for each
						// list.
						if(calendarList1 != null && calendarList1.size() != 0) {
							weekRl.setVisibility(View.VISIBLE);
							weekTv.setText(""+calendarList1.size());
							adapter = new FamilyCalendarAdapter(this, calendarList1);
							swipe_menu_listview.setAdapter(adapter);
						}else {
							weekRl.setVisibility(View.GONE);
							adapter = new FamilyCalendarAdapter(this, calendarList1);
							swipe_menu_listview.setAdapter(adapter);
						}
					if(calendarList2 != null && calendarList2.size() != 0) {
						monthRl.setVisibility(View.VISIBLE);
						monthTv.setText(""+calendarList2.size());
						adapter1 = new FamilyCalendarAdapter(this, calendarList2);
						month_swipe_menu_listview.setAdapter(adapter1);
					}else {
						monthRl.setVisibility(View.GONE);
						adapter1 = new FamilyCalendarAdapter(this, calendarList2);
						month_swipe_menu_listview.setAdapter(adapter1);
					}
					if(calendarList3 != null && calendarList3.size() != 0) {
						weilaiRl.setVisibility(View.VISIBLE);
						weilaiTv.setText(""+calendarList3.size());
						adapter2 = new FamilyCalendarAdapter(this, calendarList3);
						weilai_swipe_menu_listview.setAdapter(adapter2);
					}else {
						weilaiRl.setVisibility(View.GONE);
						adapter2 = new FamilyCalendarAdapter(this, calendarList3);
						weilai_swipe_menu_listview.setAdapter(adapter2);
					}
					}else{
						addBtn.setVisibility(View.GONE);
						nodataLi.setVisibility(View.VISIBLE);
						dataLi.setVisibility(View.GONE);
					}

					// One creator is shared by all three lists. It builds a single red delete item
					// 90 dp wide, which is why the listeners below treat menu index 0 as delete.
					SwipeMenuCreator creator = new SwipeMenuCreator() {

						@Override
						public void create(SwipeMenu menu) {

							SwipeMenuItem deleteItem = new SwipeMenuItem(
									FamilyCalendarActivity.this);
							// set item background
							deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff,
									0x00, 0x00)));
							// set item width
							deleteItem.setWidth(CommUtils.dip2px(FamilyCalendarActivity.this, 90));
							deleteItem.setTitle(getResources().getString(R.string.delect));// 文字
							deleteItem.setTitleSize(18);
							deleteItem.setTitleColor(Color.WHITE);// 文字颜色
							// add to menu
							menu.addMenuItem(deleteItem);
						}
					};
					// set creator
					swipe_menu_listview.setMenuCreator(creator);
					month_swipe_menu_listview.setMenuCreator(creator);
					weilai_swipe_menu_listview.setMenuCreator(creator);

					// listen for menu item clicks
					swipe_menu_listview
							.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(int position, SwipeMenu menu,
															   int index) {
									// position selects the entry within the list this view shows,
									// and delet1 sends the delete for that entry.
									switch (index) {
										case 0:
											// delete
											delet1(calendarList1, position);
											break;
									}
									return true;
								}
							});

					month_swipe_menu_listview
							.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(int position, SwipeMenu menu,
															   int index) {
									switch (index) {
										case 0:
											// delete
											delet1(calendarList2, position);
											break;
									}
									return true;
								}
							});


					weilai_swipe_menu_listview
							.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(int position, SwipeMenu menu,
															   int index) {
									switch (index) {
										case 0:
											// delete
											delet1(calendarList3, position);
											break;
									}
									return true;
								}
							});
                }
            }
			break;
			case 402011: {
				ResultData<CalendarListData> del = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<CalendarListData>>() {
				});
				// On success the screen leaves edit mode: the multi-delete bar is hidden, every
				// check is cleared, each adapter's isEdit is turned off and the adapters redraw.
				// loadData then fetches the list again, so the removed entries disappear.
				if (del != null && del.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					addBtn.setVisibility(View.VISIBLE);
					checkDeleteLl.setVisibility(View.GONE);
					resetChecked(false);
					adapter.isEdit = false;
					adapter1.isEdit = false;
					adapter2.isEdit = false;
					updateadapter();
					loadData();
				}
			}
            default:
            break;
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from a REQUESTCODE launch reloads; a cancelled add or edit
		// leaves the screen as it was.
		if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
			loadData();
			addBtn.setVisibility(View.GONE);
			checkDeleteLl.setVisibility(View.GONE);
			resetChecked(false);
			// adapters only exist once a non-empty list has been loaded
			if (adapter != null) {
				adapter.isEdit = false;
				adapter1.isEdit = false;
				adapter2.isEdit = false;
				updateadapter();
			}
		}
	}

	@OnClick(R.id.delete_btn)
	void onClickDel() {
		delChecked();
	}

	/**
	 * Sets the checked flag on every entry of each loaded list; a list that is still null because
	 * no non-empty load has happened yet is skipped.
	 */
	private void resetChecked(boolean b) {
		if (calendarList1!=null) {
			for (CalendarData c:calendarList1) {
				c.setChecked(b);
			}
		}

		if (calendarList2!=null) {
			for (CalendarData c:calendarList2) {
				c.setChecked(b);
			}
		}

		if (calendarList3!=null) {
			for (CalendarData c:calendarList3) {
				c.setChecked(b);
			}
		}
	}

	/**
	 * Walks the week, month and third lists in that order and appends each checked entry's id
	 * followed by a comma. With ids 7 and 9 checked it sends "7,9,", and with none checked it
	 * sends an empty string.
	 */
	private void delChecked() {
		delId = "";
		calendarList = new ArrayList<CalendarData>();
		calendarList.addAll(calendarList1);
		calendarList.addAll(calendarList2);
		calendarList.addAll(calendarList3);
		for (CalendarData c:calendarList) {
			if (c.isChecked()) {
				delId += c.getCalendarId() + ",";
			}
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("calendarId",  delId);
		RequestManager.getInstance().postObject(params, this, 402011);

	}

	/**
	 * Deletes one entry, with position taken straight from the swipe menu; its id replaces any
	 * earlier delId. The reply arrives as action 402011, and onSuccess hides the progress bar
	 * shown here.
	 */
	private void delet1(List<CalendarData> calendars, int position) {
		delId = "";
		delId = calendars.get(position).getCalendarId();
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("calendarId",  delId);
		RequestManager.getInstance().postObject(params, this, 402011);
		showProgressBar("", true, true);
	}


	/**
	 * Redraws all three lists after check or edit-mode flags change. It uses every adapter, so a
	 * non-empty load must have completed first.
	 */
	private void updateadapter() {
		adapter.notifyDataSetChanged();
		adapter1.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
	}

}
