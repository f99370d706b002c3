/*
 * Base activity for the app's screens. It drives a fixed startup order: a duplicate launcher start
 * is dropped, then the subclass hooks run as onBeforeSetContentLayout, initLayout, initView and
 * initData, with EventBus, ButterKnife, AppManager and a push broadcast receiver registered around
 * them and released in onDestroy. Request callbacks from RequestManager toast failures and hide
 * the shared progress dialog. Chat messages are relayed through the EventBus tag "messageReceived"
 * to startMessageAni, and push broadcasts set a per-user preference flag that onStart reads. It
 * also runs the update flow of prompt, optional storage permission, download with progress, then
 * install prompt, where updatedFlag makes the dialogs non-cancelable and turns their negative
 * choice into exiting the app.
 */
package com.neusoft.lanxi.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.DownloadsManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PackUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.activity.service.ChatActivity;
import com.neusoft.lanxi.ui.dialog.AlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * activity基类
 */
public class BaseActivity extends AppCompatActivity implements RequestManager.RequestListener {

    /**
     * Stays null unless a subclass calls bindDoubleClickExit.
     */
    protected PackUtils mExitTip;
    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than
     * "BaseActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected SharedPreferences mSharePref;
    protected ConnectivityManager mConnectManager;
    /**
     * Holds the dialog from the latest showProgressBar call; hideProgressBar and onDestroy only
     * act on this one.
     */
    private Dialog mProgressDialog;//展示加载数据的dialog
    protected boolean hasMessageIcon = false;
    /**
     * updatedFlag and url are saved by updateVersion and updateVersionOne because doSomething runs
     * later from the permission callback and takes no arguments.
     */
    private boolean updatedFlag = false;
    private String url;
    /**
     * Created by downloadProgress and read by the download callbacks to update and dismiss it, so
     * downloadProgress must run before downLoadApk starts.
     */
    private AlertDialog mTipProgressDialog;


    public BaseActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher tap (ACTION_MAIN with CATEGORY_LAUNCHER) reaches an activity that is not
        // the root of an existing task, it finishes at once instead of stacking a second copy; the
        // return skips every registration and hook below.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        // Runs before setContentView, so window features that must precede content can be set
        // here.
        onBeforeSetContentLayout();

        // initLayout is called twice, so overrides should return a constant; 0 means the subclass
        // sets its content itself.
        if (initLayout() != 0) {
            setContentView(initLayout());
        }

        mInflater = this.getLayoutInflater();
        // These three come from the AppContext singleton rather than this activity.
        mContext = AppContext.getInstance().getContext();
        mSharePref = AppContext.getInstance().getSharePref();
        mConnectManager = AppContext.getInstance().getConnectManager();
        PushAgent.getInstance(this).onAppStart();
        // Registration makes the @Subscriber method messageReceived reachable by posts tagged
        // "messageReceived".
        EventBus.getDefault().register(this);
        // 加载控件
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        // Hooks run after ButterKnife.bind, so bound views are already set when initView and
        // initData execute.
        initView(savedInstanceState);
        initData();
        // Listens only for the push action string below; onReceive stores the per-user flag that
        // onStart checks.
        receiver = new MyAcitivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.blood.pressure.sugar.Push");
        registerReceiver(receiver, filter);
        SharedPreferences sharedPreferences = AppContext.getInstance().getSharePref();
    }

    /**
     * 设置ContentView
     */
    protected int initLayout() {
        // Default 0 means the base class sets no content view.
        return 0;
    }

    /**
     * 在setContentView()之前调用的函数
     */
    protected void onBeforeSetContentLayout() {

    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    public void onRequest() {
    }

    /**
     * 成功回调，BaseActivity只负责处理failure，子类负责处理onSuccess
     * 如果子类重写了该回调，记得在重写后面看加上super.onSuccess();
     */
    @Override
    public void onSuccess(String jsonStr, Map<String, String> headers, String url, final int actionId) {

        // Parses any response into a generic ResultData so only the header's error code is
        // inspected here.
        ResultData<Object> result = JsonUtils.fromJsonGeneric(jsonStr, new TypeReference<ResultData<Object>>() {
        });
        // A response that cannot be parsed or has no error code just hides the progress dialog.
        if (result == null || result.getHeader() == null || result.getHeader().getErrorCode() == null) {
            hideProgressBar();
            return;
        }
        // valueOf throws for any name not in the enum; a known code passes without action, leaving
        // hiding the dialog to the subclass.
        try {
            // 错误码不在已知枚举中时抛出异常
            AppContant.ErrorCode.valueOf(result.getHeader().getErrorCode());
        } catch (Exception e) {
            // Among unknown codes only "syserr" shows a toast, built from actionId and the system
            // error text; any other unknown code only hides the dialog.
            if (result.getHeader().getErrorCode().equals("syserr")) {
                ViewUtils.showLongToast(getString(R.string.unknow_error_code, actionId, getText(R.string.system_error)));
                hideProgressBar();
            } else {
                hideProgressBar();
            }

        }

    }

    /**
     * 失败回调
     */
    @Override
    public void onFailure(String jsonStr, String url, final int actionId) {
        // Every transport failure gets the same toast, with actionId formatted in to tell the
        // calls apart.
        ViewUtils.showLongToast(getString(R.string.unknow_error_code, actionId, getText(R.string.network_error)));
        hideProgressBar();
    }

    protected View inflateView(int resource) {
        // Inflates with no parent, so layout parameters on the resource's root view are not
        // applied.
        return mInflater.inflate(resource, null);
    }

    //监听

    @Override
    public void onResume() {
        super.onResume();
        // Added on each resume and removed only in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        MobclickAgent.onResume(this);

    }

    /**
     * For each received message, unless ChatActivity is current, this shows a notification when
     * the app has no foreground activity, sets AppContext.hasMessage and posts the message with
     * tag "messageReceived" to every registered subscriber.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            if (!AppManager.getInstance().isCurrentActivity(ChatActivity.class)) {
                for (EMMessage message : messages) {
                    if (!EaseUI.getInstance().hasForegroundActivies()) {
                        EaseUI.getInstance().getNotifier().onNewMsg(message);
                    }
                   AppContext.hasMessage = true;
                    EventBus.getDefault().post(message, "messageReceived");
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = AppContext.getInstance().getSharePref();
        // The key joins the fixed prefix with the user id, e.g. user id 42 reads
        // "blood_pressure_sugar_push42"; a missing user, user id or preferences counts as no
        // message.
        boolean isMessage = AppContext.userInfo != null && AppContext.userInfo.getUserId() != null && sharedPreferences != null
                && sharedPreferences.getBoolean("blood_pressure_sugar_push" + AppContext.userInfo.getUserId(), false);
        if (isMessage) {
            AppContext.getInstance().hasPushMessage = true;
            // Subclass hook; it does nothing in this class.
            changeMessageIcon();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止在RequestQueue中所有标记为这个TAG的请求
        RequestManager.getInstance().cancelRequest(this);
    }


    @Override
    protected void onDestroy() {
        // Dismissing before the window goes away keeps the dialog from outliving the activity; the
        // field is cleared so nothing touches it later.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Matches the addMessageListener in onResume.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

        // 停止
        // 事件
        // 总
        // 线
        EventBus.getDefault().unregister(this);
        // 注销绑定的控件
        ButterKnife.unbind(this);

        AppManager.getInstance().removeActivity(this);
        // receiver is null only when onCreate returned early for a duplicate launcher start.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 加载加载数据的dialog
     *
     * @param messageId
     */
    protected void showProgressBar(int messageId) {
        // Shorthand that makes the dialog closable by back and transparent.
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    /**
     * 加载加载数据的dialog
     *
     * @param messageStr
     * @param isCancel      默认是否可以被返回键关闭
     * @param isTransparent 是否透明
     */
    protected void showProgressBar(String messageStr, boolean isCancel, boolean isTransparent) {
        // Each call builds a new dialog and replaces the field without dismissing the previous
        // one.
        mProgressDialog = ViewUtils.showProgressDialog(this, isCancel, isTransparent, messageStr);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载数据的dialog
     */
    protected void hideProgressBar() {
        // Does nothing when no dialog was shown or it is already hidden, so callbacks can call it
        // freely.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Receives the posts from messageListener and hands off to the startMessageAni hook, which
     * does nothing here.
     */
    @Subscriber(tag = "messageReceived")
    public void messageReceived(EMMessage message) {
        startMessageAni();
    }

    @SuppressWarnings("unused")
    protected void receiveMessage(EMMessage message) {
    }

    protected void changeMessageIcon() {
    }

    protected void startMessageAni() {
    }

    /**
     * Subclasses call this to create the PackUtils used as the exit tip.
     */
    public final void bindDoubleClickExit() {
        mExitTip = new PackUtils(this);
    }

    /**
     * Variant using AlertDialog mode 2 with both a one-button and a two-button listener attached;
     * either positive path starts the download directly, with no storage permission request. The
     * dialog text comes from AppContext.introduce and versionName is not read.
     */
    public void updateVersionOne(final String url, String versionName, boolean updatedFlag) {
        this.updatedFlag = updatedFlag;
        this.url = url;
        AppContext.getInstance().setIsUpdateFlag(true);
        final AlertDialog mAlertDialog = new AlertDialog(this, 2);
        // The back key is swallowed only when updatedFlag is true.
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(getResources().getString(R.string.has_new_version));
        mAlertDialog.setMessageText(AppContext.introduce);
        mAlertDialog.setPositiveText(getResources().getString(R.string.update_now));
        // With updatedFlag true the dialog cannot be closed by an outside touch or back; otherwise
        // both close it.
        mAlertDialog.setCanceledOnTouchOutside(!updatedFlag);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnOneButtonDialogListener(new AlertDialog.OnOneButtonDialogListener() {
            @Override
            public void onPositiveButton() {
                mAlertDialog.dismiss();
                downloadProgress(updatedFlag);

                DownloadsManager.getInstance().downLoadApk(BaseActivity.this, url, "wts.apk", new DownloadsManager.ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        // Multiplies in long before the float division, e.g. progress 512 of total
                        // 2048 gives 51200 / 2048 = 25.0; a total of 0 yields NaN or infinity,
                        // which the int cast turns into 0 or Integer.MAX_VALUE.
                        double percent = (float) (100 * progress) / total;

                        // runOnUiThread makes the dialog update happen on the main thread
                        // whichever thread reports progress.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTipProgressDialog.setProgress((int) percent);
                            }
                        });
                    }

                    @Override
                    public void downloadFinish(String file) {
                        // The install prompt is opened before the progress dialog is dismissed.
                        doInstall(file, updatedFlag);
                        mTipProgressDialog.dismiss();
                    }

                    @Override
                    public void downloadFailure() {
                        ViewUtils.showLongToast(getResources().getString(R.string.update_fail_again));
                    }
                });
            }
        });
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                mAlertDialog.dismiss();
                // 下载apk文件
                downloadProgress(updatedFlag);
                DownloadsManager.getInstance().downLoadApk(BaseActivity.this, url, "wts.apk", new DownloadsManager.ProgressListener() {

                    @Override
                    public void onProgress(long progress, long total) {
                        double percent = (float) (100 * progress) / total;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTipProgressDialog.setProgress((int) percent);
                            }
                        });
                    }

                    @Override
                    public void downloadFinish(String file) {
                        // 安装
                        doInstall(file, updatedFlag);
                        mTipProgressDialog.dismiss();
                    }

                    @Override
                    public void downloadFailure() {
                        ViewUtils.showLongToast(getResources().getString(R.string.update_fail_again));
                    }
                });
            }


            @Override
            public void onNegativeButton() {
                // With updatedFlag false the negative button does nothing further here.
                if (updatedFlag) {
                    AppManager.getInstance().exitApp();
                }
            }
        });

        // The negative label reads as exit when updatedFlag is true and as a later reminder
        // otherwise.
        if (updatedFlag) {
            mAlertDialog.setNegativeText(getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(getResources().getString(R.string.show_me_next));
        }
        mAlertDialog.show();
    }

    public void updateVersion(final String url, String versionName, final boolean updatedFlag) {
        this.updatedFlag = updatedFlag;
        this.url = url;
        AppContext.getInstance().setIsUpdateFlag(true);
        // Unlike updateVersionOne, the download waits for storage permission; request code 1000
        // links this request to doSomething and doFailSomething.
        final AlertDialog mAlertDialog = new AlertDialog(this);
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(getResources().getString(R.string.has_new_version));
        mAlertDialog.setMessageText(AppContext.introduce);
        mAlertDialog.setPositiveText(getResources().getString(R.string.update_now));
        mAlertDialog.setCanceledOnTouchOutside(!updatedFlag);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                mAlertDialog.dismiss();
                // 申请存储权限，授权后在doSomething()中下载apk文件
                PermissionGen.with(BaseActivity.this)
                        .addRequestCode(1000)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();

            }


            @Override
            public void onNegativeButton() {
                if (updatedFlag) {
                    AppManager.getInstance().exitApp();
                }
            }
        });

        if (updatedFlag) {
            mAlertDialog.setNegativeText(getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(getResources().getString(R.string.not_now));
        }
        mAlertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches the result to the methods annotated with the matching request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 1000)
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_write_read_external_storage)).show();
    }

    @PermissionSuccess(requestCode = 1000)
    public void doSomething() {
        // Uses the fields saved by updateVersion, so it downloads the URL from the latest update
        // prompt.
        downloadProgress(updatedFlag);
        DownloadsManager.getInstance().downLoadApk(BaseActivity.this, url, "wts.apk", new DownloadsManager.ProgressListener() {

            @Override
            public void onProgress(long progress, long total) {
                double percent = (float) (100 * progress) / total;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTipProgressDialog.setProgress((int) percent);
                    }
                });
            }

            @Override
            public void downloadFinish(String file) {
                // 安装
                doInstall(file, updatedFlag);
                mTipProgressDialog.dismiss();
            }

            @Override
            public void downloadFailure() {
                ViewUtils.showLongToast(getResources().getString(R.string.update_fail_again));
            }
        });
    }


    /**
     * The single button cancels the running download through removeUpLoad; with updataFlag true it
     * then exits the app, otherwise it only closes this dialog. The back key is swallowed
     * regardless of the flag.
     */
    public void downloadProgress(final boolean updataFlag) {

        mTipProgressDialog = new AlertDialog(this, 1);
        mTipProgressDialog.setOnKeyListener(mKeyDialogListener);
        mTipProgressDialog.setTitleText(getResources().getString(R.string.updating_now));
        mTipProgressDialog.setDoneText(getResources().getString(R.string.cancel_updating));
        mTipProgressDialog.setCanceledOnTouchOutside(false);
        mTipProgressDialog.setOnOneButtonDialogListener(new AlertDialog.OnOneButtonDialogListener() {

            @Override
            public void onPositiveButton() {
                if (updataFlag) {
                    DownloadsManager.getInstance().removeUpLoad();
                    AppManager.getInstance().exitApp();
                } else {
                    DownloadsManager.getInstance().removeUpLoad();
                    mTipProgressDialog.dismiss();
                }
            }
        });

        mTipProgressDialog.show();
    }

    /**
     * Asks before installing; the positive button opens the downloaded file with the APK MIME type
     * through a file Uri in a new task, and it does not dismiss the dialog itself.
     */
    private void doInstall(final String fileName, final boolean updatedFlag) {
        final AlertDialog alertDialog = new AlertDialog(this);
        if (updatedFlag) {
            alertDialog.setOnKeyListener(mKeyDialogListener);
        }
        alertDialog.setTitleText(getResources().getString(R.string.tips));
        alertDialog.setMessageText(getResources().getString(R.string.install_now));
        alertDialog.setPositiveText(getResources().getString(R.string.install));
        alertDialog.setCanceledOnTouchOutside(!updatedFlag);
        alertDialog.setCancelable(updatedFlag ? false : true);

        alertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The file path comes straight from downloadFinish, with no check that it exists.
                installIntent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                startActivity(installIntent);
            }

            @Override
            public void onNegativeButton() {
                if (updatedFlag) {
                    // 退出
                    AppManager.getInstance().exitApp();
                }
            }
        });

        // Same label rule as the update prompt: exit when updatedFlag is true, a later reminder
        // otherwise.
        if (updatedFlag) {
            alertDialog.setNegativeText(getResources().getString(R.string.exit));
        } else {
            alertDialog.setNegativeText(getResources().getString(R.string.show_me_next));
        }
        alertDialog.show();
    }


    /**
     * Consumes the first back key event (repeat count 0) so the dialog stays open; every other
     * key, and repeated back events, return false and get the dialog's default handling.
     */
    DialogInterface.OnKeyListener mKeyDialogListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;

            } else {
                return false;
            }
        }
    };
    /**
     * Assigned in onCreate and unregistered in onDestroy.
     */
    private MyAcitivityReceiver receiver;

    //广播接受者(通知推送)
    public class MyAcitivityReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";

        /**
         * Reads the stored account; with one present it writes true under the prefix plus user id,
         * sets hasPushMessage and commits synchronously. changeMessageIcon is called even when no
         * account is stored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences sharedPreferences = AppContext.getInstance().getSharePref();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            BodyData loginData = PersistentUtil.loadAccount(context);
            if (loginData != null) {
                // 记录有新的推送消息
                editor.putBoolean("blood_pressure_sugar_push" + loginData.getUserId(), true);
                AppContext.getInstance().hasPushMessage = true;
                boolean isMessageicon = sharedPreferences.getBoolean("blood_pressure_sugar_push" + loginData.getUserId(), false);
                editor.commit();
            }
            changeMessageIcon();
        }
    }
}
