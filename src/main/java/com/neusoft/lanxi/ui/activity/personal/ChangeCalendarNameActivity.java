/*
 * Screen for editing a single calendar name. initData pre-fills the edit box from the
 * "calendarName" extra, and initView sets up the header and opens the keyboard. The save text
 * returns the edited name to the caller through setResult before finishing. Both exits close the
 * activity and then hide the soft keyboard.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeCalendarNameActivity extends BaseActivity {

    @Bind(R.id.title_myblood_pressure)
    TextView titleTv;
    @Bind(R.id.right_gone_tv)
    TextView rightGoneTv;
    @Bind(R.id.back_myblood_pressure)
    ImageView backIv;
    @Bind(R.id.calendar_name_edt)
    EditText   calendarNameEdt;

    private static final int RESULTCODE2 = 2;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_calendar_name;
    }

    @OnClick(R.id.back_myblood_pressure)
    void back(){
        finish();
        // 隐藏软键盘，输入法不再管理软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so hiding the keyboard does not depend on any
        // view currently holding focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv.setText(getResources().getString(R.string.update_canleder));
        titleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightGoneTv.setVisibility(View.VISIBLE);
        rightGoneTv.setText(getResources().getString(R.string.save));
        rightGoneTv.setTextColor(getResources().getColor(R.color.blue));
        backIv.setImageResource(R.mipmap.blue_return2x);

        // The task runs once on the Timer's own thread after 300 ms, and cancelling inside run
        // ends that thread after the single firing. toggleSoftInput flips the keyboard state, so
        // the keyboard is shown only if it is hidden at that moment.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
            /*弹出编辑框键盘*/
                InputMethodManager inputManager = (InputMethodManager)calendarNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 300);
    }

    @OnClick(R.id.right_gone_tv)
    void rightTv(){
            // length() counts characters, so a name made only of spaces is accepted. An empty box
            // does nothing and shows no message. The caller reads the new name from the
            // "calendarName" extra together with RESULT_OK.
            if(calendarNameEdt.length() != 0 ){
                String calendarName = calendarNameEdt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("calendarName",calendarName);
                setResult(RESULT_OK,intent);
                finish();
                // 隐藏软键盘，输入法不再管理软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        calendarNameEdt.setText(intent.getStringExtra("calendarName"));
        // Places the cursor after the pre-filled text so typing continues at the end.
        calendarNameEdt.setSelection(calendarNameEdt.getText().length());
    }
}
