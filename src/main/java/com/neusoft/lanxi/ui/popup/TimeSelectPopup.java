/*
 * Shows a popup with date, hour and quarter-hour wheels for picking a future moment, and dims the
 * host activity's window while it is open. The selection is held in the fields selectYear to
 * selectMinute. initView seeds them with the current time, and the wheel listeners update them
 * through changeDate and changeTime. The hour and minute lists are rebuilt on every date or hour
 * change: for today they start near the current hour and leave out past quarters, and for any
 * other day they hold every hour and quarter. On confirm, the chosen time is reported only if it
 * lies after now, and a hidden minute wheel reports the present moment instead.
 */
package com.neusoft.lanxi.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.wheel.DateObject;
import com.neusoft.lanxi.common.widget.wheel.WheelView;
import com.neusoft.lanxi.ui.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeSelectPopup extends PopupWindow implements View.OnClickListener {
	private Activity mContext;
	private WheelView mDateWheel;
	private ArrayList<DateObject> mDateList;
	private WheelView mHourWheel;
	private ArrayList<DateObject> mHourList;
	private WheelView mMinuteWheel;
	private ArrayList<DateObject> mMinuteList;

	/**
	 * Working calendar. The wheel listeners write single fields into it, and onClick overwrites
	 * all of its fields from the select values before it reads the millis.
	 */
	private Calendar mCalendar;
	private Button mNegativeButton;
	private Button mPositiveButton;
	private OnTimeChangeListener mOnTimeChangeListener;
	private ArrayList<String> yearList;
	private ArrayList<String> monthList;
	private ArrayList<String> dayList;
	private int selectYear;
	/**
	 * Zero-based like Calendar.MONTH, so that isSelectedToday can compare it directly with the
	 * clock.
	 */
	private int selectMonth;
	private int selectDay;
	private int selectHour;
	private int selectMinute;

	/**
	 * Scratch reference reused by every loop that builds a list. It holds only the last object
	 * built and carries no state between calls.
	 */
	private DateObject dateObject;

	public TimeSelectPopup(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View interalView = inflater
				.inflate(R.layout.popup_wheel_time, null);
		mContext = context;
		mCalendar = Calendar.getInstance();
		setContentView(interalView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		// 设置弹出窗体的背景
		setBackgroundDrawable(context.getResources().getDrawable(
				android.R.color.transparent));
		setAnimationStyle(R.style.popupAnimation);
		// Order matters: initView finds the wheels that adjustView, initDate and initTime then
		// configure. setListener runs last and attaches again the wheel listeners that initDate
		// and initTime already set.
		initView(interalView);
		adjustView(context);
		initDate(context);
		initTime(context);
		setListener();
	}

	private void initView(View view) {

		// Seeding the selection with today's date makes isSelectedToday true until the date wheel
		// changes.
		selectYear = Calendar.getInstance().get(Calendar.YEAR);
		selectMonth = Calendar.getInstance().get(Calendar.MONTH);
		selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		selectMinute = Calendar.getInstance().get(Calendar.MINUTE);
		selectHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		mDateWheel = (WheelView) view.findViewById(R.id.date_wheelview);
		mHourWheel = (WheelView) view.findViewById(R.id.hour_wheelview);
		mMinuteWheel = (WheelView) view.findViewById(R.id.minute_wheelview);
		mPositiveButton = (Button) view.findViewById(R.id.positive_button);
		mNegativeButton = (Button) view.findViewById(R.id.negative_button);

	}

	private void initDate(Context context) {

		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// 年
		yearList = new ArrayList<String>();
		for (int i = year; i < year + 100; i++) {
			String theYear = i + "年";
			yearList.add(theYear);
		}
		mDateWheel.setVisibleItems(3);
		mDateWheel.setCyclic(false);

		mDateWheel.setOnWheelChangedListener(onDataWheelListener);
	}

	private void initTime(Context context) {
		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
		mHourList = new ArrayList<DateObject>();
		mMinuteList = new ArrayList<DateObject>();
		int handleHour = currentHour;
		// From minute 45 on no quarter slot is left in this hour, so hours start at the next one.
		// For example, 14:50 gives handleHour 15.
		if (currentMinute >= 45) {
			handleHour = currentHour + 1;
		}
		// Starts at i = -1, so the first entry is built with handleHour - 1 and the loop runs 25 -
		// handleHour times. At 14:20 handleHour is 14 and the entries are built with hours 13 to
		// 23. At 23:50 handleHour is 24, so only the entry built with 23 is left.
		for (int i = -1; i < 24 - handleHour; i++) {
			dateObject = new DateObject(handleHour + i, i, true);
			mHourList.add(dateObject);
		}
		mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));
		mHourWheel.setVisibleItems(3);
		mHourWheel.setCyclic(false);
		mHourWheel.setOnWheelChangedListener(onHourWheelListener);
		for (int i = 0; i < 4; i++) {
			// Keeps only the quarters after the current minute, or all four from minute 45 on. For
			// example, 14:20 gives 30 and 45, and 14:50 gives 0, 15, 30 and 45.
			if ((i * 15 > currentMinute) || (currentMinute >= 45)) {
				dateObject = new DateObject(-1, i * 15, false);
				mMinuteList.add(dateObject);
			}
		}
		mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
		mMinuteWheel.setVisibleItems(3);
		mMinuteWheel.setCyclic(false);
		mMinuteWheel.setOnWheelChangedListener(onMinuteWheelListener);
	}

	private void setListener() {

		mDateWheel.setOnWheelChangedListener(onDataWheelListener);
		mHourWheel.setOnWheelChangedListener(onHourWheelListener);
		mMinuteWheel.setOnWheelChangedListener(onMinuteWheelListener);
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);

	}

	private void adjustView(Context context) {

		int fontSize = adjustFontSize(context);
		mDateWheel.TEXT_SIZE = fontSize;
		mHourWheel.TEXT_SIZE = fontSize;
		mMinuteWheel.TEXT_SIZE = fontSize;
	}

	private final WheelView.OnWheelChangedListener onDataWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {

			mCalendar.set(Calendar.DAY_OF_MONTH, newValue);
			// changeDate runs before isSelectedToday so that the check sees the newly picked date.
			changeDate();

			// A selected date equal to today gets the restricted hour list. Any
			// other day gets hours 0 to 23 and all four quarters.
			if (isSelectedToday()) {
				int handleHour = Calendar.getInstance().get(
						Calendar.HOUR_OF_DAY);
				int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
				if (currentMinute >= 45) {
					handleHour = handleHour + 1;
				}
				mHourList.clear();
				for (int i = -1; i < 24 - handleHour; i++) {
					dateObject = new DateObject(handleHour + i, i, true);
					mHourList.add(dateObject);
				}
				mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));

				// For today the first hour entry stands for the present moment, so the minute
				// wheel is hidden. onClick reads that hidden state as "now".
				if (mHourWheel.getCurrentItem() == 0) {
					mMinuteWheel.setVisibility(View.INVISIBLE);
				}
			} else {
				mHourList.clear();
				for (int i = 0; i < 24; i++) {
					dateObject = new DateObject(i, i, true);
					mHourList.add(dateObject);
				}
				mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));
				mMinuteList.clear();
				mMinuteWheel.setVisibility(View.VISIBLE);
				for (int i = 0; i < 4; i++) {
					dateObject = new DateObject(-1, i * 15, false);
					mMinuteList.add(dateObject);
				}
				mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));

			}
			// The hour wheel goes back to its first entry after every date change. changeTime then
			// reloads selectHour and selectMinute from the rebuilt lists.
			mHourWheel.setCurrentItem(0);
			changeTime();
		}
	};

	private final WheelView.OnWheelChangedListener onHourWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mCalendar.set(Calendar.HOUR_OF_DAY, newValue);
			changeTime();

			// For today, hour entry 0 hides the minute wheel. Entry 1 keeps only the quarters
			// after the current minute, and later entries get all four. For example, at 14:20
			// entry 1 offers 30 and 45.
			if (isSelectedToday()) {

				if (mHourWheel.getCurrentItem() == 0) {
					mMinuteWheel.setVisibility(View.INVISIBLE);
					// Set after changeTime, so the current minute replaces the value that was read
					// from the hidden minute wheel.
					selectMinute = Calendar.getInstance().get(Calendar.MINUTE);
				} else if(mHourWheel.getCurrentItem() == 1) {
					mMinuteWheel.setVisibility(View.VISIBLE);
					mMinuteList.clear();
					int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
					for (int i = 0; i < 4; i++) {
						if((i * 15 > currentMinute)||(currentMinute>=45)){
							dateObject = new DateObject(-1, i * 15, false);
							mMinuteList.add(dateObject);
						}
					}
					mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
				} else {
					
					mMinuteWheel.setVisibility(View.VISIBLE);
					mMinuteList.clear();
					for (int i = 0; i < 4; i++) {
						dateObject = new DateObject(-1, i * 15, false);
						mMinuteList.add(dateObject);
					}
					mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
				}
			} else {
				mMinuteWheel.setVisibility(View.VISIBLE);
				mMinuteList.clear();
				for (int i = 0; i < 4; i++) {
					dateObject = new DateObject(-1, i * 15, false);
					mMinuteList.add(dateObject);
				}
				mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
			}
		}
	};

	private final WheelView.OnWheelChangedListener onMinuteWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Writes the wheel index rather than the quarter value. This is harmless because
			// onClick sets MINUTE again from selectMinute, which changeTime takes from the list.
			mCalendar.set(Calendar.MINUTE, newValue);
			changeTime();
		}
	};

	/**
	 * Reads the clock on every call, so the result follows the date at the moment of the check
	 * rather than the date when the popup was built.
	 */
	private boolean isSelectedToday() {
		Calendar now = Calendar.getInstance();
		return selectYear == now.get(Calendar.YEAR)
				&& selectMonth == now.get(Calendar.MONTH)
				&& selectDay == now.get(Calendar.DAY_OF_MONTH);
	}

	private void changeDate() {

		selectYear = mDateList.get(mDateWheel.getCurrentItem()).getYear();
		// Shifts the date object's month down by one to match the zero-based selectMonth.
		selectMonth = mDateList.get(mDateWheel.getCurrentItem()).getMonth() - 1;
		selectDay = mDateList.get(mDateWheel.getCurrentItem()).getDay();
	}

	private void changeTime() {

		// Both lists are indexed by wheel position, so each wheel's adapter must be built from the
		// same list object that is read here.
		selectHour = mHourList.get(mHourWheel.getCurrentItem()).getHour();
		selectMinute = mMinuteList.get(mMinuteWheel.getCurrentItem())
				.getMinute();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		WindowManager.LayoutParams params = mContext.getWindow()
				.getAttributes();
		params.alpha = 0.5f;
		mContext.getWindow().setAttributes(params);
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {
		WindowManager.LayoutParams params = mContext.getWindow()
				.getAttributes();
		params.alpha = 1f;
		mContext.getWindow().setAttributes(params);
		super.dismiss();
	}

	/**
	 * Same width-to-size table as in DataSelectPopup. For example, a width of 1080 px gives 55.
	 */
	public static int adjustFontSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		if (screenWidth <= (240)) {
			return 18;
		} else if (screenWidth <= (320)) {
			return 20;
		} else if (screenWidth <= (480)) {
			return 24;
		} else if (screenWidth <= (540)) {
			return 36;
		} else if (screenWidth <= (800)) {
			return 40;
		} else {
			return 55;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.positive_button:
				// Seconds are set to zero, but the milliseconds keep whatever the calendar held,
				// so the compared millis can exceed the whole minute by up to 999.
				mCalendar.set(selectYear, selectMonth, selectDay, selectHour,
						selectMinute, 0);
				// A hidden minute wheel means the "now" entry was picked. The current time is then
				// formatted and the at_present string is passed as the label.
				if (mMinuteWheel.getVisibility() == View.INVISIBLE) {
					String timeStr = CommUtils.getMillisSecsDate(
							CommUtils.getCurrentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
					mOnTimeChangeListener.onTimeChange(timeStr, selectHour,
							mContext.getResources().getString(R.string.at_present));
				} else {

					// Only a moment strictly after now reaches the listener. Otherwise a toast is
					// shown and the listener is not called.
					if (mCalendar.getTimeInMillis() > CommUtils
							.getCurrentTimeMillis()) {

						String timeStr = CommUtils.getMillisSecsDate(
								mCalendar.getTimeInMillis(),
								"yyyy-MM-dd HH:mm:ss");
						mOnTimeChangeListener.onTimeChange(timeStr,
								selectHour, CommUtils
										.getFormatTime(mCalendar
												.getTimeInMillis()));
					} else {
						ViewUtils.showShortToast(mContext.getResources().getString(R.string.shoulde_not_pickup_now));
					}
				}
				// The popup closes in all three confirm outcomes, including the rejected one.
				dismiss();
				break;
			case R.id.negative_button:
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Must be set before confirm is tapped, because onClick calls the listener without a null
	 * check.
	 */
	public void setOnTimeChangeListener(OnTimeChangeListener listener) {
		this.mOnTimeChangeListener = listener;
	}

	public interface OnTimeChangeListener {
		/**
		 * setHour receives selectHour. label is either the at_present string or the time formatted
		 * by CommUtils.getFormatTime.
		 */
		void onTimeChange(String timeStr, int setHour, String label);
	}

}
