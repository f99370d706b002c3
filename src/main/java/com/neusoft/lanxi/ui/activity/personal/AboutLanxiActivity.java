/*
 * Shows the installed version name and, while the screen is built, asks the server for the latest
 * release so the update row can say whether a new version exists. Tapping the row opens the update
 * dialog when the server number is higher than the local version code and a download URL was
 * returned. Confirming asks for storage permissions under code 1001. Once they are granted, the
 * APK downloads behind a progress dialog, then an install dialog hands the file to the system
 * installer. A forced update blocks back and cancel, and its negative button exits the app.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.DownloadsManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.AlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Title:关于蓝犀智药
 * Description:
 * 关于蓝犀智药界面：版本信息、新版本检测更新及用户协议入口。
 */
public class AboutLanxiActivity extends BaseActivity {
    LinearLayout back;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;//标题栏左边按钮控件
    TextView rightTv;//标题栏右边按钮控件
    private LinearLayout lil_updata_version;
    private AlertDialog mTipProgressDialog;
    /**
     * Server version number parsed from the update response; it stays 0 until a successful
     * response with a non-empty value arrives.
     */
    private float versionNum;
    private int versionService;
    /**
     * Local version code, compared against versionNum both when the response arrives and when the
     * update row is tapped.
     */
    private int versioncode;
    private String versionName;
    /**
     * URL and forced flag saved by updateVersion so the permission-success callback can start the
     * download and pick the install dialog mode.
     */
    private String subUrl;
    /**
     * Download URL from the latest response; the row click opens the update dialog only when it is
     * non-empty.
     */
    private String URL;
    private boolean subUpdatedFlag = false;
    private int avaiLable;
    @Bind(R.id.lanxin_version)
    TextView lanxiVersion;
    @Bind(R.id.user_agreement)
    TextView user_agreement;
    private TextView tv_updata_state;
    private String update_url;

    @OnClick(R.id.user_agreement)
    void userAgreement() {
        Intent intent = new Intent(this, UserAgreementAcitivity.class);
        // Passes the agreement URL on from the intent that started this screen; if the extra is
        // absent, null is forwarded.
        if (getIntent() != null) {
            intent.putExtra("userAgreement_url", getIntent().getStringExtra("userAgreement_url"));
        }
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about_lanxi;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);

        // Sends the update query at once; the reply is handled in onSuccess under the same tag,
        // 402016.
        updataApp();

        setSupportActionBar(mToolbar);
        // Hides the toolbar's built-in title so that only the custom toolbarTitleTv text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.about_lanxiwenan);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {//设置点击返回箭头事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        lil_updata_version= (LinearLayout) findViewById(R.id.lil_updata_version);
        lil_updata_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a server number of 3.0 against a local code of 2 opens the non-forced
                // update dialog, while 2.0 against 2 shows the up-to-date toast. If no response
                // has arrived yet, versionNum is 0 and the toast shows.
                if (versionNum > versioncode) {
                    if (!TextUtils.isEmpty(URL)) {
                        updateVersion(URL, versionName, false);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.updata_versions).show();
                }
            }
        });


        // Read here, after the listener is set; a tap can only happen after initView returns, so
        // the value is ready by then.
        versioncode = CommUtils.getAppVersionCode(getApplicationContext());
        versionName = CommUtils.getAppVersionName(getApplicationContext());
        lanxiVersion.setText(versionName);
        tv_updata_state= (TextView) findViewById(R.id.tv_updata_state);
    }

    /**
     * Description：升级提示请求服务器
     */
    private void updataApp() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tenant", AppContant.TENANT);
        params.put("osType", "1");
        // The request tag must match the case in onSuccess; any other tag falls through to default
        // and is ignored.
        RequestManager.getInstance().postObject(params, this, 402016);

    }

    /**
     * Title:版本更新 Description: 返回键监听
     */
    DialogInterface.OnKeyListener mKeyDialogListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Consumes only the first back press, so the dialog cannot be dismissed with back;
            // repeat events from a held key return false and pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * 版本更新
     *
     * @param url        新版本下载地址
     * @param version    新版本号
     * @param updatedFlag true:强制更新  false:非强制更新
     */
    @Override
    public void updateVersion(final String url, final String version,
                              final boolean updatedFlag) {
        // Records globally that an update prompt has been shown.
        AppContext.getInstance().setIsUpdateFlag(true);
        // Saved because the download starts later, in doSomething, after the permission callback
        // and outside this method.
        subUpdatedFlag = updatedFlag;
        subUrl = url;
        final AlertDialog mAlertDialog = new AlertDialog(this);
        // 不允许返回键和近键退出dialog
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(this.getResources().getString(R.string.has_new_version));
        mAlertDialog.setMessageText(this.getResources().getString(R.string.the_new) + version);
        mAlertDialog.setPositiveText(this.getResources().getString(R.string.short_update));
        // Forced updates can be closed neither by an outside touch nor by cancel, so the user must
        // choose update or exit.
        mAlertDialog.setCanceledOnTouchOutside(updatedFlag ? false : true);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                mAlertDialog.dismiss();
                // Code 1001 links this request to the @PermissionSuccess and @PermissionFail
                // methods below; both storage permissions are needed to write and read the
                // downloaded file.
                PermissionGen.with(AboutLanxiActivity.this).addRequestCode(1001)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).request();
            }
            @Override
            public void onNegativeButton() {
                // In optional mode the negative button ("show me next") does nothing here.
                if (updatedFlag)
                    AppManager.getInstance().exitApp();
            }
        });
        if (updatedFlag) {
            mAlertDialog.setNegativeText(this.getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(this.getResources().getString(R.string.show_me_next));
        }
        mAlertDialog.show();
    }

    /**
     * Title:版本更新 Description: 显示一个更新进度条
     */
    public void downloadProgress() {
        // A single-button dialog whose progress is set from the download listener; the key
        // listener stops back from closing it.
        mTipProgressDialog = new AlertDialog(this, 1);
        mTipProgressDialog.setOnKeyListener(mKeyDialogListener);
        mTipProgressDialog.setTitleText(getResources().getString(R.string.updating_now));
        mTipProgressDialog.setDoneText(getResources().getString(R.string.cancel_updating));
        mTipProgressDialog.setCanceledOnTouchOutside(false);
        mTipProgressDialog.setOnOneButtonDialogListener(new AlertDialog.OnOneButtonDialogListener() {
            @Override
            public void onPositiveButton() {//取消更新
                // Cancels the running download before closing the dialog.
                DownloadsManager.getInstance().removeUpLoad();
                mTipProgressDialog.dismiss();
            }
        });
        mTipProgressDialog.show();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String uri, int tag) {
        super.onSuccess(response, headers, uri, tag);
        switch (tag) {

            case 402016:
                // Parses the JSON into a header carrying an error code and a body with the update
                // fields.
                ResultData<PersonSettingInfoData> appUpdade = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<PersonSettingInfoData>>() {
                        });
                // Only KEY_SUCCESS changes any state; any other code leaves the fields and the
                // label as they were.
                if (appUpdade.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    avaiLable = appUpdade.getBody().getAvaiLable();
                    // Copies the update results into AppContext statics so other screens can read
                    // them.
                    AppContext.avaiLable = avaiLable;
                    update_url = appUpdade.getBody().getUpdate_url();

                    AppContext.update_url = update_url;
                    // An empty version string skips parsing and leaves the update label unchanged.
                    // A non-numeric string makes Float.parseFloat throw NumberFormatException.
                    if (!TextUtils.isEmpty(appUpdade.getBody().getVersionNum())) {

                        versionNum = Float.parseFloat(appUpdade.getBody().getVersionNum());
                        AppContext.versionNum = versionNum;
                        Log.e("versionNum", "versionNum" + versionNum);
                        AppContext.introduce = appUpdade.getBody().getIntroduce();
                        URL = update_url;
                        // Same comparison as the row click: for example, 3.0 > 2 shows the
                        // new-version text.
                        if (versionNum > versioncode) {
                            Log.i("versionService",String.valueOf(versionService));
                            Log.i("versioncode",String.valueOf(versioncode));
                            tv_updata_state.setText(this.getResources().getString(R.string.new_versions));
                        } else {
                            tv_updata_state.setText(this.getResources().getString(R.string.updata_versions));
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Title:版本更新 Description: 弹出框，安装apk
     */
    private void doInstall(final String fileName, final boolean updatedFlag) {
        // Same forced or optional rules as updateVersion, but confirming launches the installer
        // for the downloaded file.
        final AlertDialog mAlertDialog = new AlertDialog(this);
        // 不允许返回键和近键退出dialog
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(this.getResources().getString(R.string.tips));
        mAlertDialog.setMessageText(this.getResources().getString(R.string.install_now));
        mAlertDialog.setPositiveText(this.getResources().getString(R.string.install));
        mAlertDialog.setCanceledOnTouchOutside(updatedFlag ? false : true);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {
            @Override
            public void onPositiveButton() {
                // Opens the file with the APK MIME type so the system package installer handles
                // it. NEW_TASK starts it as a separate task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(fileName)),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            }

            @Override
            public void onNegativeButton() {
                if (updatedFlag)
                    AppManager.getInstance().exitApp();
            }
        });
        if (updatedFlag) {
            mAlertDialog.setNegativeText(this.getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(this.getResources().getString(R.string.show_me_next));
        }
        mAlertDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    @PermissionFail(requestCode = 1001)
    public void doFailSomething() {
        // Shown when the storage permissions are denied; no download starts.
        ViewUtils.showShortToast(getResources().getString(R.string.permission_write_read_external_storage)).show();
    }

    @Override
    @PermissionSuccess(requestCode = 1001)
    public void doSomething() {
        // The progress dialog must exist before the download starts, because onProgress writes to
        // mTipProgressDialog.
        downloadProgress();
        DownloadsManager.getInstance().downLoadApk(this, subUrl, "wts.apk", new DownloadsManager.ProgressListener() {
            @Override
            public void onProgress(long transferredBytes, long totalSize) {
                // Casting to float before dividing avoids integer division; for example, 512 of
                // 2048 bytes gives 51200 / 2048 = 25.0, so 25 percent.
                final double percent = (float) (100 * transferredBytes) / totalSize;
                // Android views may only be changed on the UI thread, so the progress update is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTipProgressDialog.setProgress((int) percent);
                    }
                });
            }

            @Override
            public void downloadFinish(String fileName) {
                // Opens the install dialog with the flag saved in updateVersion, then closes the
                // progress dialog.
                doInstall(fileName, subUpdatedFlag);
                mTipProgressDialog.dismiss();
            }

            @Override
            public void downloadFailure() {
                // Download failure leaves the progress dialog open, and the user closes it with
                // its cancel button.
                ViewUtils.showLongToast(getResources().getString(R.string.update_fail_again));
            }
        });
    }

}
