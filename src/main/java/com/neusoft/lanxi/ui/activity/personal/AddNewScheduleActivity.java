/*
 * Screen that creates or edits one calendar entry (name, Gregorian or lunar date, kind, yearly
 * repetition) and posts it to the server. initView fills defaults, or, when the intent carries a
 * CalendarData under "data", prefills from it and enters edit mode. The date wheel, the two option
 * pickers and the lunar switch update the labels and the shared fields datepickerType, selectDate,
 * switchCalendar and calendarYMD. ok() picks updateData or addData by whether calendarData is set;
 * both read those fields and labels, and onSuccess matches the action id, toasts the server
 * message and finishes on KEY_SUCCESS.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.DatepickerUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LunarCalendar;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.TianGanDizhiShengXiao;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.GregorianLunarCalendarView;
import com.neusoft.lanxi.common.widget.MySwitch;
import com.neusoft.lanxi.common.widget.wheel.WheelView3d.OptionsPickerView;
import com.neusoft.lanxi.model.CalendarData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AddNewScheduleActivity extends BaseActivity {


	@Bind(R.id.title_myblood_pressure)
	TextView titleTv;//标题

	@Bind(R.id.right_myblood_pressure)
	TextView rightTv;//右侧触发按钮
	private GregorianLunarCalendarView view;
	@Bind(R.id.back_myblood_pressure)
	ImageView backIv;//返回按钮
	@Bind(R.id.date_tv)
	TextView dateTv;//日期
	@Bind(R.id.date_picker)
	LinearLayout datePicker;
	@Bind(R.id.model_type)
	MySwitch modelType;
	private boolean datepickerType = true; //公历/农历 true为公历
	@Bind(R.id.life_tv)
	TextView lifeTv;//类型
	@Bind(R.id.repetition_tv)
	TextView repetitionTv;//重复/不重复
	@Bind(R.id.calendar_name_tv)
	EditText calendarNameTv;//日历名称
	private int dateclass;
	private int repeat;
	/**
	 * 选择器
	 */
	OptionsPickerView optionsPickerView;
	/**
	 * 选择器数据
	 */
	private ArrayList<String> optionList = new ArrayList<String>();
	private String[] classdata;
	private String[] repeatdata;
	private String calendarName;
	/**
	 * Date sent as calendarYMD, in Gregorian year-month-day form without zero padding, e.g. March
	 * 5 2024 gives "2024-3-5"; setDatepicker and transformDate write it, addData and updateData
	 * read it.
	 */
	private String calendarYMD;
	/**
	 * True once the user confirmed a date in the wheel or toggled the switch while the wheel was
	 * hidden; updateData then sends calendarYMD instead of the stored date.
	 */
	private boolean selectDate;
	/**
	 * Entry passed in through the intent; when non-null the screen is in edit mode and ok() calls
	 * updateData.
	 */
	private CalendarData calendarData;
	/**
	 * Set by any toggle of the switch; updateData then sends the current mode instead of the
	 * stored solarLunar.
	 */
	private boolean switchCalendar;
	private static final int REQUEST_CALENDAR_NAME = 1;
	@Bind(R.id.lil_root)
	LinearLayout lil_root;


	@OnClick(R.id.back_myblood_pressure)//返回
	void back() {
		hideSoftKeyboard();
		finish();
	}

	@OnClick(R.id.btn_ok)//添加/修改
	void ok() {
		if (calendarData!=null){
			updateData();
		}else{
			addData();
		}

	}

	/**
	 * Confirms the wheel: hides it, marks the date as chosen, then copies the wheel's selection
	 * into dateTv and calendarYMD.
	 */
	@OnClick(R.id.button1)//时间
	void OkDatepicker() {
        datePicker.setVisibility(View.GONE);
		selectDate = true;
		setDatepicker();
	}

	/**
	 * Hides the wheel without reading it, so dateTv, calendarYMD and selectDate keep their
	 * previous values.
	 */
	@OnClick(R.id.button2)//取消
	void cancelDatepicker() {
        datePicker.setVisibility(View.GONE);
	}
	

	@OnClick(R.id.date_ll)//时间
	void dateLl() {
		hideSoftKeyboard();
		datePicker.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.kind_ll)// 类型
	void kindLl() {
		hideSoftKeyboard();
		// optionList is shared with repetitionLl and rebuilt on each open. The listener reads the
		// field when an option is selected, so options1 indexes the list of the picker shown last.
		optionList=new ArrayList<>();
		optionsPickerView = new OptionsPickerView(this);
		optionList.add(getString(R.string.brithday));
		optionList.add(getString(R.string.memorialday));
		optionList.add(getString(R.string.festival));
		// 添加数据
		optionsPickerView.setPicker(optionList);
		// 设置不循环
		optionsPickerView.setCyclic(false);
		optionsPickerView.setCancelable(false);
		// Preselects the wheel row whose text equals the current label, e.g. the memorial day
		// label gives index 1; the placeholder text or an unmatched label leaves the picker on its
		// default row.
		if (!lifeTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))) {
			for (int i = 0; i < optionList.size(); i++) {
				if (lifeTv.getText().toString().equals(optionList.get(i).toString())) {
					optionsPickerView.setSelectOptions(i);
					break;
				}
			}
		}
		optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {

				String option = optionList.get(options1).toString();
				lifeTv.setText(option);


			}
		});
		optionsPickerView.show();
	
	}
	@OnClick(R.id.repetition_ll)//重复
	void repetitionLl() {
		hideSoftKeyboard();
		// Same shared-list pattern as kindLl, with two options: every year at index 0 and no
		// repetition at index 1.
		optionList=new ArrayList<>();
		optionsPickerView = new OptionsPickerView(this);
		optionList.add(getString(R.string.every_year));
		optionList.add(getString(R.string.no_repetition));
		// 添加数据
		optionsPickerView.setPicker(optionList);
		// 设置不循环
		optionsPickerView.setCyclic(false);
		optionsPickerView.setCancelable(false);
		if (!repetitionTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))) {
			for (int i = 0; i < optionList.size(); i++) {
				if (repetitionTv.getText().toString().equals(optionList.get(i).toString())) {
					optionsPickerView.setSelectOptions(i);
					break;
				}
			}
		}
		optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {

				String option = optionList.get(options1).toString();
				repetitionTv.setText(option);

			}
		});
		optionsPickerView.show();

	}

	@Override
	protected int initLayout() {
		return R.layout.activity_add_new_schedule;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		titleTv.setText(getString(R.string.addcalendar));
		rightTv.setVisibility(View.GONE);
		backIv.setImageResource(R.mipmap.blue_return2x);
		repeatdata = new String[]{
				getString(R.string.repetition),
				getString(R.string.unrepeat)};
		
		classdata = new String[]{
				getString(R.string.brithday),
				getString(R.string.memorialday),
				getString(R.string.festival)};
		
		repeat=0;
		dateclass=0;
		Calendar c = Calendar.getInstance();// 当时的日期和时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		// Defaults for a new entry are memorial day, repeating every year; edit mode overwrites
		// them below.
		lifeTv.setText(R.string.memorialday);
		repetitionTv.setText(R.string.every_year);

		// The wheel has no binding, so it is looked up here; it must be configured before
		// setDatepicker, which reads its selection.
		view = (GregorianLunarCalendarView) findViewById(R.id.my_view);

		view.initConfigs(c, true);

		// Fills dateTv and calendarYMD from the wheel so that addData has a date even if the user
		// never opens the picker.
		setDatepicker();
		view.setGregorian(datepickerType);
		modelType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				switchCalendar = true;
				// A checked switch means lunar, an unchecked one Gregorian. When the wheel is
				// hidden, the new mode is applied to the label at once and counts as a chosen
				// date; when it is shown, the label waits for OkDatepicker.
				datepickerType = !isChecked;

				view.setGregorian(datepickerType);
				if (datePicker.getVisibility() == View.GONE) {
					selectDate = true;
					setDatepicker();
				}
			}
		});
		// Edit mode: the entry under "data" prefills the name, date mode, date, kind and
		// repetition.
		if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
			calendarData = (CalendarData) getIntent().getSerializableExtra("data");
			if (StringUtils.isNotBlank(calendarData.getCalendarName())) {
				calendarNameTv.setText(calendarData.getCalendarName());
			}
			if (StringUtils.isNotBlank(calendarData.getSolarLunar())) {
				// solarLunar "2" means lunar; any other non-blank value falls through to the
				// Gregorian display.
				if (calendarData.getSolarLunar().equals("2")) {
					modelType.setChecked(true);
					// These assignments follow setChecked, so they hold even if the switch's
					// change listener ran and set them otherwise; the stored date stays in use
					// until the user picks a new one.
					selectDate = false;
					datepickerType = false;
					view.setGregorian(datepickerType);
					if (StringUtils.isNotBlank(calendarData.getCalendarYMD())) {
						transformDate(calendarData.getCalendarYMD());
					}
				} else {
					if (StringUtils.isNotBlank(calendarData.getCalendarYMD())) {
						// A 10-character value is read as yyyy-MM-dd and rebuilt with the
						// localized suffixes, keeping leading zeros: 2024-03-05 gives 2024, 03 and
						// 05, each followed by its suffix. Values of other lengths are shown as
						// they are.
						if (calendarData.getCalendarYMD().length() == 10) {
							dateTv.setText(calendarData.getCalendarYMD().substring(0, 4) + mContext.getString(R.string.pickerview_year) + calendarData.getCalendarYMD().substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + calendarData.getCalendarYMD().substring(8, 10) + mContext.getString(R.string.pickerview_day));
						} else {
							dateTv.setText(calendarData.getCalendarYMD());
						}
					}
				}
			}
			if (StringUtils.isNotBlank(calendarData.getCalendarType())) {
				// calendarType maps "1" to birthday, "2" to memorial day and any other value to
				// festival; addData and updateData apply the reverse mapping.
				if (calendarData.getCalendarType().equals("1")) {
					lifeTv.setText(R.string.brithday);
				} else if (calendarData.getCalendarType().equals("2")) {
					lifeTv.setText(R.string.memorialday);
				} else {
					lifeTv.setText(R.string.festival);
				}
			}
			if (StringUtils.isNotBlank(calendarData.getDrinkingQuantity())) {
				// drinkingQuantity "0" means no repetition; any other value means every year.
				if (calendarData.getDrinkingQuantity().equals("0")) {
					repetitionTv.setText(R.string.no_repetition);
				} else {
					repetitionTv.setText(R.string.every_year);
				}
			}
		}
		calendarNameTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					System.out.println("失去焦点");
					calendarNameTv.clearFocus();
					//隐藏软键盘
					InputMethodManager imm = (InputMethodManager) AddNewScheduleActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(calendarNameTv.getWindowToken(), 0);
				}

			}
		});
		// Touching the root hides the keyboard. The listener consumes the touch only when
		// hideSoftInputFromWindow reports it hid something, and with no focused view the event
		// passes on.
		lil_root.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focus = AddNewScheduleActivity.this.getCurrentFocus();
				if (focus == null) {
					return false;
				}

				return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		});
	}


	/**
	 * Checks run in order (name, kind label, repetition placeholder); the first failure shows a
	 * toast and nothing is sent.
	 */
	void addData() {
        if (calendarNameTv.getText().length() == 0) {
            ViewUtils.showShortToast(R.string.addcalendarname_null_error);
        } else if (lifeTv.getText().length() == 0) {
            ViewUtils.showShortToast(R.string.addcalendarname_model);
		} else if (repetitionTv.getText().equals(getString(R.string.please_choice))) {
			ViewUtils.showShortToast(R.string.addcalendarname_again);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", AppContext.userInfo.getUserId());
			params.put("calendarName", calendarNameTv.getText().toString());
			// solarLunar is "1" for Gregorian and "2" for lunar, following the current switch
			// mode.
			params.put("solarLunar", datepickerType ? "1" : "2");
			// Any kind label that is neither birthday nor memorial day is sent as type "3".
			if (getString(R.string.brithday).equals(lifeTv.getText().toString().trim())) {
				// 出生日期
				params.put("calendarType", "1");
			} else if (getString(R.string.memorialday).equals(lifeTv.getText().toString().trim())) {
				// 纪念日
				params.put("calendarType", "2");
			} else {
				// 节日
				params.put("calendarType", "3");
			}
			// A repetition label matching neither option leaves drinkingQuantity out of the
			// request.
			if (getString(R.string.no_repetition).equals(repetitionTv.getText().toString().trim())) {
				// 不重复
				params.put("drinkingQuantity", "0");
			} else if (getString(R.string.every_year).equals(repetitionTv.getText().toString().trim())) {
				// 每年重复
				params.put("drinkingQuantity", "1");
			}
			params.put("calendarYMD", calendarYMD);
			params.put("schema", AppContext.userInfo.getSchema());
			// The action id comes back to onSuccess, which picks the matching branch; the progress
			// bar shown next is hidden there.
			RequestManager.getInstance().postObject(params, this, 402009);
			showProgressBar("", true, true);
        }
	}
	/**
	 * Same checks and fields as addData plus calendarId. The mode and the date fall back to the
	 * stored entry's values unless the user changed them, as tracked by switchCalendar and
	 * selectDate.
	 */
	void updateData() {
		if (calendarNameTv.getText().length() == 0) {
			ViewUtils.showShortToast(R.string.addcalendarname_null_error);
		} else if (lifeTv.getText().length() == 0) {
			ViewUtils.showShortToast(R.string.addcalendarname_model);
		} else if (repetitionTv.getText().equals(getString(R.string.please_choice))) {
			ViewUtils.showShortToast(R.string.addcalendarname_again);
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", AppContext.userInfo.getUserId());
			params.put("calendarName", calendarNameTv.getText().toString());
			params.put("calendarId", calendarData.getCalendarId());
			if (switchCalendar) {
				params.put("solarLunar", datepickerType ? "1" : "2");
			} else {
				params.put("solarLunar", calendarData.getSolarLunar());
			}
			if (getString(R.string.brithday).equals(lifeTv.getText().toString().trim())) {
				// 出生日期
				params.put("calendarType", "1");
			} else if (getString(R.string.memorialday).equals(lifeTv.getText().toString().trim())) {
				// 纪念日
				params.put("calendarType", "2");
			} else {
				// 节日
				params.put("calendarType", "3");
			}
			if (getString(R.string.no_repetition).equals(repetitionTv.getText().toString().trim())) {
				// 不重复
				params.put("drinkingQuantity", "0");
			} else if (getString(R.string.every_year).equals(repetitionTv.getText().toString().trim())) {
				// 每年重复
				params.put("drinkingQuantity", "1");
			}
			if (selectDate) {
				params.put("calendarYMD", calendarYMD);
			} else {
				params.put("calendarYMD", calendarData.getCalendarYMD());
			}
			params.put("schema", AppContext.userInfo.getSchema());
			RequestManager.getInstance().postObject(params, this, 402019);
			showProgressBar("", true, true);
		}
	}
	/**
	 * Copies the wheel's current selection into dateTv and calendarYMD. In Gregorian mode the
	 * label is year, month and day with suffixes; in lunar mode it is the cyclic year name, the
	 * year number, and the lunar month and day names. Either way calendarYMD takes the Calendar's
	 * Gregorian fields, e.g. "2024-3-5".
	 */
	void setDatepicker() {
		String date = "";
		GregorianLunarCalendarView.CalendarData calendarData = view.getCalendarData();
		if (datepickerType) {
			int year = calendarData.getCalendar().get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added: February (1) becomes 2.
			int month = calendarData.getCalendar().get(Calendar.MONTH) + 1;
			int day = calendarData.getCalendar().get(Calendar.DATE);
			date = year + getString(R.string.pickerview_year) + month + getString(R.string.pickerview_month) + day + getString(R.string.pickerview_day);
			calendarYMD = year + "-" + month + "-" + day;
		} else {
			// 农历年、月、日字段
			int year = calendarData.getCalendar().get(801);
			int month = calendarData.getCalendar().get(802);
			int day = calendarData.getCalendar().get(803);
			date = TianGanDizhiShengXiao.getTGDZName(year) + "(" + year + ")" + DatepickerUtil.getLunarNameOfMonth(month) + " " + DatepickerUtil.getLunarNameOfDay(day);
			calendarYMD = calendarData.getCalendar().get(Calendar.YEAR) + "-" + (calendarData.getCalendar().get(Calendar.MONTH) + 1) + "-" + calendarData.getCalendar().get(Calendar.DATE);
		}
		dateTv.setText(date);
	}
	/**
	 * For a yyyy-MM-dd stored date, shows its lunar equivalent: solarToLunar returns year, month
	 * and day at indexes 0, 1 and 2, which feed the cyclic year name, the year number and the
	 * month and day names. calendarYMD is rebuilt without padding, so "2024-03-05" gives
	 * "2024-3-5". A value of any other length is shown raw and calendarYMD is left unchanged.
	 */
	void transformDate(String data) {
		if (data.length() == 10) {
			String[] str = data.split("-");
			int year = Integer.valueOf(data.substring(0, 4));
			int month = Integer.valueOf(data.substring(5, 7));
			// substring(8) runs to the end of the string; with the length fixed at 10, that is the
			// two day digits.
			int day = Integer.valueOf(data.substring(8));
			dateTv.setText(TianGanDizhiShengXiao.getTGDZName(LunarCalendar.solarToLunar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]))[0]) + "（" + LunarCalendar.solarToLunar(year, month, day)[0] + "）" + DatepickerUtil.getLunarNameOfMonth(LunarCalendar.solarToLunar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]))[1]) + DatepickerUtil.getLunarNameOfDay(LunarCalendar.solarToLunar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]))[2]));
			calendarYMD = year + "-" + month + "-" + day;
		} else {
			dateTv.setText(data);
		}
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		// The progress bar from addData or updateData is hidden before parsing, whatever the
		// outcome.
		super.onSuccess(response, headers, url, actionId);
		hideProgressBar();
		switch (actionId) {
			case 402009:
				ResultData<Object> data = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
				});
				ViewUtils.showShortToast(data.getHeader().getErrorMsg());
				// The server message is toasted on every reply; only KEY_SUCCESS sets RESULT_OK
				// and closes the screen, so after a failed save the form stays open for another
				// try.
				if (data.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			break;
			case 402019:
				ResultData<Object> updateCalendar = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
				});
				ViewUtils.showShortToast(updateCalendar.getHeader().getErrorMsg());
				if (updateCalendar.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
					finish();
				}break;
		}
	}
	/**
	 * Hides the keyboard for whichever view holds focus; does nothing when no view is focused or
	 * the input service is missing.
	 */
	void hideSoftKeyboard() {
	    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (inputMethodManager != null && getCurrentFocus() != null) {
	            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
	                    .getWindowToken(), 0);
	        }
	}

}
