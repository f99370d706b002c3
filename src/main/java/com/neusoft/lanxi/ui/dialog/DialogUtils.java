/*
 * Static helpers that build and show dialogs. Two wrap the platform AlertDialog.Builder, and three
 * build a CustomDialog with fixed button labels. The helpers that take an Activity close it when
 * the user picks the cancel-labelled button, so that choice ends the host screen as well as the
 * dialog.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	/**
	 * 弹出提示框
	 * 
	 */
	public static AlertDialog alertDialog(Context mContext, int icon, String title, String message, String positive,
			String negative, DialogInterface.OnClickListener positiveButton, DialogInterface.OnClickListener negativeButton) {
		// A null context yields null instead of a dialog, so callers must check the result.
		if (mContext == null) {
			return null;
		}

		AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
		builer.setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(positive, positiveButton).setNegativeButton(negative, negativeButton);
		// show() both creates and displays the dialog, so the returned dialog is already visible.
		return builer.show();
	}
	
	/**
	 * Create Dialog Choice
	 * 
	 * @param context
	 *            - Context 上下文
	 * @param items
	 *            - choiced item's
	 * @param listener
	 *            - DialogInterface.OnClickListener
	 * @return AlertDialog - Dialog
	 */
	public static AlertDialog alertChoiceDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {

		// Unlike alertDialog, this only creates the dialog, and the caller must call show().
		// Tapping an item reports its index to listener.
		return new AlertDialog.Builder(context).setItems(items, listener).create();
	}
	
	//默认消息提示Dialog
	public static void showHintDialog(Context cxt, String message) {
		CustomDialog.Builder dialog = new CustomDialog.Builder(cxt);
		dialog.setMessage(message);
		// The only button just closes the dialog; nothing is reported back to the caller.
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
	/**
	 * 默认消息提示Dialog
	 * 
	 * @param cxt
	 * @param msg
	 * @param clickListener
	 */
	public static void showNormalDialog(final Activity cxt,String msg,DialogInterface.OnClickListener clickListener){
		CustomDialog.Builder builder = new CustomDialog.Builder(cxt);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", clickListener);
		
		// Cancelling finishes the host Activity as well as closing the dialog.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cxt.finish();
			}
		});
		builder.create().show();
	}
	
	//消息提示，坏习惯Dialog
	public static void showBadHabitDialog(final Activity cxt, String msg, DialogInterface.OnClickListener clickListener) {
		CustomDialog.Builder dialog = new CustomDialog.Builder(cxt);
		dialog.setMessage(msg);
		// Here the cancel label goes in the positive slot and finishes the Activity. The
		// confirm-labelled button sits in the negative slot and runs the caller's listener.
		dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cxt.finish();
			}
		});
		dialog.setNegativeButton("确定", clickListener);
		dialog.create().show();
	}
	
}
