package com.neusoft.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stand-in for the phone's camera, a device that is not rebuilt here. It opens no camera and
 * shows no live preview: the start example or a test puts a picture in front of it, either a
 * Bitmap (setFrame) or a QR code of a given text drawn with zxing's encoder (showQrCode), and
 * the QR scanner (CaptureActivity) takes that picture as the camera's next frame, once, and
 * decodes it itself.
 */
public final class CameraStandIn {

    private static Bitmap sFrame;

    private CameraStandIn() {
    }

    /** Puts a picture in front of the camera; null takes it away. */
    public static synchronized void setFrame(Bitmap frame) {
        sFrame = frame;
    }

    /** Puts a black-on-white QR code of the text in front of the camera. */
    public static void showQrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        setFrame(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    /** The camera's next frame, or null when nothing is in front of it. Each frame is taken once. */
    public static synchronized Bitmap nextFrame() {
        Bitmap frame = sFrame;
        sFrame = null;
        return frame;
    }
}
