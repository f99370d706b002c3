/*
 * Edits one of the current user's three numbers: mobile, fixed-line or emergency contact. The
 * number is chosen by the integer "state" extra of the launching intent (1, 2 or 3). initView
 * switches the title and the visible EditText for states 2 and 3, initData fills the field from
 * the matching extra, and rightTv validates the value and posts it with an action id for that
 * state. onSuccess matches the same action id and parses the response header. On KEY_SUCCESS it
 * shows a non-cancelable dialog, then two seconds later it returns the entered number as the
 * activity result and closes.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更改手机号界面
 */
public class ChangePhoneActivity2 extends BaseActivity {
    /**
     * 请求码
     */
    private static final int RESULTCODE6 = 6;
    private static final int RESULTCODE8 = 8;
    private static final int RESULTCODE4 = 4;
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.phone_bumber_edt2)
    EditText phoneNumberEdt2;
    @Bind(R.id.mobile_phone_bumber_edt2)
    EditText mobilePhoneNumberEdt2;
    @Bind(R.id.worry_phone_number_edt2)
    EditText worryPhoneNumberEdt2;
    @Bind(R.id.linear_layout2)
    LinearLayout linearLayout2;

    /**
     * Finishes first and then hides the keyboard using the decor view's window token rather than a
     * focused view, so it does not depend on which field has focus.
     */
    @OnClick(R.id.left_layout)
    void back() {
        finish();
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Set from the "state" extra in both initView and initData. It is 0 when the extra is absent,
     * and then no branch of rightTv runs, so the save button does nothing.
     */
    public int mState;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_phone2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getSupportActionBar on the next line reads the bar installed here; its built-in title is
        // turned off so only toolbarTitleTv shows a title.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.mobile_phone);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(R.string.saveTwo);
        rightTv.setTextColor(getResources().getColor(R.color.blue_log_out));
        // 打开输入手机号和紧急联系人界面
        getIntent();
        // For state 1, or any value other than 2 and 3, the screen keeps the mobile_phone title
        // set above and the layout's own field visibility. Only 2 and 3 retitle the screen, hide
        // the mobile field and show another EditText.
        if (getIntent() != null) {
            mState = getIntent().getIntExtra("state", 0);
            // 打开固定电话界面
            if (mState == 2) {
                toolbarTitleTv.setText(R.string.phone);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
                mobilePhoneNumberEdt2.setVisibility(View.GONE);
                phoneNumberEdt2.setVisibility(View.VISIBLE);
                // 紧急联系人界面
            } else if (mState == 3) {
                toolbarTitleTv.setText(R.string.worry_phone);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
                mobilePhoneNumberEdt2.setVisibility(View.GONE);
                worryPhoneNumberEdt2.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void initData() {
        // The state is read again here rather than taken from initView; intent and getIntent()
        // refer to the same object.
        Intent intent = getIntent();
        if (getIntent() != null) {
            mState = getIntent().getIntExtra("state", 0);
            // 打开输入手机号
            if (mState == 1) {
                mobilePhoneNumberEdt2.setText(intent.getStringExtra("mobilePhone"));
                // Putting the cursor after the prefilled text lets the user edit from the end; an
                // eleven-digit extra leaves the cursor at 11. A missing extra leaves the field
                // empty with the cursor at 0.
                mobilePhoneNumberEdt2.setSelection(mobilePhoneNumberEdt2.getText().length());
            }
            // 打开输入固定电话
            if (mState == 2) {
                phoneNumberEdt2.setText(intent.getStringExtra("phone"));
                phoneNumberEdt2.setSelection(phoneNumberEdt2.getText().length());
            }
            if (mState == 3) {
                worryPhoneNumberEdt2.setText(intent.getStringExtra("worryPhone"));
                worryPhoneNumberEdt2.setSelection(worryPhoneNumberEdt2.getText().length());
            }

        }
    }

    /**
     * 右上角设置全用户所有手机号
     */
    @OnClick(R.id.right_text_tv)
    void rightTv() {
        // Every branch builds the same base params: userId and memberId, both the current user's
        // id, plus schema. It adds one key named for the number being saved and posts with a
        // distinct action id that onSuccess switches on; this activity is passed as the callback.
        if (mState == 1) {
            // The mobile number is only checked for being non-empty. An empty field sends nothing
            // and shows no message, unlike states 2 and 3.
            if (mobilePhoneNumberEdt2.length() != 0) {
                String phone = mobilePhoneNumberEdt2.getText().toString();
                HashMap<String, String> params = new HashMap<>();
                String userId = AppContext.userInfo.getUserId();
                params.put("userId", userId);
                params.put("memberId", AppContext.userInfo.getUserId());
                String schema = AppContext.userInfo.getSchema();
                params.put("schema", schema);
                params.put("phone", phone);
                // Action id 202011 routes the reply to the first case of onSuccess.
                RequestManager.getInstance().postObject(params, this, 202011);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

            }


            // 更改固定电话
        } else if (mState == 2) {
            // Fixed-line numbers must pass CommUtils.isPhoneNumberValid and are sent under "tel"
            // with action id 202019; an empty field gets its own toast.
            if (phoneNumberEdt2.length() > 0) {
                String tel = phoneNumberEdt2.getText().toString();
                boolean phoneNumberValid = CommUtils.isPhoneNumberValid(tel);
                if (!phoneNumberValid) {
                    ViewUtils.showShortToast(R.string.not_phonetel_no);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    String userId = AppContext.userInfo.getUserId();
                    params.put("userId", userId);
                    params.put("memberId", AppContext.userInfo.getUserId());
                    String schema = AppContext.userInfo.getSchema();
                    params.put("schema", schema);
                    params.put("tel", tel);
                    RequestManager.getInstance().postObject(params, this, 202019);
                    // 隐藏软件盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }

            } else {
                // 固定电话不能为空
                ViewUtils.showShortToast(R.string.line_phone_can_not_null);
            }

            // 紧急电话
        } else if (mState == 3) {
            // Emergency numbers use CommUtils.checkMobile, a different check from the fixed-line
            // one, and are sent as "emergencyNumber" with action id 202012.
            if (worryPhoneNumberEdt2.length() != 0) {
                boolean worry = CommUtils.checkMobile(worryPhoneNumberEdt2.getText().toString());
                if (!worry) {
                    ViewUtils.showShortToast(R.string.emergency_phone_no_error);
                } else {
                    String emergencyNumber = worryPhoneNumberEdt2.getText().toString();
                    HashMap<String, String> params = new HashMap<>();
                    String userId = AppContext.userInfo.getUserId();
                    params.put("userId", userId);
                    params.put("memberId", AppContext.userInfo.getUserId());
                    String schema = AppContext.userInfo.getSchema();
                    params.put("schema", schema);
                    params.put("emergencyNumber", emergencyNumber);
                    RequestManager.getInstance().postObject(params, this, 202012);
                    // 隐藏软件盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

                }

            } else {
                ViewUtils.showShortToast(R.string.emergency_phone_can_not_null);
            }


        }
    }


    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Each case calls super.onSuccess itself, so any action id not listed here never reaches
        // the base class handler.
        switch (actionId) {
            // 修改手机号的接口成功
            case 202011:
                super.onSuccess(response, headers, url, actionId);
                ResultData<BasicData> mobileData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                // If the parse result, its header or its error code is null, nothing happens: no
                // toast is shown and the screen stays open.
                if (mobileData != null && mobileData.getHeader() != null && mobileData.getHeader().getErrorCode() != null) {
                    if (mobileData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // 出现完成保存对话框
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        // Back and outside touches cannot dismiss the dialog, so it stays up until
                        // the timer task closes it along with the screen.
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        // The timer is final so the task can cancel it after its single run, which
                        // ends the timer's thread.
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // 返回结果并关闭页面
                                Intent intent = new Intent();
                                // The entered mobile number goes back under "mobilePhone", the
                                // same key initData reads the incoming number from.
                                intent.putExtra("mobilePhone", mobilePhoneNumberEdt2.getText().toString());
                                // setResult has to run before finish for the caller to receive
                                // this intent.
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                timer.cancel();
                                finish();
                            }
                        };
                        //两秒后执行
                        // 2000 ms, which is how long the success dialog stays visible before the
                        // screen closes.
                        timer.schedule(task, 2000);
                    } else if (mobileData.getHeader().getErrorCode().equals("USER_PHONE_MSG")) {
                        // 保存失败
                        ViewUtils.showLongToast(getString(R.string.phone_number_fill_real));
                    } else if (mobileData.getHeader().getErrorCode().equals("USER_PHONE_TEL_MSG")) {
                        // USER_PHONE_TEL_MSG has its own message only in the mobile case; the
                        // fixed-line and emergency cases do not check it.
                        ViewUtils.showLongToast(getString(R.string.mobile_and_phone_least_one));
                    } else {
                        // Any other error code falls back to the generic save_fail toast.
                        ViewUtils.showLongToast(R.string.save_fail);
                    }
                }
                break;
            // 保存电话号码接口
            case 202019:

                super.onSuccess(response, headers, url, actionId);
                ResultData<BasicData> phoneData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                // The fixed-line case has no code-specific messages: every error code other than
                // KEY_SUCCESS shows save_fail.
                if (phoneData != null && phoneData.getHeader() != null && phoneData.getHeader().getErrorCode() != null) {
                    if (phoneData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // 出现完成保存对话框
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // 返回结果并关闭页面
                                Intent intent = new Intent();
                                // The number is returned under "tel", while initData reads the
                                // incoming fixed-line number from "phone", so the caller reads a
                                // different key from the one it sends.
                                intent.putExtra("tel", phoneNumberEdt2.getText().toString());
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                timer.cancel();
                                finish();
                            }
                        };
                        //两秒后执行
                        timer.schedule(task, 2000);
                    } else {
                        // 保存失败
                        ViewUtils.showLongToast(R.string.save_fail);
                    }
                }
                break;
            // 保存紧急电话号码接口
            case 202012:
                // The emergency case mirrors the mobile case, but it has no USER_PHONE_TEL_MSG
                // branch.
                super.onSuccess(response, headers, url, actionId);
                ResultData<BasicData> worryPhoneData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                if (worryPhoneData != null && worryPhoneData.getHeader() != null && worryPhoneData.getHeader().getErrorCode() != null) {
                    // 保存成功
                    if (worryPhoneData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // 出现完成保存对话框
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // 返回结果并关闭页面
                                Intent intent = new Intent();
                                // The emergency number is returned under "worryPhone", the same
                                // key initData reads it from.
                                intent.putExtra("worryPhone", worryPhoneNumberEdt2.getText().toString());
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                timer.cancel();
                                finish();
                            }
                        };
                        //两秒后执行
                        timer.schedule(task, 2000);
                    } else if (worryPhoneData.getHeader().getErrorCode().equals("USER_PHONE_MSG")) {
                        // 保存失败
                        ViewUtils.showLongToast(getString(R.string.phone_number_fill_real));
                    } else {
                        // Any error code other than KEY_SUCCESS and USER_PHONE_MSG lands here.
                        ViewUtils.showLongToast(R.string.save_fail);
                    }
                }
                break;
        }
    }
}
