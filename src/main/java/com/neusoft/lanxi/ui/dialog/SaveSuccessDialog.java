/*
 * Shows a save-result dialog from dialog_save_success_layout. Its text and image are replaced only
 * when setText or setImg supplied a value before the first show.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.R;

public class SaveSuccessDialog extends Dialog{

	private TextView saveSuccessTv;
	ImageView saveSuccessIv;
	/**
	 * "" and 0 mean "not set"; for those values, onCreate keeps the layout's own text and image.
	 */
	private String text = "";
	private int imageId = 0;
	private Context mContext;
	public SaveSuccessDialog(Context context) {
		super(context,R.style.dialog);
		this.mContext = context;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// The layout is inflated without a parent and used as the content view, so both lookups
		// below search this view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_success_layout, null);
		setContentView(view);
		saveSuccessTv = (TextView) view.findViewById(R.id.save_success_tv);
		saveSuccessIv = (ImageView) view.findViewById(R.id.save_success_iv);
		// For example, setImg(0) has the same effect as never calling setImg, because 0 is the
		// unset value.
		if(!TextUtils.isEmpty(text)){
			saveSuccessTv.setText(text);
		}
		if(imageId != 0){
			saveSuccessIv.setImageResource(imageId);
		}
	}
	
	public void setText(String text){
		this.text = text;
	}
	
	public void setImg(int id){
		imageId = id;
	}
}
