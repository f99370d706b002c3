/*
 * A two-button confirmation dialog built from dialog_alert_select: title and button texts set
 * before the first show are copied into the views in onCreate, and a click on either button is
 * passed to the OnDialogListener together with the dialog itself.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class CallnumberDialog extends Dialog implements View.OnClickListener{
	public CallnumberDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	private String mTitle;
	private String mPositive;
	private String mNegative;

	private TextView mTitleTextView;
	private TextView mPositiveButton;
	private TextView mNegativeButton;

	private OnDialogListener mOnDialogListener;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert_select);
		findView();
		setListener();
		initView();
	}

	/**
	 * Runs after findView, since the TextView fields are null until then; a setter called after
	 * the dialog has been created does not change the views.
	 */
	private void initView() {
		mTitleTextView.setText(mTitle);
		mPositiveButton.setText(mPositive);
		mNegativeButton.setText(mNegative);
	}

	public void setTitleText(String title) {
		mTitle = title;
	}

	public void setPositiveText(String positive) {
		mPositive = positive;
	}

	public void setNegativeText(String Negative) {
		mNegative = Negative;
	}

	private void setListener() {
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
	}

	private void findView() {
		mTitleTextView = (TextView) findViewById(R.id.content_tv);
		mPositiveButton = (TextView) findViewById(R.id.positive_btn);
		mNegativeButton = (TextView) findViewById(R.id.negative_btn);
	}

	/**
	 * The dialog is passed in so the caller can dismiss it.
	 */
	public static interface OnDialogListener {
		void onPositiveButton(Dialog dialog);

		void onNegativeButton(Dialog dialog);
	}

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}



	/**
	 * Neither button closes the dialog here, and a listener must be registered before a click.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.negative_btn:
				mOnDialogListener.onNegativeButton(this);
				break;
			case R.id.positive_btn:
				mOnDialogListener.onPositiveButton(this);
				break;

		}

	}

}
