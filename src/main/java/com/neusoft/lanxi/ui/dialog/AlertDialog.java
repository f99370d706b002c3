/*
 * A configurable alert dialog with three layouts, chosen by the mode passed to the constructor: a
 * progress bar with one done button, a message with one button, or a message with positive and
 * negative buttons. The setters store texts that are copied into the views once, in onCreate, so
 * they take effect only when set before the first show. Clicks on the single button go to
 * OnOneButtonDialogListener and clicks on the pair go to OnDialogListener; only the negative
 * button dismisses the dialog itself.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.NumberProgressBar;

public class AlertDialog extends Dialog implements View.OnClickListener {

	private String mTitle;
	private String mPositive;
	private String mNegative;
	private String mDone;
	private String mMessage;
	//弹出框模式
	private int mDialogMode;
    private View mProgressLayout;
	private TextView mTitleTextView;
	private TextView mMessageTextView;
	private TextView mPositiveButton;
	private TextView mNegativeButton;
	private TextView mDoneButton;
	//进度条
	private NumberProgressBar mProgressBar;
	private OnDialogListener mOnDialogListener;
	private OnOneButtonDialogListener mOneButtonListener;

	private Context mContext;

	/**
	 * This constructor leaves the mode at 0, which initView treats as the two-button layout.
	 */
	public AlertDialog(Context context) {
		super(context, R.style.dialog);
	}

	public AlertDialog(Context context, int mode) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.mDialogMode = mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert);
		findView();
		setListener();
		initView();
	}

	private void findView() {
		mTitleTextView = (TextView) findViewById(R.id.dialog_title);
		mMessageTextView = (TextView) findViewById(R.id.dialog_content);
		mPositiveButton = (TextView) findViewById(R.id.positive_button);
		mNegativeButton = (TextView) findViewById(R.id.negative_button);
        mProgressLayout = findViewById(R.id.progress_layout);
        mDoneButton = (TextView) findViewById(R.id.ok_button);
	}

	private void setListener() {
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
		mDoneButton.setOnClickListener(this);
	}

	/**
	 * Mode 1 hides the message and shows progress_layout, mode 2 shows the message, and any other
	 * value such as 0 shows the two-button row; modes 1 and 2 both use the single ok_button,
	 * labelled with mDone in mode 1 and with mPositive in mode 2.
	 */
	private void initView() {
		View twoButton= findViewById(R.id.two_button_view);
		View twoView = findViewById(R.id.two_button);
		View oneView = findViewById(R.id.one_button);
		View line = findViewById(R.id.line_view);
		mTitleTextView.setText(mTitle);
		mMessageTextView.setText(mMessage);

		//1：进度条模式，2：单按钮模式，其他：双按钮模式
		if (mDialogMode == 1) {
			mMessageTextView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
			// The progress bar is looked up only in mode 1, so setProgress works only on a dialog
			// in that mode that has already been shown.
			mProgressBar = (NumberProgressBar) findViewById(R.id.update_progressbar);
			mProgressBar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
				@Override
				public void onProgressChange(int current, int max) {

				}
			});
			oneView.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			twoView.setVisibility(View.GONE);
			twoButton.setVisibility(View.GONE);
			mDoneButton.setText(mDone);
		} else if (mDialogMode == 2) {
            mMessageTextView.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
            oneView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            twoView.setVisibility(View.GONE);
			twoButton.setVisibility(View.GONE);
			mDoneButton.setText(mPositive);
        } else {
			mMessageTextView.setVisibility(View.VISIBLE);
			mProgressLayout.setVisibility(View.GONE);
			twoView.setVisibility(View.VISIBLE);
			twoButton.setVisibility(View.VISIBLE);
			oneView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			mPositiveButton.setText(mPositive);
			mNegativeButton.setText(mNegative);
		}
	}

	public void setTitleText(String title) {
		mTitle = title;
	}

	public void setMessageText(String msg) {
		mMessage = msg;
	}

	public void setPositiveText(String positive) {
		mPositive = positive;
	}

	public void setNegativeText(String Negative) {
		mNegative = Negative;
	}

	public void setDoneText(String done) {
		mDone = done;
	}

	/**
	 * Forwards the value to the NumberProgressBar found during onCreate in progress mode.
	 */
	public void setProgress(int progress) {
		mProgressBar.setProgress(progress);
	}

	/**
	 * ok_button reaches mOneButtonListener and the pair reaches mOnDialogListener, so the listener
	 * that matches the mode must be set before a click; the negative button runs its callback and
	 * then dismisses, while the other two leave dismissing to the callback.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok_button:
				mOneButtonListener.onPositiveButton();
				break;
			case R.id.negative_button:
				mOnDialogListener.onNegativeButton();
				dismiss();
				break;
			case R.id.positive_button:
				mOnDialogListener.onPositiveButton();
				break;
			default:
				break;
		}
	}

	public interface OnDialogListener {
		void onPositiveButton();

		void onNegativeButton();
	}

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}

	public interface OnOneButtonDialogListener {
		void onPositiveButton();
	}

	public void setOnOneButtonDialogListener(OnOneButtonDialogListener onOneButtonDialogListener) {
		this.mOneButtonListener = onOneButtonDialogListener;
	}

	public interface OnDateTimeSetListener {
		void onDateTimeSet(int year, int month, int day);
	}
}
