/*
 * Builds a dialog on the layout dialog_version whose shape depends on the mode given at
 * construction. UPDATE_DIALOG shows a progress area and a single done button, TIPMESSAGE_DIALOG
 * shows the message with a single button, and any other value shows the message with two buttons.
 * The setters buffer text until onCreate, which finds the views, wires all three buttons and lets
 * initView show or hide the groups for the mode. The single button reports to
 * OnOneButtonDialogListener and the two buttons report to OnDialogListener.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class TipDialog extends Dialog implements View.OnClickListener {

	// Context上下文
	private Context mContext;

	// 内容标题
	private TextView mTitleTextView;

	// 内容
	private TextView mMessageTextView;
	private TextView mMessageTextView1;
	// 是
	private TextView mPositiveButton;

	// 否
	private TextView mNegativeButton;

	// 完成
	private Button mDoneButton;

	private String mTitle;

	private String mPositive;

	private String mNegative;

	private String mDone;

	private String mMessage;

	// 进度条相关
	private View mProgressLayout;

	private TextView mProgressText;

	private ProgressBar mProgressBar;

	// 监听
	private OnDialogListener mOnDialogListener;

	// 监听
	private OnOneButtonDialogListener mOneButtonListener;

	/**
	 * These mode values are read in initView. Any other mode, including the default 0, gives the
	 * two-button layout.
	 */
	public static final int UPDATE_DIALOG = 1;
	
	public static final int TIPMESSAGE_DIALOG = 2;

	/**
	 * Set only at construction and read only by initView.
	 */
	private int mDialogMode;

	/**
	 * 参单创建dialog
	 * 
	 * @param context
	 * @param dialogMode
	 */
	public TipDialog(Context context, int dialogMode) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.mDialogMode = dialogMode;
	}

	/**
	 * Leaves mDialogMode at 0, so the dialog takes the two-button shape, and mContext stays null.
	 */
	public TipDialog(Context context) {
		super(context, R.style.dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化布局
		setContentView(R.layout.dialog_version);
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

		mDoneButton = (Button) findViewById(R.id.ok_button);
	}

	private void setListener() {
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
		mDoneButton.setOnClickListener(this);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// These container views are needed only by the mode switch below, which shows one button
		// group and hides the other.
		View twoButton = findViewById(R.id.two_button);
		View line = findViewById(R.id.line);
		View oneButton = findViewById(R.id.one_button);

		mTitleTextView.setText(mTitle);
		mMessageTextView.setText(mMessage);

		if (mDialogMode == UPDATE_DIALOG) {
			mMessageTextView.setVisibility(View.GONE);
			mProgressLayout.setVisibility(View.VISIBLE);

			// The progress views are looked up only in update mode, so setProgressText and
			// setProgress work only after this branch has run.
			mProgressText = (TextView) findViewById(R.id.update_progresstext);
			mProgressBar = (ProgressBar) findViewById(R.id.update_progressbar);

			oneButton.setVisibility(View.VISIBLE);
			twoButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			mDoneButton.setText(mDone);
		} else if (mDialogMode == TIPMESSAGE_DIALOG) {
			mMessageTextView.setVisibility(View.VISIBLE);
			mProgressLayout.setVisibility(View.GONE);

			oneButton.setVisibility(View.VISIBLE);
			twoButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			// In tip mode the single button shows the positive text, not the done text. For
			// example, setPositiveText("OK") labels ok_button "OK".
			mDoneButton.setText(mPositive);
		} else {
			mMessageTextView.setVisibility(View.VISIBLE);
			mProgressLayout.setVisibility(View.GONE);

			twoButton.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			oneButton.setVisibility(View.GONE);
			mPositiveButton.setText(mPositive);
			mNegativeButton.setText(mNegative);
		}
	}

	/**
	 * 设置弹窗内容
	 */
	public void setTitleText(String title) {
		mTitle = title;

	}

	/**
	 * 设置弹窗内容
	 */
	public void setMessageText(String msg) {
		mMessage = msg;
	}

	/**
	 * 设置左按钮显示内容
	 */
	public void setPositiveText(String text) {
		mPositive = text;
	}

	public void setNegativeText(String text) {
		mNegative = text;
	}

	public void setDoneText(String text) {
		mDone = text;
	}

	/**
	 * Requires onCreate to have run in UPDATE_DIALOG mode, because mProgressText is assigned only
	 * there.
	 */
	public void setProgressText(String text) {
		mProgressText.setText(text);
	}

	/**
	 * Has the same precondition as setProgressText. The value goes straight to the ProgressBar,
	 * whose range is 0 to 100 unless the layout sets another maximum.
	 */
	public void setProgress(int progress) {
		mProgressBar.setProgress(progress);
	}

	/**
	 * 弹窗监听事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.ok_button:
				// The single button does not dismiss the dialog, so the one-button listener must
				// do so. That listener must also be set before the button is pressed.
				mOneButtonListener.onPositiveButton();
				break;
			case R.id.positive_button:
				mOnDialogListener.onPositiveButton();
				// The positive button closes the dialog after its callback runs. The negative
				// button leaves the dialog open for its listener to handle.
				this.dismiss();
				break;
			case R.id.negative_button:
				mOnDialogListener.onNegativeButton();

				break;
		}
	}

	/**
	 * 设置接口，再另一个窗体中实现
	 */
	public void setOnDialogListener(OnDialogListener listener) {

		mOnDialogListener = listener;
	}

	public void setOnOneButtonDialogListener(OnOneButtonDialogListener listener) {

		mOneButtonListener = listener;
	}

	public interface OnOneButtonDialogListener {
		public void onPositiveButton();
	}

	public interface OnDialogListener {
		public void onPositiveButton();

		public void onNegativeButton();
	}

	public interface OnDateTimeSetListener {
		public void onDateTimeSet(int year, int month, int day);
	}
}
