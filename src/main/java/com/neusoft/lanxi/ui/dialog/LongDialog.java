/*
 * Follows the same two-button confirm pattern on the layout long_dialog: the message goes into
 * dialog01, the positive label into dia_btn1 and the negative label into dia_btn2. The setters
 * buffer the values in fields, and onCreate applies them once. After that, clicks are routed by id
 * to the matching OnDialogListener method.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class LongDialog extends Dialog implements View.OnClickListener {

	// Context上下文
	private Context mContext;

	// 内容标题
	private TextView mTitleTextView;

	// 是
	private Button mPositiveButton;

	// 否
	private Button mNegativeButton;

	/**
	 * Buffered until onCreate, so a later setTitleText call does not update the visible text.
	 */
	private String mTitle;

	private String mPositive;

	private String mNegative;

	// 监听
	private OnDialogListener mOnDialogListener;

	/**
	 * 参单创建dialog
	 * 
	 * @param context
	 */
	public LongDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化布局
		setContentView(R.layout.long_dialog);
		// Views are looked up before listeners are attached and text is set, because both of those
		// steps use them.
		findView();
		setListener();
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {

		mTitleTextView.setText(mTitle);

		mPositiveButton.setText(mPositive);

		mNegativeButton.setText(mNegative);
	}

	/**
	 * 设置弹窗内容
	 */
	public void setTitleText(String title) {
		mTitle = title;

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

	/**
	 * 弹窗监听事件
	 */
	private void setListener() {

		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
	}

	private void findView() {

		mTitleTextView = (TextView) findViewById(R.id.dialog01);

		mPositiveButton = (Button) findViewById(R.id.dia_btn1);
		mNegativeButton = (Button) findViewById(R.id.dia_btn2);
	}

	/**
	 * 设置接口，再另一个窗体中实现
	 */
	public void setOnDialogListener(OnDialogListener listener) {

		mOnDialogListener = listener;
	}

	public interface OnDialogListener {
		public void onPositiveButton(Dialog dialog);

		public void onNegativeButton(Dialog dialog);
	}

	@Override
	public void onClick(View v) {
		// dia_btn2 maps to the negative callback and dia_btn1 to the positive one. The dialog
		// stays open, so the listener receives it in order to dismiss it. A listener must be set
		// before any click.
		int id = v.getId();
		switch (id) {
			case R.id.dia_btn2:
				mOnDialogListener.onNegativeButton(this);
				break;
			case R.id.dia_btn1:
				mOnDialogListener.onPositiveButton(this);
				break;
		}
	}
}
