/*
 * Spins the first child view, which must be an ImageView, one full turn every four seconds at a
 * linear rate, repeating until it is stopped. The child is fetched after inflation, and
 * startAnimation builds a new animator on each call. currentValue records the last angle, so a
 * start after pauseAnimation continues from that angle, while stopAnimation resets it to 0.
 */
package com.neusoft.lanxi.common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 提供第一个子视图旋转动画的布局
 */
@SuppressLint("NewApi")
public class RotateFrameLayout extends FrameLayout {
	public static final String TAG = "Radar";
	
	private AlphaAnimation animation2;
	private ImageView im_scan;
	private float currentValue = 0;
	private ObjectAnimator objAnim = null;

	public RotateFrameLayout(Context context) {
		super(context);

	}
	
	public RotateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public RotateFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi") 
	public void initView() {
		// Requires a first child that is an ImageView; the cast fails otherwise, and
		// onDetachedFromWindow later uses this field.
		im_scan = (ImageView) this.getChildAt(0);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@SuppressLint("NewApi") 
	public void startAnimation() {
		objAnim = ObjectAnimator.ofFloat(im_scan, "Rotation",
				new float[] { currentValue - 360, currentValue });
		objAnim.setDuration(4000);
		objAnim.setInterpolator(new LinearInterpolator());
		objAnim.setRepeatCount(ValueAnimator.INFINITE);
		objAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				currentValue = (Float) animation.getAnimatedValue();
			}
		});
		// Starting another animator on the same target and property cancels this one.
		objAnim.setAutoCancel(true);
		objAnim.start();
	}

	public void stopAnimation() {
		if (objAnim != null) {
			objAnim.end();
		}

		currentValue = 0;
	}

	@SuppressLint("NewApi") 
	public void pauseAnimation() {
		if (objAnim != null) {
			// Cancel leaves currentValue at the last angle, unlike stopAnimation.
			objAnim.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (objAnim != null) {
			objAnim.cancel();
		}
		im_scan.clearAnimation();
	}

	public boolean isRunning() {
		return objAnim != null && objAnim.isRunning();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initView();
	}
}
