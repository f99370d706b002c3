/*
 * A two-button prompt dialog: callers store the title and button text through the setters before
 * showing it, and onCreate inflates the layout, binds the views and copies those strings in. Taps
 * on either button go to the registered listener along with the dialog itself.
 */
package com.hyphenate.easeui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class MakePhoneDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private String mTitle;
	private String mPositive;
	private String mNegative;
	private TextView mTitleTextView;
	private TextView mPositiveButton;
	private TextView mNegativeButton;
	private OnDialogListener mOnDialogListener;

	public MakePhoneDialog(Context context) {
		super(context, R.style.ease_dialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_phone_dialog);
		// The views must be bound first, because setListener and initView both use the fields
		// filled here.
		findView();
		setListener();
		initView();
	}

	private void initView() {
		mTitleTextView.setText(mTitle);
		mPositiveButton.setText(mPositive);
		mNegativeButton.setText(mNegative);
	}

	/**
	 * Call this before the dialog is first shown, because the stored text reaches the view only in
	 * initView during onCreate.
	 */
	public void setTitleText(String title) {
		mTitle = title;
	}

	public void setPositiveText(String text) {
		mPositive = text;
	}

	public void setNegativeText(String text) {
		mNegative = text;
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

	public void setOnDialogListener(OnDialogListener listener) {
		mOnDialogListener = listener;
	}

	@Override
	public void onClick(View v) {
		// A listener must be set before a button is tapped. Taps on other views are ignored.
		int id = v.getId();
		if (R.id.positive_btn == id) {
			mOnDialogListener.onPositiveButton(this);
		} else if (R.id.negative_btn == id) {
			mOnDialogListener.onNegativeButton(this);
		}
	}

	public interface OnDialogListener {
		void onPositiveButton(Dialog dialog);

		void onNegativeButton(Dialog dialog);
	}
}
