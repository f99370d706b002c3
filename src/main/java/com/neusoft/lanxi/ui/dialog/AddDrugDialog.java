/*
 * A dialog with a title, an EditText for a drug name and two text buttons. The setters store texts
 * that onCreate copies into the views after inflating add_drug_dialog, so they must be called
 * before the dialog is first shown. Button clicks go to the OnDialogListener, which receives the
 * dialog itself and decides whether to dismiss it.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class AddDrugDialog extends Dialog implements View.OnClickListener {

	public AddDrugDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	private String mTitle;
	private String mPositive;
	private String mNegative;
	private String drugName;

	private TextView mTitleTextView;
	private TextView mPositiveButton;
	private TextView mNegativeButton;

	private OnDialogListener mOnDialogListener;
	private Context mContext;

	private EditText mEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_drug_dialog);
		findView();

		setListener();

		initView();
	}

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
		mEditText = (EditText) findViewById(R.id.add_drug_name_dialog);
	}

	public static interface OnDialogListener {
		void onPositiveButton(Dialog dialog);

		void onNegativeButton(Dialog dialog);
	}

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}



	/**
	 * Neither branch dismisses the dialog, and mOnDialogListener has to be set before either
	 * button can be clicked.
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

	/**
	 * Returns the text currently typed in the EditText; that view is found only when onCreate
	 * runs, so the call is valid once the dialog has been shown.
	 */
	public String getDrugName(){
		return mEditText.getText().toString();
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}
}
