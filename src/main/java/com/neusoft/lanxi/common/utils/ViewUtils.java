package com.neusoft.lanxi.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.popup.DataSelectPopup;
import com.neusoft.lanxi.ui.popup.TimeSelectPopup;

import java.util.List;

/** 操作View的工具类 */
public class ViewUtils {

    /**
     * Display a simple long text notification. Duplicate calls to this method cause the previous notification to be
     * replaced.
     * 
     * @param resId
     *            - a string resource ID.
     * 
     * @return Most recent notification. Can be used to dismiss the notification.
     */
    public static Toast showLongToast(int resId) {
        return showToast(resId, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }

    /**
     * Display a simple long text notification. Duplicate calls to this method cause the previous notification to be
     * replaced.
     * 
     * @param text
     *            - the notification text.
     * 
     * @return Most recent notification. Can be used to dismiss the notification.
     */
    public static Toast showLongToast(CharSequence text) {
        return showToast(text, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }

    /**
     * Display a simple short text notification. Duplicate calls to this method cause the previous notification to be
     * replaced.
     * 
     * @param resId
     *            - a string resource ID.
     * 
     * @return Most recent notification. Can be used to dismiss the notification.
     */
    public static Toast showShortToast(int resId) {
        return showToast(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    /**
     * Display a simple short text notification. Duplicate calls to this method cause the previous notification to be
     * replaced.
     * 
     * @param text
     *            - the notification text.
     * 
     * @return Most recent notification. Can be used to dismiss the notification.
     */
    public static Toast showShortToast(CharSequence text) {
        return showToast(text, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    /**
     * Cancelled before each new toast is shown, so toasts replace each other instead of queuing.
     */
    protected static Toast mostRecentToast;

    /**
     * Display a simple text notification. Duplicate calls to this method cause the previous notification to be
     * replaced.
     * 
     * @param resId
     *            - the notification text or a string resource ID.
     * @param duration
     *            - length of time to display the notification.
     * @param gravity
     *            - vertical position of the notification.
     * 
     * @return Most recent notification. Can be used to dismiss the notification.
     */
    public static Toast showToast(Object resId, int duration, int gravity) {
        Toast toast;
        // A CharSequence is shown as text. Anything else must be an Integer string resource id,
        // and any other type or null fails the cast.
        if (resId instanceof CharSequence) {
            toast = Toast.makeText(AppContext.getInstance().getContext(), (CharSequence) resId, duration);
        } else {
            toast = Toast.makeText(AppContext.getInstance().getContext(), (int) resId, duration);
        }
        // Only CENTER_VERTICAL, BOTTOM and TOP are handled, each centred horizontally with the
        // toast's own y offset. Other values keep the default placement.
        switch (gravity) {
        case Gravity.CENTER_VERTICAL:
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, toast.getYOffset());
            break;
        case Gravity.BOTTOM:
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
            break;
        case Gravity.TOP:
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
            break;
        }

        if (mostRecentToast != null) {
            mostRecentToast.cancel();
        }
        mostRecentToast = toast;
        mostRecentToast.show();
        return mostRecentToast;
    }

    private static Animation loadingRoundAnimation;

    private static Animation loadingLogoAnimation;

    private static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * 显示进度条对话框
     * 
     * @param context
     * @param isCancel
     * @param isTransparent
     * @param message
     */
    public static Dialog showProgressDialog(Context context, boolean isCancel, boolean isTransparent, String message) {
        // Builds the dialog without showing it, so the caller must call show() and dismiss it.
        // isTransparent picks the window style, and isCancel controls both the back key and
        // touches outside.
        Dialog dialog;
        if (isTransparent) {
            dialog = new Dialog(context, R.style.waitingDialog);
        } else {
            dialog = new Dialog(context, R.style.dialog);
        }
        dialog.setContentView(R.layout.dialog_progress_layout);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.setCancelable(isCancel);

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = CommUtils.getScreenWidth(context);

        lp.gravity = Gravity.CENTER;
        final TextView titleTxtv = (TextView) dialog.findViewById(R.id.progress_tv);

        GifView imageView = (GifView) dialog.findViewById(R.id.image_loading);
        imageView.setGifImageType(GifView.GifImageType.COVER);
        imageView.setShowDimension(30, 25);
        imageView.setGifImage(R.mipmap.loading);

        // A null or empty message falls back to the generic loading text.
        if (message == null || message.length() == 0) {
            titleTxtv.setText(R.string.hint_loading);
        } else {
            titleTxtv.setText(message);
        }
        return dialog;
    }

    /**
     * Both popups open at the bottom centre of the window that holds parent, with no offset. The
     * selection is reported only through the listener.
     */
    public static void showWheelDataPopupWindow(Activity context, View parent, List<String> strings,
            DataSelectPopup.OnDataSelectListener listener) {
        DataSelectPopup wheelPopupWindow = new DataSelectPopup(context);
        wheelPopupWindow.setListData(strings);
        wheelPopupWindow.setOnDataSelectListener(listener);
        wheelPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void showWheelTimePopupWindow(Activity context, View parent,
            TimeSelectPopup.OnTimeChangeListener listener) {
        TimeSelectPopup wheelPopupWindow = new TimeSelectPopup(context);
        wheelPopupWindow.setOnTimeChangeListener(listener);
        wheelPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
