/*
 * Lets a vertical scroll container give up touch sequences that move more sideways than up and
 * down, so a horizontally scrolling child keeps them. It sums the absolute x and y travel since
 * the finger went down and compares the totals on each move.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截垂直移动事件，由ScrollView自身处理垂直滚动
 */
public class MyScrollViewOnlyVertical extends ScrollView {

	/**
	 * Travel totals and the last touch position, reset on each ACTION_DOWN.
	 */
	private float xDistance, yDistance, xLast, yLast;

	public MyScrollViewOnlyVertical(Context context) {
		super(context);
	}

	public MyScrollViewOnlyVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollViewOnlyVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			intercept = super.onInterceptTouchEvent(ev);
			break;

		case MotionEvent.ACTION_MOVE:
			// Mostly horizontal drags are left to children; otherwise ScrollView decides.
			final float curX = ev.getX();
			final float curY = ev.getY();
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			// Totals are compared rather than the latest step, so a drag that starts sideways
			// stays with the child until vertical travel catches up.
			if (xDistance > yDistance) {
				intercept = false;
			} else {
				intercept = super.onInterceptTouchEvent(ev);
			}
			break;

		default:
			intercept = super.onInterceptTouchEvent(ev);
			break;
		}
		return intercept;
	}
}
