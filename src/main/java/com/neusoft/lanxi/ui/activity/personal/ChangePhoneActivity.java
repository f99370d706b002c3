/*
 * Edits one of three contact numbers, picked by the "state" extra: 1 sends the field's text as
 * "phone", 2 as "tel" and 3 as "emergencyNumber", each under its own action id. initView shows the
 * input field for the chosen mode and reads the user's id and schema. initData prefills that field
 * from the intent, and rightTv validates the text and posts it through RequestManager. onSuccess
 * picks the reply handling by action id: a success shows the shared SaveSuccessDialog and finishes
 * with RESULT_OK two seconds later, while known error codes become toasts.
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
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.mobile_phone_bumber_edt)
    EditText mobilePhoneNumberEdt;
    @Bind(R.id.phone_bumber_edt)
    EditText phoneNumberEdt;
    @Bind(R.id.worry_phone_number_edt)
    EditText worryPhoneNumberEdt;
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    /**
     * Built once in initView and shown by every success branch of onSuccess; the timer tasks that
     * close the screen never dismiss it, so onDestroy does.
     */
    SaveSuccessDialog saveSuccessDialog;


    /**
     * Mode from the "state" extra, 0 when absent; rightTv and initData act only for 1, 2 or 3, so
     * any other value makes the save tap do nothing.
     */
    public int mState;
    /**
     * userId and schema come from AppContext.userInfo in initView; memberId comes from the
     * "memberId" extra and is null if the caller leaves it out.
     */
    private String userId;
    private String schema;
    private String memberId;
    /**
     * Each holds the value its mode sends, written just before the request is built and read only
     * for that request.
     */
    private String mobilePhone;
    private String phone;
    private String worryPhone;


    @Override
    protected int initLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        // The title comes from toolbarTitleTv, so the toolbar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.change_number);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // Neither back nor an outside tap closes the dialog, so it stays up until the screen
        // finishes.
        saveSuccessDialog = new SaveSuccessDialog(this);
        saveSuccessDialog.setCancelable(false);
        saveSuccessDialog.setCanceledOnTouchOutside(false);

        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(getResources().getString(R.string.saveTwo));
        rightTv.setTextColor(getResources().getColor(R.color.blue));
        userId = AppContext.userInfo.getUserId();
        schema = AppContext.userInfo.getSchema();
        Intent intent = getIntent();
        if (getIntent() != null) {
            mState = getIntent().getIntExtra("state", 0);
            memberId = getIntent().getStringExtra("memberId");
            // Modes 2 and 3 swap the mobile field for their own field and retitle the screen; mode
            // 1 and any other value keep the title set above and the layout's visibility.
            if (mState == 2) {
                toolbarTitleTv.setText(R.string.phone);
                mobilePhoneNumberEdt.setVisibility(View.GONE);
                phoneNumberEdt.setVisibility(View.VISIBLE);

            } else if (mState == 3) {
                toolbarTitleTv.setText(R.string.emengecy_phone);
                mobilePhoneNumberEdt.setVisibility(View.GONE);
                worryPhoneNumberEdt.setVisibility(View.VISIBLE);
            }

        }
    }



    @OnClick(R.id.left_layout)
    void leftClick() {
        // The decor view's token is used for hiding, so this works even if no view holds focus.
        finish();
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @OnClick(R.id.right_text_tv)
    void rightTv() {
        if (mState == 1) {
            // Each mode checks for empty text first, then the format, and shows a toast without
            // sending anything if either fails; modes 1 and 3 use CommUtils.checkMobile, mode 2
            // CommUtils.isPhoneNumberValid.
            if (mobilePhoneNumberEdt.getText().toString().length() == 0) {

                ViewUtils.showShortToast(R.string.phone_can_not_null);
            } else if (!CommUtils.checkMobile(mobilePhoneNumberEdt.getText().toString())) {

                ViewUtils.showShortToast(R.string.not_phone_no);
            } else {
                mobilePhone = mobilePhoneNumberEdt.getText().toString();

                Map<String, String> params = new HashMap();
                params.put("userId", userId);
                params.put("memberId", memberId);
                params.put("schema", schema);
                params.put("phone", mobilePhone);
                // 202011 routes the reply to the mobile-number branch of onSuccess.
                RequestManager.getInstance().postObject(params, this, 202011);

                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden via the focused view's token right after the post,
                // without waiting for the reply.
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } else if (mState == 2) {
            if (mState == 2) {
                if (phoneNumberEdt.getText().toString().length() == 0) {

                    ViewUtils.showShortToast(R.string.line_phone_can_not_null);
                } else if (!CommUtils.isPhoneNumberValid(phoneNumberEdt.getText().toString())) {

                    ViewUtils.showShortToast(R.string.not_phonetel_no);
                } else {

                    phone = phoneNumberEdt.getText().toString();
                    Map<String, String> params = new HashMap();
                    params.put("userId", userId);
                    params.put("memberId", memberId);
                    params.put("schema", schema);
                    params.put("tel", phone);
                    // Sent as "tel" under action id 202019.
                    RequestManager.getInstance().postObject(params, this, 202019);
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }

            }
        } else if (mState == 3) {
            if (worryPhoneNumberEdt.getText().toString().length() == 0) {

                ViewUtils.showShortToast(R.string.emergency_phone_can_not_null);
            } else if (!CommUtils.checkMobile(worryPhoneNumberEdt.getText().toString())) {

                ViewUtils.showShortToast(R.string.emergency_phone_no_error);
            } else {
                worryPhone = worryPhoneNumberEdt.getText().toString();
                Map<String, String> params = new HashMap();
                params.put("userId", userId);
                params.put("memberId", memberId);
                params.put("schema", schema);
                params.put("emergencyNumber", worryPhone);
                // Sent as "emergencyNumber" under action id 202012.
                RequestManager.getInstance().postObject(params, this, 202012);
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }


    }

    @Override
    public void onSuccess(String jsonObject, Map<String, String> headers, String url, int actonId) {
        // Each case parses the body as ResultData<String>; a reply that fails to parse or lacks a
        // header or error code shows nothing. The 202011 and 202012 cases call super.onSuccess
        // first, the 202019 case does not.
        switch (actonId) {
            case 202011:
                super.onSuccess(jsonObject, headers, url, actonId);
                ResultData<String> mobileData = JsonUtils.<ResultData<String>>fromJsonGeneric(jsonObject, new TypeReference<ResultData<String>>() {
                });

                if (mobileData != null && mobileData.getHeader() != null && mobileData.getHeader().getErrorCode() != null) {
                    // On KEY_SUCCESS the dialog shows, and a one-shot Timer, cancelled inside its
                    // own run, sets RESULT_OK with an empty Intent after 2000 ms and finishes.
                    if (mobileData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);

                    } else if (mobileData.getHeader().getErrorCode().equals("USER_PHONE_MSG")) {

                        ViewUtils.showLongToast(getString(R.string.phone_number_fill_real));

                    } else if (mobileData.getHeader().getErrorCode().equals("USER_PHONE_TEL_MSG")) {

                        ViewUtils.showLongToast(getString(R.string.mobile_and_phone_least_one));

                    } else {

                        ViewUtils.showLongToast(getString(R.string.fail));


                    }
                }
                break;
            case 202012:
                super.onSuccess(jsonObject, headers, url, actonId);
                ResultData<String> worryPhoneData = JsonUtils.<ResultData<String>>fromJsonGeneric(jsonObject, new TypeReference<ResultData<String>>() {
                });

                if (worryPhoneData != null && worryPhoneData.getHeader() != null && worryPhoneData.getHeader().getErrorCode() != null) {
                    if (worryPhoneData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);

                    } else if (worryPhoneData.getHeader().getErrorCode().equals("USER_PHONE_MSG")) {

                        ViewUtils.showLongToast(getString(R.string.phone_number_fill_real));

                    } else {

                        ViewUtils.showLongToast(R.string.save_fail);


                    }
                }
                break;
            case 202019:
                ResultData<String> phoneData = JsonUtils.<ResultData<String>>fromJsonGeneric(jsonObject, new TypeReference<ResultData<String>>() {
                });

                if (phoneData != null && phoneData.getHeader() != null && phoneData.getHeader().getErrorCode() != null) {
                    if (phoneData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);

                    } else {
                        ViewUtils.showLongToast(R.string.save_fail);

                    }
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity
        // when the screen finishes while it is still up.
        if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
            saveSuccessDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (getIntent() != null) {
            // mState is read again from the same extra, so it matches the value initView set.
            mState = getIntent().getIntExtra("state", 0);
            // Only the field for the current mode is filled, from the "mobilePhone", "phone" or
            // "worryPhone" extra, with the cursor placed after the text.
            if (mState == 1) {

                mobilePhoneNumberEdt.setText(intent.getStringExtra("mobilePhone"));
                mobilePhoneNumberEdt.setSelection(mobilePhoneNumberEdt.getText().length());
            }
            if (mState == 2) {

                phoneNumberEdt.setText(intent.getStringExtra("phone"));
                phoneNumberEdt.setSelection(phoneNumberEdt.getText().length());
            }
            if (mState == 3) {

                worryPhoneNumberEdt.setText(intent.getStringExtra("worryPhone"));
                worryPhoneNumberEdt.setSelection(worryPhoneNumberEdt.getText().length());
            }


        }
    }

}
