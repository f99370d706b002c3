/*
 * Lets the user pick one of two sex values for a person and saves the choice to the server.
 * initView reads the current value and the ids from the launching intent, maps the value to the
 * code mSex (1 or 2) and checks the matching radio button. manLl and womanLl keep mSex and the
 * buttons in step as the user taps. rightTv posts mSex as an employee update when an employeeId
 * was passed, or as a member update otherwise, each under its own action id. onSuccess checks the
 * reply, shows a success dialog and, two seconds later, returns the chosen value to the caller and
 * closes.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeSexActivity2 extends BaseActivity {

    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.man_rdobtn)
    RadioButton manRdobtn;
    @Bind(R.id.woman_rdobtn)
    RadioButton womanRdobtn;

    /**
     * Selected sex code, read by the save request and by the result sent back: 1 for "男", 2
     * otherwise. It is first set in initView and after that only by manLl and womanLl.
     */
    public int mSex;
    private String sex;
    /**
     * memberId is sent only on the member path. A non-blank employeeId makes rightTv take the
     * employee path instead.
     */
    private String memberId;
    private String employeeId;

    @OnClick(R.id.left_layout)
    void back() {
        finish();
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_change_sex2;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitleTv.setText(R.string.sex);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // Any "sex" extra other than exactly "男", including a missing one, gives mSex = 2. For
        // example, extra "女" gives 2 and extra null also gives 2, so saving without a new
        // selection then sends "2".
        if (getIntent() != null){
            sex = getIntent().getStringExtra("sex");
            memberId = getIntent().getStringExtra("memberId");
            if ("男".equals(sex)){
                mSex = 1;
            }else {
                mSex = 2;
            }
            // employeeId stays null when the extra is absent, which sends rightTv down the member
            // path.
            if (getIntent().getStringExtra("employeeId") != null ){
                employeeId = getIntent().getStringExtra("employeeId");
            }
        }
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(R.string.saveTwo);
        rightTv.setTextColor(getResources().getColor(R.color.blue_log_out));

        getIntent();
        // Only the exact strings "男" and "女" check a button. Any other value leaves both buttons
        // unchecked, even though mSex is already 2.
        if (null != sex) {
            if (sex.equals("男")) {
                manRdobtn.setChecked(true);
            } else if (sex.equals("女")) {
                womanRdobtn.setChecked(true);
            }

        }
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.right_text_tv)
    void rightTv() {
        String sex;
        // StringUtils.isNotBlank(employeeId) chooses the request shape. With an employeeId, the
        // request carries employeeId, schema, team "SEX" and value. Without one, it carries
        // userId, memberId, schema and sex. Both post the code as the string "1" or "2", and the
        // reply returns to onSuccess under action id 2020110 or 202010 respectively. If mSex is
        // neither 1 nor 2, nothing is sent.
        if (StringUtils.isNotBlank(employeeId)) {
            if (mSex == 1) {
                sex = "1";
                HashMap<String, String> params = new HashMap<>();
                params.put("employeeId", employeeId);
                params.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                params.put("team", "SEX");
                params.put("value", sex);
                RequestManager.getInstance().postObject(params, ChangeSexActivity2.this, 2020110);
            } else if (mSex == 2) {
                sex = "2";
                HashMap<String, String> params = new HashMap<>();
                params.put("employeeId", employeeId);
                params.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                params.put("team", "SEX");
                params.put("value", sex);
                RequestManager.getInstance().postObject(params, ChangeSexActivity2.this, 2020110);
            }
        }else {
            if (mSex == 1) {
                sex = "1";
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                params.put("memberId", memberId);
                params.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                params.put("sex", sex);
                RequestManager.getInstance().postObject(params, ChangeSexActivity2.this, 202010);
            } else if (mSex == 2) {
                sex = "2";
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                params.put("memberId", memberId);
                params.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                params.put("sex", sex);
                RequestManager.getInstance().postObject(params, ChangeSexActivity2.this, 202010);
            }
        }
    }

    /**
     * Both buttons are set explicitly so that only one shows as checked, and mSex is updated for
     * the next save.
     */
    @OnClick({R.id.man_ll, R.id.man_rdobtn})
    void manLl() {
        manRdobtn.setChecked(true);
        womanRdobtn.setChecked(false);
        mSex = 1;
    }

    @OnClick({R.id.woman_ll, R.id.woman_rdobtn})
    void womanLl() {
        womanRdobtn.setChecked(true);
        manRdobtn.setChecked(false);
        mSex = 2;
    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        switch (actionId) {
            case 2020110:
                final ResultData<BasicData> basicDataCompany = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                // The failure toast shows for a missing response, header or error code, and for
                // any parsed code other than KEY_SUCCESS.
                if (basicDataCompany != null && basicDataCompany.getHeader() != null && basicDataCompany.getHeader().getErrorCode() != null) {
                    if (basicDataCompany.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                        // The dialog cannot be cancelled by back press or an outside touch, so it
                        // stays up until the timed task below dismisses it.
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        // A one-shot Timer fires after 2000 ms. Its task cancels the timer first,
                        // so nothing more is scheduled, and then reads mSex as it stands at that
                        // moment.
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                // Maps the code back to the display string (1 becomes "男", 2
                                // becomes "女"). The caller receives RESULT_OK with this intent
                                // before the dialog closes and the activity finishes.
                                if (mSex == 1) {

                                    intent.putExtra("sex", "男");
                                } else if (mSex == 2) {
                                    intent.putExtra("sex", "女");
                                }
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                finish();

                            }
                        };
                        timer.schedule(task, 2000);

                    } else {
                        ViewUtils.showLongToast(R.string.save_fail);
                    }
                }else {
                    ViewUtils.showLongToast(R.string.save_fail);
                }
                break;
            // Same handling as 2020110, here for the member-path save.
            case 202010:
                final ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                if (basicData != null && basicData.getHeader() != null && basicData.getHeader().getErrorCode() != null) {
                    if (basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {


                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                if (mSex == 1) {

                                    intent.putExtra("sex", "男");
                                } else if (mSex == 2) {
                                    intent.putExtra("sex", "女");
                                }
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                finish();

                            }
                        };
                        timer.schedule(task, 2000);


                    } else {
                        ViewUtils.showLongToast(R.string.save_fail);
                    }
                }else{
                    ViewUtils.showLongToast(R.string.save_fail);
                }

                break;
        }
    }


}
