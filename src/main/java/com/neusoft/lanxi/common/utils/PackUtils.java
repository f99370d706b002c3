/*
 * Handles press-twice-to-exit. The first call shows a toast and arms a Timer that clears the exit
 * flag after waitTime milliseconds. A second call within that window makes AppManager exit the
 * app.
 */
package com.neusoft.lanxi.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class PackUtils {

    private Boolean mIsExit = false;
    private Boolean mHasTask = false;
    private Activity mContext;

    public PackUtils(Activity context) {
        mContext = context;
    }

    /**
     * Always returns true so the caller can treat the key as handled. msg is a string resource id.
     * The reset runs on the Timer's own thread.
     */
    public boolean dClickExit(final int msg, int waitTime) {
        if (mIsExit == false) {
            mIsExit = true; // 准备退出
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            if (!mHasTask) {
                mHasTask = true;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mIsExit = false; // 取消退出
                        mHasTask = false;
                        timer.cancel();
                    }
                }, waitTime); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
            }
        } else {
            AppManager.getInstance().exitApp();
        }
        return true;
    }

    public boolean doubleClickExit() {
        return dClickExit(R.string.exit_tip, 2000);
    }

}
