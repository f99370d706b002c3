/*
 * Shows a short Toast; Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示。
 */
public class UIHelper {

    /**
     * 短时提示
     */
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
