/*
 * The three request codes let onActivityResult tell camera, gallery and crop results apart.
 * doCropPhoto starts the crop, getCropBitmap reads its result Intent, and saveJPGE_After writes a
 * bitmap to a path.
 */
package com.neusoft.lanxi.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选图：拍照(请求码 116，照片写到 getTakeUri())、相册(117)、裁剪(118，裁剪结果随 Intent 返回)，以及保存图片。
 */
public class ImageChooseUtils {

    public static final int REQUEST_TAKE_PHOTO = 116;
    public static final int REQUEST_GALLERY = 117;
    public static final int REQUEST_CROP = 118;

    /**
     * 拍照时照片的保存位置
     */
    public static Uri getTakeUri() {
        // Always the same file name, so each new photo overwrites the one before.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "lanxi_take_photo.jpg"));
    }

    /**
     * 相册返回的图片地址
     */
    public static Uri getGalleryUri(Activity activity, Intent data) {
        // The Uri is taken from the result Intent; a null Intent gives null.
        return data == null ? null : data.getData();
    }

    /**
     * 调用系统裁剪，结果以 REQUEST_CROP 返回
     *
     * @param square 是否按 1:1 裁剪
     */
    public static void doCropPhoto(Activity activity, Uri uri, boolean square) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // The output size is 300 by 300 whether or not square is set.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks for the cropped bitmap inside the result Intent, which getCropBitmap
        // reads from the "data" extra.
        intent.putExtra("return-data", true);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // On devices with no crop activity this only logs, so no REQUEST_CROP result arrives.
            LogUtils.e("ImageChooseUtils", "no crop activity", e);
        }
    }

    /**
     * 裁剪返回的图片，没有时为 null
     */
    public static Bitmap getCropBitmap(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        return extras == null ? null : (Bitmap) extras.getParcelable("data");
    }

    /**
     * 以 JPEG 保存图片到 path，成功时返回 true
     */
    public static boolean saveJPGE_After(Bitmap bitmap, int quality, String path) {
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            // The result of compress is returned, so false means encoding failed even though the
            // file was opened.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            return saved;
        } catch (IOException e) {
            LogUtils.e("ImageChooseUtils", "cannot save " + path, e);
            return false;
        }
    }
}
