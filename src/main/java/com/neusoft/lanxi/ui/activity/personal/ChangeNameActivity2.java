/*
 * Lets the user edit their name. initView styles the toolbar and opens the keyboard shortly after
 * start, and initData fills the field from the "name" extra. The save text posts the new name as
 * lastName through RequestManager, with this activity as callback. The server's reply comes back
 * through onSuccess, keyed by the same action id. On success a non-cancelable dialog shows for two
 * seconds, then the new name goes back to the caller as the "name" result extra and the screen
 * closes.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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

public class ChangeNameActivity2 extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.name_edt2)
    EditText nameEdt2;
    @Bind(R.id.linear_layout2)
    LinearLayout linearLayout2;


    @Override
    protected int initLayout() {
        return R.layout.activity_change_name2;
    }

    @Override
   protected void initView(Bundle savedInstanceState) {
        // The built-in title is switched off because toolbarTitleTv shows the title instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.name);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(R.string.saveTwo);
        rightTv.setTextColor(getResources().getColor(R.color.blue_log_out));
        // After 300 ms the task toggles the soft keyboard; cancelling the Timer inside run makes
        // it a one-shot and lets its thread end.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) linearLayout2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput with no show flags flips the keyboard's state, so if it is
                // hidden at that point it opens.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }


    @OnClick(R.id.left_layout)
    void back() {
        // finish() only schedules the close, so the decor view's window token is still there for
        // hiding the keyboard right after.
        finish();
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @OnClick(R.id.right_text_tv)
    void rightTv() {
        // Empty text is rejected here; non-empty text that StringUtils.isBlank rejects gets the
        // same toast below, and neither case sends a request.
        if (nameEdt2.length() != 0) {
            if (StringUtils.isBlank(nameEdt2.getText().toString())) {
                ViewUtils.showShortToast(R.string.name_can_not_null);
            } else {
                Map<String, String> params = new HashMap();
                // userId and memberId both carry the logged-in user's id from AppContext.userInfo.
                params.put("userId", AppContext.userInfo.getUserId());
                params.put("memberId", AppContext.userInfo.getUserId());
                params.put("schema", AppContext.userInfo.getSchema());
                // The text goes out as typed, without trimming.
                params.put("lastName", nameEdt2.getText().toString());
                // 202007 is the action id; onSuccess matches it to pick how to read the reply.
                RequestManager.getInstance().postObject(params, this, 202007);
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } else {

            ViewUtils.showShortToast(R.string.name_can_not_null);
        }
    }

    @Override
    public void onSuccess(String jsonObject, Map<String, String> headers, String url, int actonId) {
        super.onSuccess(jsonObject, headers, url, actonId);
        switch (actonId) {
            case 202007:
                ResultData<BasicData> basicData = JsonUtils.<ResultData<BasicData>>fromJsonGeneric(jsonObject, new TypeReference<ResultData<BasicData>>() {
                });

                // A reply that fails to parse or lacks a header or error code is dropped without
                // any message, as is any error code other than the two handled below.
                if (basicData != null && basicData.getHeader() != null && basicData.getHeader().getErrorCode() != null) {
                    if (basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        // The dialog ignores back and outside taps, so the user sees it for the
                        // full two seconds before the screen closes.
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                Intent intent = new Intent();
                                // The name returned is the field's text when the timer fires, two
                                // seconds after the reply.
                                intent.putExtra("name", nameEdt2.getText().toString());
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);

                    } else if (basicData.getHeader().getErrorCode().equals("USER_NAME_MSG")) {

                        ViewUtils.showLongToast(R.string.name_out_of_length);

                    }
                }
                break;
        }
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing "name" extra leaves the field empty; the cursor then moves to the end of
        // whatever text was set.
        nameEdt2.setText(intent.getStringExtra("name"));
        nameEdt2.setSelection(nameEdt2.getText().length());
    }
}
