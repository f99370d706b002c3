/*
 * Shows whether the user has set a phone number and a password, and opens the screens that change
 * them. initView builds the toolbar by hand, reads PersonSettingInfoData from the intent extra
 * "personSettingInfo", and fills the two status texts from its "0"/"1" flags. A tap on either row
 * starts BoundPhoneActivity or SettingPasswordActivity with request code 1 or 2. onActivityResult
 * updates the matching text when the result code equals the request code. personSettingInfo is
 * shared by initView and both click handlers, which do nothing while it is null.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.ui.BaseActivity;

/**
 * 描述:身份与安全
 */
public class IdAndSafeActivity extends BaseActivity {

    @Bind(R.id.id_safe_ll)
    LinearLayout idSafeLl;

    /**
     * Null when the intent carries no such extra; both click handlers check for that.
     */
    private PersonSettingInfoData personSettingInfo;
    private TextView phoneSetting;
    private TextView passwordSeetting;

    TextView toolbarTitleTv;
    LinearLayout back;
    TextView rightTv;
    ImageView leftIconIv;
    Toolbar mToolbar;
    View line;
    public String state = "1";
    LinearLayout setLl;

    @Override
    protected int initLayout() {
        return R.layout.activity_id_and_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setLl = (LinearLayout) findViewById(R.id.login_passsword_ll);
        line = findViewById(R.id.line_view);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        // The toolbar becomes the action bar with its built-in title hidden, so only
        // toolbarTitleTv shows a title.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.id_safe);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        //隐藏软键盘
        hideSoftKeyboard();

        phoneSetting = (TextView) findViewById(R.id.phone_setting);
        passwordSeetting = (TextView) findViewById(R.id.password_setting);
        if (getIntent() != null) {
            personSettingInfo = (PersonSettingInfoData) getIntent().getSerializableExtra("personSettingInfo");
            if (personSettingInfo == null) {
                return;
            }
            // The phone text can be set up to three times in order: the set/not-set string, then
            // the stored number, then the user code when it is non-null. The last one set wins, so
            // flag "1" with both a number and a user code shows the user code.
            if (personSettingInfo.getIsSetPoneNum().equals("0")) {//没有设置
                phoneSetting.setText(R.string.nohave_setting);

            } else if (personSettingInfo.getIsSetPoneNum().equals("1")) {
                phoneSetting.setText(R.string.have_setting);
                if (personSettingInfo.getPoneNum() != null) {
                    phoneSetting.setText(personSettingInfo.getPoneNum());
                }
            }
            if (AppContext.userInfo.getUserCode() != null) {
                phoneSetting.setText(AppContext.userInfo.getUserCode());
            }
            if (personSettingInfo.getIsSetPassword().equals("0")) {//没有设置
                passwordSeetting.setText(R.string.nohave_setting);

            } else if (personSettingInfo.getIsSetPassword().equals("1")) {
                passwordSeetting.setText(R.string.have_setting);
            }
        }

        // The password row and its divider are hidden only when loginSign is 2 and no phone number
        // is set; in every other case both are shown.
        if (AppContext.loginSign == 2 && personSettingInfo.getIsSetPoneNum().equals("0")) {
            setLl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            setLl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loops until interrupted, calling postInvalidate on idSafeLl, which may be called off the UI
     * thread, roughly every 100 ms. An interrupt during sleep clears the flag, so the catch sets
     * it again; one more invalidate runs and then the loop exits.
     */
    class GameThread implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                idSafeLl.postInvalidate();
            }
        }
    }

    @OnClick(R.id.login_phone_ll)
    void loginphone() {
        if (personSettingInfo != null) {
            Intent intent = new Intent(this, BoundPhoneActivity.class);
            // The phone and its flag are passed on only when a phone is set and the user code is
            // non-null. Otherwise BoundPhoneActivity starts with no extras.
            if (personSettingInfo.getIsSetPoneNum().equals("1")) {
                if (null != AppContext.userInfo.getUserCode()) {
                    intent.putExtra("phone", AppContext.userInfo.getUserCode());
                    intent.putExtra("state", personSettingInfo.getIsSetPoneNum());
                }
            }
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.login_passsword_ll)
    void loginpas() {
        if (personSettingInfo != null) {
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            // The flag is forwarded as "0" or "1"; any other value sends no state extra.
            if (personSettingInfo.getIsSetPassword().equals("0")) {
                intent.putExtra("state", "0");
            } else if (personSettingInfo.getIsSetPassword().equals("1")) {
                intent.putExtra("state", "1");
            }
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingPasswordActivity reports success with result code 2, which marks the password as
        // set.
        if (requestCode == 2 && resultCode == 2) {
            passwordSeetting.setText(R.string.have_setting);
        }
        if (requestCode == 1 && resultCode == 1) {//手机号码设置成功
            //重绘更新手机号码状态
            if (data.getStringExtra("phone") != null) {
                phoneSetting.setText(data.getStringExtra("phone"));
            }
            setLl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);// 获取系统服务
        if (imm != null) {
            // The window token comes from the focused view, so with no focus the method returns
            // without hiding the keyboard.
            if (getCurrentFocus() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);// 吧输入法软键盘隐藏掉
        }
    }

}
