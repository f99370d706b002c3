/*
 * Builds a full-screen, focusable popup with three choices: take a photo, pick from the album, or
 * cancel. Each choice first dismisses the popup. The photo and album choices then start an
 * activity for result on the given activity, using the request codes from ImageChooseUtils. The
 * method only builds and returns the window; the caller must show it.
 */
package com.neusoft.lanxi.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;

/**
 * 选择图片的弹窗：拍照、从相册选择、取消。结果回到页面的 onActivityResult(116 拍照，117 相册)。
 */
public class PopupUtils {

    public static PopupWindow getPicWindow(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_pick_picture, null);
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // On older Android versions a PopupWindow without a background ignores outside touches and
        // the back key, so an empty drawable is set to make setOutsideTouchable take effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        view.findViewById(R.id.pick_take_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before starting the next activity keeps the popup from staying on
                // screen when the user returns.
                popupWindow.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the picture to the uri from getTakeUri,
                // so the result handler must read the image from that same uri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageChooseUtils.getTakeUri());
                activity.startActivityForResult(intent, ImageChooseUtils.REQUEST_TAKE_PHOTO);
            }
        });
        view.findViewById(R.id.pick_album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                // The picker is limited to image entries in the external media store.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, ImageChooseUtils.REQUEST_GALLERY);
            }
        });
        view.findViewById(R.id.pick_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
