/*
 * Shows one page per ClockRangeData, each holding a radial time picker, and turns the picker's
 * chosen value into a one-hour meal time range for a listener. instantiateItem inflates a page,
 * sets up the picker from the item's times, colour and editable flag, and adds the page to the
 * container; destroyItem removes it again. When the picker reports a value, the range is centred
 * on that value and shifted into 24-hour hours by morning, noon or night. It is then passed on
 * with a "00" or "30" minute string. setData swaps the list, and the overridden
 * notifyDataSetChanged and getItemPosition make existing pages be rebuilt.
 */
package com.neusoft.lanxi.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.radialpicker.RadialPickerLayout;
import com.neusoft.lanxi.model.ClockRangeData;

import java.util.List;

public class ClockPagerAdapter extends PagerAdapter {

	private Context mContext = null;

	private List<ClockRangeData> pagerData = null;

	/**
	 * Counts the getItemPosition calls that must still answer POSITION_NONE after the last data
	 * change.
	 */
	private int mChildCount = 0;

	private OnTimeIntervalChangeListener mOnTimeIntervalChangeListener;

	public ClockPagerAdapter(Context context, List<ClockRangeData> data) {
		mContext = context;
		pagerData = data;
	}

	@Override
	public int getCount() {
		int len = 0;
		if (pagerData != null) {
			len = pagerData.size();
		}
		return len;
	}

	/**
	 * Answering POSITION_NONE for the first getCount() calls after a refresh makes the ViewPager
	 * destroy and re-create those pages, so they show the new data even at an unchanged position.
	 */
	@Override
	public int getItemPosition(Object object) {
		// 数据刷新后强制重建已有页面
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public void notifyDataSetChanged() {
		// The counter is set before the super call because that call triggers the getItemPosition
		// queries that use it up.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		final ClockRangeData clockData = pagerData.get(position);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_eat_clock, null);
		final RadialPickerLayout radialPicker = (RadialPickerLayout) view
				.findViewById(R.id.radial_picker);
		// getThemeColor must be a colour resource id; it is resolved here to a colour value.
		int color = mContext.getResources().getColor(clockData.getThemeColor());
		radialPicker.initialize(mContext, clockData.getInitTime(),
				clockData.getStartTime(), clockData.getEndTime(), color,
				clockData.isEditable(), true);

		radialPicker.setOnValueSelectedListener(new RadialPickerLayout.OnValueSelectedListener() {

			@Override
			public void onValueSelected(int pickerIndex, float newValue,
					boolean autoAdvance) {

				if (mOnTimeIntervalChangeListener == null) {
					return;
				}

				// The chosen value is the range's midpoint. For 7.5 the range is 7.0 to 8.0 with
				// minute "00". For 7.0 it is 6.5 to 7.5, which is cast to hours 6 and 7 with
				// minute "30".
				float startTime = newValue - 0.5f;
				float endTime = newValue + 0.5f;

				String intervalOfMinute = "00";
				// A fractional start means both ends fall on the half hour, so one minute string
				// serves start and end.
				if ((startTime % 1) != 0) {
					intervalOfMinute = "30";
				}

				float startTimeTemp = 0;
				float endTimeTemp = 0;

				// Values other than the three constants match no case, so no callback is made for
				// them.
				switch (clockData.getMornNoonNight()) {
				case ClockRangeData.MORNING:
					mOnTimeIntervalChangeListener
							.onTimeIntervalChange(
									clockData.getMornNoonNight(),
									mContext.getString(R.string.clock_range,
											(int) startTime, (int) endTime,
											intervalOfMinute));
					break;
				case ClockRangeData.NOON:
					// 中午：表盘上的下午时刻换算为 24 小时制
					if (startTime >= 0 && startTime <= 3) {
						startTimeTemp = (12 + startTime);
					} else {
						startTimeTemp = startTime;
					}

					if (endTime >= 1 && endTime <= 4) {
						endTimeTemp = (12 + endTime);
					} else {
						endTimeTemp = endTime;
					}

					mOnTimeIntervalChangeListener
							.onTimeIntervalChange(
									clockData.getMornNoonNight(),
									mContext.getString(R.string.clock_range,
											(int) startTimeTemp,
											(int) endTimeTemp, intervalOfMinute));
					break;
				case ClockRangeData.NIGHT:
					// Night hours are always shifted by 12 after truncation: a value of 7.5 gives
					// 19 and 20.
					mOnTimeIntervalChangeListener
							.onTimeIntervalChange(
									clockData.getMornNoonNight(),
									mContext.getString(R.string.clock_range,
											((int) startTime + 12),
											((int) endTime + 12),
											intervalOfMinute));
					break;
				}

			}
		});
		// The returned view is the page key that isViewFromObject compares and destroyItem
		// removes.
		container.addView(view);
		return view;
	}

	public void setData(List<ClockRangeData> data) {
		// Refreshing after the swap also resets the rebuild counter to the new list size.
		pagerData = data;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 用餐时间变化监听事件
	 * 
	 * 
	 */
	public interface OnTimeIntervalChangeListener {
		/**
		 * mornNoonNight is the item's morning, noon or night constant, and time is the formatted
		 * clock_range string.
		 */
		void onTimeIntervalChange(int mornNoonNight, String time);
	}

	/**
	 * 
	 * 功能详细描述 :设置用餐时间变化监听
	 * 
	 * @param listener
	 */
	public void setOnTimeIntervalChangeListener(
			OnTimeIntervalChangeListener listener) {
		// With a null listener, picker changes are ignored.
		mOnTimeIntervalChangeListener = listener;
	}

}
