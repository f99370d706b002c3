/*
 * Shows a popup with one non-cyclic wheel of strings plus cancel and confirm buttons, and dims the
 * host activity's window while it is open. The caller passes the strings to setListData and a
 * listener to setOnDataSelectListener. Each wheel move stores the new index in currPosition and
 * reports it through onDataSelect. Confirm looks that index up in the stored list, passes the
 * index and the string to onPositiveButton, and then closes the popup. Window alpha goes to 0.5 in
 * showAtLocation and back to 1 in dismiss, and the outside taps that the popup accepts also close
 * it through the overridden dismiss.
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
import com.neusoft.lanxi.common.widget.wheel.StringWheelAdapter;
import com.neusoft.lanxi.common.widget.wheel.WheelView;

import java.util.List;

public class DataSelectPopup extends PopupWindow implements View.OnClickListener {
	/**
	 * Typed as Activity rather than Context because showAtLocation and dismiss change the
	 * attributes of its window.
	 */
	private Activity mContext;
	private WheelView dataWheelView;
	private Button mNegativeButton;
	private Button mPositiveButton;
	private OnDataSelectListener mOnDataSelectListener;
	/**
	 * Index into mListData used by confirm: either the last index reported by the wheel listener
	 * or the wheel's current item when setListData ran.
	 */
	private int currPosition;
	private List<String> mListData;

	public DataSelectPopup(Activity context) {
		super(context);
		View interalView = LayoutInflater.from(context).inflate(
				R.layout.popup_wheel_data, null);
		setContentView(interalView);
		mContext = context;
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
		// Order matters: initView must run first, because adjustView and setListener use the wheel
		// and buttons that it looks up.
		initView(interalView);
		adjustView(context);
		setListener();
	}

	private void adjustView(Context context) {
		int fontSize = adjustFontSize(context);
		dataWheelView.TEXT_SIZE = fontSize;
	}

	private void initView(View view) {
		mNegativeButton = (Button) view.findViewById(R.id.negative_button);
		mPositiveButton = (Button) view.findViewById(R.id.positive_button);
		dataWheelView = (WheelView) view.findViewById(R.id.data_wheelview);

	}

	/**
	 * Must be called before the popup is shown. currPosition is read again from the wheel so that
	 * a confirm with no scrolling returns the item the wheel shows.
	 */
	public void setListData(List<String> listData) {
		this.mListData = listData;
		dataWheelView.setAdapter(new StringWheelAdapter(listData));
		currPosition = dataWheelView.getCurrentItem();
		dataWheelView.setVisibleItems(3);
		dataWheelView.setCyclic(false);
	}

	private void setListener() {

		dataWheelView.setOnWheelChangedListener(onDataWheelListener);
		mNegativeButton.setOnClickListener(this);
		mPositiveButton.setOnClickListener(this);

	}

	private final WheelView.OnWheelChangedListener onDataWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			currPosition = newValue;
			if (mOnDataSelectListener != null) {
				mOnDataSelectListener.onDataSelect(newValue);
			}

		}
	};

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
	 * Screen width in pixels maps to wheel text size, with thresholds checked from the smallest
	 * up. Bounds are inclusive, so 480 gives 24 and 481 gives 36, and any width over 800 gives 55.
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
				// The list checks stop get from running before setListData or on an empty list.
				// The popup closes in either case.
				if(mOnDataSelectListener!=null&&mListData!=null&&mListData.size()>0){
					String valueStr = mListData.get(currPosition);
					mOnDataSelectListener.onPositiveButton(currPosition, valueStr);
				}
				dismiss();
				break;
			case R.id.negative_button:
				dismiss();
				break;
			default:
				break;
		}
	}

	public void setOnDataSelectListener(OnDataSelectListener listener) {
		this.mOnDataSelectListener = listener;
	}

	public interface OnDataSelectListener {
		void onPositiveButton(int position, String value);

		void onDataSelect(int position);
	}

}
