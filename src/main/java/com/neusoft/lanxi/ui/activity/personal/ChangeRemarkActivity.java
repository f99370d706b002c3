/*
 * Edits the remark name the current user gives another member. That member is identified by the
 * "memberId" extra, and the current remark comes from the "remark" extra. initView sets up the
 * toolbar and toggles the keyboard after 300 ms, and initData prefills the field. rightTv posts a
 * non-empty remark with action id 202008. onSuccess shows a success dialog and closes with
 * RESULT_OK two seconds later.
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
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更改备注
 */
public class ChangeRemarkActivity extends BaseActivity {
    /**
     * 请求码
     */
    private static final int RESULTCODE6 = 6;
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.remark_edt)
    EditText remarkEdt;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    /**
     * 备注名
     */
    private String remark;
    /**
     * 备注用户id
     */
    private String memberId;

    /**
     * The keyboard is hidden through the window's decor view token after finish() has been
     * called.
     */
    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_change_remark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置自定义的titleBar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.change_remark);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(getResources().getString(R.string.saveTwo));
        if (getIntent() != null) {
            // memberId is read only here. If the extra is missing it stays null and is still put
            // into the request params.
            memberId = getIntent().getStringExtra("memberId");
        }

        rightTv.setTextColor(getResources().getColor(R.color.blue));

        // 打开软键盘
        Timer timer = new Timer();
        // Toggles the soft keyboard once, 300 ms after initView. toggleSoftInput shows it when
        // hidden and hides it when shown, so the outcome depends on its state at that moment.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) linearLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);

    }

    /**
     * 右上角保存备注
     */
    @OnClick(R.id.right_text_tv)
    void rightTv() {
        // 判断是否满足保存条件,如果输入框有内容进行保存
        if (remarkEdt.length()!=0) {
            // The remark is sent under "call" together with the stored memberId, while userId and
            // schema come from the logged-in user; action id 202008 routes the reply to onSuccess.
            remark = remarkEdt.getText().toString();
            HashMap<String, String> params = new HashMap<>();
            String userId = AppContext.userInfo.getUserId();
            params.put("userId", userId);
            params.put("memberId", memberId);
            String schema = AppContext.userInfo.getSchema();
            params.put("schema", schema);
            params.put("call", remark);
            RequestManager.getInstance().postObject(params, this, 202008);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } else {
            // An empty field sends no request and only shows this toast.
            ViewUtils.showShortToast(R.string.family_remark_not_allow_null);
        }

    }


    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Unlike ChangePhoneActivity2, super.onSuccess runs for every action id before the switch.
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 202008:
                // 解析返回结果
                ResultData<String> parseResult = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<String>>() {
                });
                // 通过判断resultHead里面的错误码可以断定，错误原因
                if (parseResult != null && parseResult.getHeader() != null && parseResult.getHeader().getErrorCode() != null) {
                    // 保存成功
                    if (parseResult.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // 出现完成保存对话框
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        // Back and outside touches cannot dismiss the dialog, so it stays up until
                        // the timer task closes the screen.
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // 返回结果并关闭页面
                                Intent intent = new Intent();
                                // The result intent carries no data; the caller only learns that
                                // the save succeeded.
                                setResult(RESULT_OK, intent);
                                saveSuccessDialog.dismiss();
                                finish();
                            }
                        };

                        //两秒后执行
                        Timer timer = new Timer();
                        timer.schedule(task, 2000);
                    } else if (parseResult.getHeader().getErrorCode().equals("USER_NAME_MSG")) {
                        // 保存失败
                        ViewUtils.showLongToast(getString(R.string.remark_out_of_length));
                    }
                }

                // Error codes other than KEY_SUCCESS and USER_NAME_MSG reach here without any
                // toast, and the screen stays open.
                break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The intent is used without the null check that initView makes. A missing "remark" extra
        // leaves the field empty, and the next line then puts the cursor at 0.
        remarkEdt.setText(intent.getStringExtra("remark"));
        remarkEdt.setSelection(remarkEdt.getText().length());
    }
}
