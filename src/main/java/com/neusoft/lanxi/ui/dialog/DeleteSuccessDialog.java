/*
 * Shows a result dialog with a text and an image. Either can be overridden before the dialog is
 * first shown, and a value left at its default keeps whatever the layout delete_sucess_dialog
 * provides.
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

public class DeleteSuccessDialog extends Dialog{

	private TextView deleteSuccessTv;
	ImageView deleteSuccessIv;
	/**
	 * The empty string and zero act as "not set" markers, which onCreate checks.
	 */
	private String text = "";
	private int imageId = 0;
	private Context mContext;
	public DeleteSuccessDialog(Context context) {
		super(context,R.style.dialog);
		this.mContext = context;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// The layout is inflated with no parent and then set as the content, so the views are
		// looked up on this inflated view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.delete_sucess_dialog, null);
		setContentView(view);
		deleteSuccessTv = (TextView) view.findViewById(R.id.delete_success_tv);
		deleteSuccessIv = (ImageView) view.findViewById(R.id.delete_success_iv);
		// For example, calling setText("") or never calling setText leaves the layout's own text
		// in place.
		if(!TextUtils.isEmpty(text)){
			deleteSuccessTv.setText(text);
		}
		if(imageId != 0){
			deleteSuccessIv.setImageResource(imageId);
		}
	}
	
	public void setText(String text){
		this.text = text;
	}
	
	public void setImg(int id){
		imageId = id;
	}
}
