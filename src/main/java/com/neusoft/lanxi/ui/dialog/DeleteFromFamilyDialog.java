/*
 * Shows a confirmation dialog with a message and two buttons, styled by R.style.dialog, and passes
 * each button press to an OnDialogListener that the caller supplies. Callers set the message, the
 * button labels and the listener first. onCreate then inflates the layout, finds the views, wires
 * the clicks to this dialog and copies the stored strings into the views. Strings set after the
 * first show are not displayed, because only onCreate copies them.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class DeleteFromFamilyDialog extends Dialog implements View.OnClickListener{

	//Context上下文
	private Context mContext;
	
	//内容标题
	private TextView mTitleTextView;
	
	//是
	private Button mPositiveButton;
	
	//否
	private Button mNegativeButton;
	
	/**
	 * Held until initView copies it into the content_tv view; if it is null, the view shows no
	 * text.
	 */
	private String mTitle;
	
	private String mPositive;
	
	private String mNegative;
	
	//监听
    private OnDialogListener mOnDialogListener;

	public DeleteFromFamilyDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		//初始化布局
        setContentView(R.layout.delete_from_family_dialog);
        // Views must be found first, because setListener and initView both use the fields this
        // step assigns.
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

    	mTitleTextView = (TextView) findViewById(R.id.content_tv);

        mPositiveButton = (Button) findViewById(R.id.positive_btn);
        mNegativeButton = (Button) findViewById(R.id.negative_btn);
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
        // Clicks are told apart by view id. The dialog is not dismissed here, so the listener
        // receives this dialog and decides whether to close it.
        int id = v.getId();
        switch (id) {
            case R.id.negative_btn:
                // A listener must be set through setOnDialogListener before any click, because it
                // is called without a check.
                mOnDialogListener.onNegativeButton(this);
                break;
            case R.id.positive_btn:
                mOnDialogListener.onPositiveButton(this);
                break;
        }
	}
}
