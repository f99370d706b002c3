/*
 * Shows a single-button notice with a title, using the shared dialog style, and reports the button
 * press to an OnDialogListener. Callers set the title, the button label and the listener before
 * showing it. onCreate then inflates hint_dialog, finds the title and the button, wires the click
 * and copies the stored strings in. From this class, only the positive callback is ever invoked.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class HintDialog extends Dialog implements View.OnClickListener{

	//Context上下文
	private Context mContext;
	
	//内容标题
	private TextView mTitleTextView;
	
	//是
	private Button mPositiveButton;
	
	//否
	private Button mNegativeButton;
	
	/**
	 * Copied into hint_dialog_title once in initView, so later changes are not shown.
	 */
	private String mTitle;
	
	private String mPositive;
	
	private String mNegative;
	
	//监听
    private OnDialogListener mOnDialogListener;

	public HintDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		//初始化布局
        setContentView(R.layout.hint_dialog);
        // The order matters, because setListener and initView use the views that this step finds.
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

        // 此布局只有一个按钮，mNegativeButton 未初始化
        if (mNegativeButton != null) {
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
    }

    private void findView() {

    	mTitleTextView = (TextView) findViewById(R.id.hint_dialog_title);
    	
        mPositiveButton = (Button) findViewById(R.id.hintdialog_btn1);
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
        // Only hintdialog_btn1 is matched, and other ids fall through silently. The listener must
        // be set before the button is pressed, and the dialog stays open unless the listener
        // dismisses it.
        int id = v.getId();
        switch (id) {
            case R.id.hintdialog_btn1:
                mOnDialogListener.onPositiveButton(this);
                break;
        }
	}
}
