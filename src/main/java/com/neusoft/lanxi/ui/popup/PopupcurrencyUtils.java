/*
 * Shows a full-screen popup with a title and two tappable text items over a partly transparent
 * background, and reports taps as positions to one OnItemClickListener. Tapping tv_min reports 0
 * and tapping cancle reports 1. The title view has no click listener. The setters fill in the
 * three texts after construction, and onClick does not close the popup, so the listener's owner
 * has to call dismiss.
 */
package com.neusoft.lanxi.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;

public class PopupcurrencyUtils extends PopupWindow implements View.OnClickListener {

	/**
	 * These views belong to each instance, so the setters act on the views of this instance.
	 */
	private TextView up, min, cancle;
	private Context mContext;
	private static int clickId;
	private static String mTitle;
	private static String mPositive;
	private static String mNegative;
	private static ImageChooseUtils mImageChooseUtils = new ImageChooseUtils();
	private Button mNegativeButton;//取消
	private Button mPositiveButton;
	private OnItemClickListener mItemClickListener;

	/**
	 * Must be called before any tap, because onClick calls this listener without a null check.
	 */
	public void setmItemClickListener(OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public PopupcurrencyUtils(Context context) {
		super(context);
		View interalView = LayoutInflater.from(context).inflate(
				R.layout.popup_currency, null, false);
		setContentView(interalView);
		mContext = context;
		setContentView(interalView);
		// 获取控件
		up = (TextView) interalView.findViewById(R.id.take_up);
		min = (TextView) interalView.findViewById(R.id.tv_min);
		cancle = (TextView) interalView.findViewById(R.id.cancle);
		// 设置按钮监听
		min.setOnClickListener(this);
		cancle.setOnClickListener(this);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Sets the background of the layout's root to alpha 150 out of 255. The layout must define
		// a background, otherwise getBackground returns null.
		interalView.getBackground().setAlpha(150);
		// 设置弹出窗体可点击
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹出窗体的背景
		setBackgroundDrawable(new BitmapDrawable());

		setAnimationStyle(R.style.popupAnimation);
	}

	public void setTitleText(String text) {
		up.setText(text);
	}

	public void setPositiveText(String text) {
		min.setText(text);
	}

	public void setNegativeText(String text) {
		cancle.setText(text);
	}


	/**
	 * Positions are fixed by view id rather than by order in the layout: tv_min is 0 and cancle is
	 * 1.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.tv_min:
				mItemClickListener.onItemClick(0);
				break;
			case R.id.cancle:
				mItemClickListener.onItemClick(1);
				break;
			default:
				break;
		}
	}


	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
