/*
 * A two-button dialog built from dialog_cancel_follow, whose title and Button labels come from
 * setters called before the first show. onCreate finds the views, wires the clicks and copies the
 * texts, and each click is passed to the OnDialogListener together with the dialog.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class CancelFollowDialog extends Dialog implements View.OnClickListener {

	public CancelFollowDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	private String mTitle;
	private String mPositive;
	private String mNegative;

	private TextView mTitleTextView;
	private Button mPositiveButton;
	private Button mNegativeButton;

	private OnDialogListener mOnDialogListener;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_follow);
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

	/**
	 * The ids carry the _two suffix used by this layout, and the buttons are cast to Button rather
	 * than TextView.
	 */
	private void findView() {
		mTitleTextView = (TextView) findViewById(R.id.content_tv_two);
		mPositiveButton = (Button) findViewById(R.id.positive_btn_two);
		mNegativeButton = (Button) findViewById(R.id.negative_btn_two);
	}

	public static interface OnDialogListener {
		void onPositiveButton(Dialog dialog);

		void onNegativeButton(Dialog dialog);
	}

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}



	/**
	 * The switch matches the same _two ids, so the callbacks fire only for those two buttons;
	 * neither branch closes the dialog, which leaves that to the listener, and the listener must
	 * be set first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.negative_btn_two:
				mOnDialogListener.onNegativeButton(this);
				break;
			case R.id.positive_btn_two:
				mOnDialogListener.onPositiveButton(this);
				break;

		}

	}


}
