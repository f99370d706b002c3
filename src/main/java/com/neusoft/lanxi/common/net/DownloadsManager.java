/*
 * Wraps the system DownloadManager to fetch an APK and report progress and outcome to one
 * ProgressListener. Each downLoadApk overload first drops any previously registered observer and
 * receiver. It then enqueues a request, registers a ContentObserver on the downloads table, and
 * registers a receiver for ACTION_DOWNLOAD_COMPLETE. Table changes drive queryDownloadProgress,
 * which calls onProgress. The completion broadcast drives queryDownloadStatus, which unregisters
 * everything and calls downloadFinish or downloadFailure. The download id, manager, listener and
 * registration are static, so only the most recent download is tracked.
 */
package com.neusoft.lanxi.common.net;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;

/**
 * @description 下载管理器，调用Android本身提供的Api
 */

public class DownloadsManager {
    private static Handler handler = null;
    /**
     * Volatile so the unsynchronised first check in getInstance sees a fully constructed instance.
     */
    private static volatile DownloadsManager mInstance = null;
    /**
     * 系统下载管理器API
     */
    private static DownloadManager mDownloadManager;
    /**
     * 下载任务ID
     */
    private static long mLastDownloadId;

    /**
     * 下载信息数据库
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://downloads/my_downloads");
    /**
     * Registered once per download on the registering context. The id carried by the intent is
     * only logged; the status check always queries mLastDownloadId, so any completion broadcast
     * triggers a check of the latest download.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {//广播接收者
            Log.v("sohot", intent.getLongExtra("extra_download_id", 0L) + "");
            queryDownloadStatus();

        }
    };


    /**
     * Double-checked lazy creation, holding the RequestManager class lock while creating the
     * instance.
     */
    public static DownloadsManager getInstance() {
        if (mInstance == null) {
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadsManager();
                }
            }
        }
        return mInstance;
    }

    private DownloadStatusObserver mStatusObserver;
    /**
     * Non-null exactly while an observer and the receiver are registered. unregisterListeners uses
     * it as the flag, so calling it twice is harmless.
     */
    private static Context sRegisteredContext;
    private static ContentObserver sRegisteredObserver;
    private static ProgressListener progressListener;
    Context context;

    /**
     * The file is saved as <external storage>/Download/filename (Android 10 and later accept only a
     * standard public directory).
     */
    public void downLoadApk(Context context, String name, String filename, ProgressListener progressListener) {
        // Stored in a static field shared by all overloads, so a new download replaces the
        // previous listener.
        this.progressListener = progressListener;
        // The listeners are kept on the application context, so they outlive the calling screen.
        context = context.getApplicationContext();
        this.context = context;
        // Removes the previous download's observer and receiver before registering new ones, so
        // repeated calls never leave two receivers registered.
        unregisterListeners();
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(name);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // This overload saves into the public Downloads directory; the other two use
        // AppContant.APP_NAME as the directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setTitle(context.getString(R.string.download_txt));
        request.setDescription(context.getString(R.string.new_download_fail));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 在通知栏中显示
        request.setVisibleInDownloadsUi(true);

        // The returned id replaces the previous one, so progress and status are reported only for
        // this download from now on.
        mLastDownloadId = mDownloadManager.enqueue(request);

        // Created without a handler, so onChange is not posted to a looper and runs on the thread
        // that delivers the notification. onProgress is therefore called off the main thread.
        mStatusObserver = new DownloadStatusObserver(null);
        // Descendant notifications are enabled, so a change to any row under the downloads URI
        // triggers a progress query.
        context.getContentResolver().registerContentObserver(
                CONTENT_URI, true, mStatusObserver);
        // 注册广播，监听任务是否完成
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Remembered so the next download or the final status can unregister from the same
        // context.
        sRegisteredContext = context;
        sRegisteredObserver = mStatusObserver;

    }

    public void downLoadApk(Handler hander, String name, String filename, ProgressListener progressListener) {
        this.progressListener = progressListener;
        this.handler = hander;
        unregisterListeners();
        // Uses the application context from AppContext, so AppContext must already be created.
        Context context = AppContext.getInstance().getContext();
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(name);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(AppContant.APP_NAME, filename);
        request.setTitle(context.getString(R.string.download_txt));
        request.setDescription(context.getString(R.string.new_download_fail));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 在通知栏中显示
        request.setVisibleInDownloadsUi(true);

        mLastDownloadId = mDownloadManager.enqueue(request);

        mStatusObserver = new DownloadStatusObserver(null);
        context.getContentResolver().registerContentObserver(
                CONTENT_URI, true, mStatusObserver);
        // 注册广播，监听任务是否完成
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        sRegisteredContext = context;
        sRegisteredObserver = mStatusObserver;

    }

    public void downLoadApk(String name, String filename, ProgressListener progressListener) {
        this.progressListener = progressListener;
        unregisterListeners();
        Context context = AppContext.getInstance().getContext();
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(name);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setDestinationInExternalPublicDir(AppContant.APP_NAME, filename);

        request.setTitle(context.getString(R.string.download_txt));
        request.setDescription(context.getString(R.string.new_download_fail));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 在通知栏中显示
        request.setVisibleInDownloadsUi(true);

        mLastDownloadId = mDownloadManager.enqueue(request);

        mStatusObserver = new DownloadStatusObserver(null);
        context.getContentResolver().registerContentObserver(
                CONTENT_URI, true, mStatusObserver);
        // 注册广播，监听任务是否完成
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        sRegisteredContext = context;
        sRegisteredObserver = mStatusObserver;

    }

    /**
     * Unregisters the content observer and receiver from the recorded context, then clears the
     * record. It does nothing when nothing is registered.
     */
    private static void unregisterListeners() {
        if (sRegisteredContext != null) {
            sRegisteredContext.getContentResolver().unregisterContentObserver(sRegisteredObserver);
            sRegisteredContext.unregisterReceiver(receiver);
            sRegisteredContext = null;
            sRegisteredObserver = null;
        }
    }

    // 查询下载进度
    private static void queryDownloadProgress() {
        // Queries only the latest download id and passes bytes-so-far and total size to
        // onProgress. For example, 5 MiB of 20 MiB gives onProgress(5242880, 20971520). The system
        // reports a total of -1 while the size is unknown.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mLastDownloadId);
        Cursor cursor = mDownloadManager.query(query);

        int fileSizeIdx =
                cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        int bytesDLIdx =
                cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

        if (cursor != null && cursor.moveToFirst()) {
            int fileSize = cursor.getInt(fileSizeIdx);
            int bytesDL = cursor.getInt(bytesDLIdx);

            if (progressListener != null) {
                progressListener.onProgress(bytesDL, fileSize);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Paused and pending states are only logged, and a running download falls through unhandled.
     * Success and failure both unregister before calling the listener, so a new downLoadApk
     * started from inside the callback keeps its own registration.
     */
    private static void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mLastDownloadId);
        Cursor c = mDownloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            int fileNameIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            // The local file name is read for every status but is only passed on, through
            // downloadFinish, when the download succeeded.
            String filename = c.getString(fileNameIdx);
            int reason = c.getInt(reasonIdx);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v("sohot", "STATUS_PAUSED");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.v("sohot", "STATUS_PENDING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 完成
                    unregisterListeners();
                    if (progressListener != null) {
                        progressListener.downloadFinish(filename);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 清除已下载的内容
                    unregisterListeners();
                    if (progressListener != null) {
                        progressListener.downloadFailure();
                    }
                    // Removing the entry after reporting failure also deletes any partially
                    // downloaded file.
                    mDownloadManager.remove(mLastDownloadId);
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }


    /**
     * Removes the latest download, cancelling it if still running. It does nothing until a
     * download has been started in this process.
     */
    public void removeUpLoad() {
        if (mDownloadManager != null)
            mDownloadManager.remove(mLastDownloadId);
    }

    /**
     * Callbacks for one download: byte counts while it runs, then exactly one of downloadFinish,
     * with the local file name, or downloadFailure.
     */
    public interface ProgressListener {
        /**
         * @param downloadeSize
         * @param totalSize
         */
        void onProgress(long downloadeSize, long totalSize);

        void downloadFailure();

        void downloadFinish(String filename);
    }

    /**
     * Each change notification on the downloads table triggers a fresh progress query.
     */
    static class DownloadStatusObserver extends ContentObserver {
        public DownloadStatusObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadProgress();
        }
    }

}
