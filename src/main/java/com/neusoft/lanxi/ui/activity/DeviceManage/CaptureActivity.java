/*
 * The scan loop is a Runnable on a main-thread Handler. onResume posts it, onPause removes it, and
 * each run that finds no code reposts itself after FRAME_INTERVAL, so frames are read only while
 * the screen is in front. decode is static and uses no screen state.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.neusoft.camera.CameraStandIn;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;

/**
 * 扫描设备二维码: reads the camera's frames (CameraStandIn) while shown, decodes each with zxing's QR
 * reader, and ends with the first code's text as "RESULT" under result code 0, which is what
 * AddEquipmentActivity's request 1 reads as a scan. Back ends it without data.
 */
public class CaptureActivity extends BaseActivity {
    /**
     * 取帧间隔(毫秒)
     */
    private static final long FRAME_INTERVAL = 300;
    private final Handler mHandler = new Handler();
    private ImageView mPreview;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            // A null frame skips decoding and only schedules the next try.
            Bitmap frame = CameraStandIn.nextFrame();
            if (frame != null) {
                mPreview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    Intent data = new Intent();
                    data.putExtra("RESULT", text);
                    // Result code 0 equals RESULT_CANCELED, which the back button also produces; a
                    // caller can tell a scan apart only by non-null data carrying RESULT.
                    setResult(0, data);
                    finish();
                    // Returning here skips the repost below, which ends the loop once a code is
                    // found.
                    return;
                }
            }
            mHandler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.screens_activity_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_myblood_pressure)).setText(R.string.capture_title);
        findViewById(R.id.back_myblood_pressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPreview = (ImageView) findViewById(R.id.capture_preview);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.post(mScan);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mScan);
    }

    /**
     * The QR code's text, or null when the frame holds none.
     */
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Needs one int per pixel: a 640 by 480 frame takes 307200 ints, about 1.2 MB, allocated
        // on every call.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white before the QR reader
            // searches it; no hints are passed, so the default decode settings apply.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            // ReaderException covers not-found, checksum and format failures, and all of them
            // count as no code in this frame.
            return null;
        }
    }
}
