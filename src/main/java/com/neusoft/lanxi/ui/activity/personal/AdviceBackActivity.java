/*
 * Feedback screen: the user types a message, and a text watcher keeps a weighted length in mNum
 * and shows half of it in the counter. commitBtn posts the text with the current user's id and
 * schema under request id 402004, but only when the watcher's latest weight is in range. onSuccess
 * handles that id: it hides the progress bar and, on KEY_SUCCESS, returns result code 2 and
 * closes. The toolbar back button hides the keyboard and finishes, and the service button can open
 * the dialer after a confirmation dialog.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.FeedBackData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe页面描述  意见反馈详情
 */
//意见反馈
public class AdviceBackActivity extends BaseActivity {

    /**
     * Result code returned to the caller after a successful submission.
     */
    private static final int RESULTCODE2 = 2;

    @Bind(R.id.advice_back_edt)
    EditText adviceBackEdt;

    @Bind(R.id.change_num_tv)
    TextView changeNumTv;

    LinearLayout back;

    TextView rightTv;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;

    private CharSequence mTemp;
    /**
     * Weighted length of the current text, recomputed in afterTextChanged; commitBtn only sends
     * when it is between 1 and 281.
     */
    private int mNum;

    private int mSelectionStart;
    private int mSelectionEnd;

    private String mMessage;
    private String mMessageChoose;


    //dialog
    private CallnumberDialog hintBackDialog;

    /**
     * Offers to dial the service number only when canMakePhoneCall() reports a phone radio;
     * otherwise shows cannot_call. The dialog is not cancelable, so only its two buttons close it.
     */
    @OnClick(R.id.call_service)
    void callService() {
        if (canMakePhoneCall()) {
            hintBackDialog = new CallnumberDialog(this);
            hintBackDialog.setTitleText(mContext.getResources().getString(R.string.dialog_call, "555010"));
            hintBackDialog.setPositiveText(mContext.getResources().getString(R.string.ok));
            hintBackDialog.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
            hintBackDialog.setCancelable(false);
            hintBackDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                @Override
                public void onPositiveButton(Dialog dialog) {
                    // ACTION_DIAL opens the dialer with the number filled in, so the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "555010"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    hintBackDialog.dismiss();
                }

                @Override
                public void onNegativeButton(Dialog dialog) {
                    hintBackDialog.dismiss();
                }
            });
            hintBackDialog.show();
        } else {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_call));
        }
    }

    public boolean canMakePhoneCall() {
        // getPhoneType returns PHONE_TYPE_NONE on devices without a phone radio, which sends
        // callService to the cannot_call toast.
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(TELEPHONY_SERVICE);
        int type = telephony.getPhoneType();
        if (type == TelephonyManager.PHONE_TYPE_NONE) {
            return false;
        } else
            return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_advice_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.opinion_back);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it is not left open over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(AdviceBackActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                finish();
            }
        });
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));


        adviceBackEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTemp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reset on every change because the whole text is recounted, not adjusted by the
                // edited range.
                mNum = 0;
                mSelectionStart = adviceBackEdt.getSelectionStart();
                mSelectionEnd = adviceBackEdt.getSelectionEnd();

                // 非ASCII字符计2，其余计1，显示值为总数的一半
                String s1 = s.toString();
                char ch[] = s1.toCharArray();
                // Empty text shows 0 and leaves mNum at 0, so a following commit shows
                // feed_back_alert2.
                if (ch.length == 0) {
                    changeNumTv.setText("" + mNum);
                } else {
                    for (int i = 0, len = ch.length; i < len; i++) {
                        // Example: "ab" weighs 2 and shows 1, and a single ASCII character weighs
                        // 1 but shows 0 through integer division. 140 CJK characters weigh 280 and
                        // stay in range, while 141 weigh 282 and go over 281.
                        if (ch[i] > 127) {
                            mNum += 2;
                        } else {
                            mNum += 1;
                        }

                        // The counter and colour are rewritten for each character, so after the
                        // loop they reflect the full weight. Once the running weight passes 281 it
                        // stays above, and the colour stays red.
                        changeNumTv.setText("" + mNum / 2);
                        if (mNum > 281) {
                            changeNumTv.setText("" + mNum / 2);
                            changeNumTv.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mMessageChoose = adviceBackEdt.getText().toString();
                            changeNumTv.setTextColor(getResources().getColor(R.color.light_black));
                        }
                    }
                }
            }
        });
    }

    //提交意见
    @OnClick(R.id.commit_btn)
    void commitBtn() {
        // Uses the same limit as the watcher. A weight above 281 shows feed_back_alert1, and a
        // weight of 0 shows feed_back_alert2 without sending anything.
        if (mNum > 0) {
            if (mNum <= 281) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", AppContext.userInfo.getUserId());
                params.put("schema", AppContext.userInfo.getSchema());
                params.put("feedback", adviceBackEdt.getText().toString());

                // The reply comes back to onSuccess under 402004, where the progress bar shown
                // next is hidden once the response is parsed.
                RequestManager.getInstance().postObject(params, AdviceBackActivity.this, 402004);
                showProgressBar("", true, false);
                InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } else if (mNum > 281) {
                Toast.makeText(AdviceBackActivity.this, getResources().getString(R.string.feed_back_alert1), Toast.LENGTH_SHORT).show();
            }
        } else if (mNum < 1) {
            Toast.makeText(AdviceBackActivity.this, getResources().getString(R.string.feed_back_alert2), Toast.LENGTH_SHORT).show();
        }

    }

    //提交反馈意见结果
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // The base class sees every response before it is dispatched by action id.
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 402004:
                ResultData<FeedBackData> feedBackData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<FeedBackData>>() {
                });
                hideProgressBar();
                // A null parse result or any other error code keeps the screen open without a
                // message, leaving the text for another try.
                if (feedBackData != null && feedBackData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    new Intent();
                    // Result code 2 with no data tells the caller the feedback was accepted.
                    setResult(RESULTCODE2);
                    finish();
                }
                break;

        }

    }
}
