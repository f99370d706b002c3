/*
 * Collects the name and sex of a person being added, writes them into the shared record returned
 * by AppContext.getAddfamilydata(), and then opens FillBirthdayActivity. initView reads isMy and
 * relationship from that record to choose the prompt and hint texts. It also installs a text
 * watcher that enables the next button only while the name field has text, and a radio listener
 * that keeps sexId in step with the chosen button. toFillBirthdayActivity later reads sexId and
 * the name field to fill the shared record. The static instance lets other code reach the live
 * screen until onDestroy clears it.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.ui.BaseActivity;

/**
 * 描述：录入信息-》性别、名字
 */
public class FamilySexNameActivity extends BaseActivity {
    /**
     * Set in initView; onDestroy clears it only if it still points to this object, so destroying
     * an older copy does not wipe a newer one.
     */
    public static FamilySexNameActivity instance;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.really_name_edt)
    EditText reallyNameEdt;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.man_or_women_rg)
    RadioGroup manOrWomenRg;
    @Bind(R.id.man_rb)
    RadioButton manRb;
    @Bind(R.id.women_rb)
    RadioButton womenRb;
    TextView who;
    private boolean nameEntered = false;
    /**
     * Starts true and is never reassigned in this class, so in practice nameEntered alone decides
     * whether the next button is enabled.
     */
    private boolean reallyName = true;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    private View root_activity;
    private View activityRootView;
    private int radioButtonId;
    // 1 = 男, 2 = 女
    private int sexId;

    @Override
    protected int initLayout() {
        return R.layout.activity_write_family_information_sex_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, which is what makes
        // the height difference measured below grow.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        root_activity = findViewById(R.id.root_activity);
        root_activity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //比较根布局与当前布局的高度
                int heightDiff = root_activity.getRootView().getHeight() - root_activity.getHeight();
                Log.v(TAG, "detailMainRL.getRootView().getHeight() = " + root_activity.getRootView().getHeight());
                Log.v(TAG, "detailMainRL.getHeight() = " + root_activity.getHeight());
                // Example: root view 1920 px high and activity layout 1100 px gives 820, which
                // exceeds 100 and is taken as the keyboard being shown.
                if (heightDiff > 100) {//大小超过100时，一般为显示虚拟键盘事件
                    root_activity.requestLayout();
                } else {//软键盘收起
                    Log.v(TAG, "键盘收起状态");
                }
            }
        });
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        //监听布局变化
        activityRootView = (LinearLayout) findViewById(R.id.root_activity);
        // This second listener runs on every layout pass and requests a layout each time without
        // checking heightDiff.
        activityRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        //比较根布局与当前布局的高度
                        int heightDiff = root_activity.getRootView().getHeight() - root_activity.getHeight();
                        Log.v(TAG, "detailMainRL.getRootView().getHeight() = " + root_activity.getRootView().getHeight());
                        Log.v(TAG, "detailMainRL.getHeight() = " + root_activity.getHeight());
                        root_activity.requestLayout();
                        Log.v(TAG, "键盘收起状态");
                    }
                });

        reallyNameEdt = (EditText) findViewById(R.id.really_name_edt);
		/*回退界面标识*/
        instance = this;

        who = (TextView) findViewById(R.id.who_tv);
        // When isMy is 1 the prompt and hint use the self-entry strings; otherwise the family
        // strings are used, and the hint is prefixed with the relationship text when it is set.
        if (AppContext.getAddfamilydata().getIsMy() == 1) {
            who.setText(getResources().getString(R.string.my_name_sex));
            toolbarTitleTv.setText(R.string.add_family);
            reallyNameEdt.setHint(R.string.your_real_name);
        } else {
            toolbarTitleTv.setText(R.string.add_family);
            who.setText(getResources().getString(R.string.family_name_sex));
            if (AppContext.getAddfamilydata().getRelationship() != null) {
                reallyNameEdt.setHint(AppContext.getAddfamilydata().getRelationship() + getResources().getString(R.string.family_real_name1));
            } else {
                reallyNameEdt.setHint(R.string.family_real_name);
            }
        }
        reallyNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule runs in afterTextChanged. Empty text greys out and disables the
                // button. Non-empty text enables it only when reallyName is also true.
                if (s.length() == 0) {
                    nameEntered = false;
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                    nextBtn.setTextColor(getResources().getColor(R.color.white1));
                    nextBtn.setEnabled(false);
                } else {
                    nameEntered = true;
                    if (nameEntered && reallyName) {
                        nextBtn.setBackgroundResource(R.drawable.white_outside_line);
                        nextBtn.setTextColor(getResources().getColor(R.color.white));
                        nextBtn.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    nameEntered = false;
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                    nextBtn.setTextColor(getResources().getColor(R.color.white1));
                    nextBtn.setEnabled(false);
                } else {
                    nameEntered = true;
                    if (nameEntered && reallyName) {
                        nextBtn.setBackgroundResource(R.drawable.white_outside_line);
                        nextBtn.setTextColor(getResources().getColor(R.color.white));
                        nextBtn.setEnabled(true);
                    }
                }
            }
        });
        manOrWomenRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is read back from the group; if it matches neither button, for example
                // after the check is cleared, sexId keeps its previous value.
                radioButtonId = group.getCheckedRadioButtonId();
                if (womenRb.getId() == radioButtonId) {
                    sexId = 2;
                } else if (manRb.getId() == radioButtonId) {
                    sexId = 1;
                }
            }
        });
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.next_btn)
    void toFillBirthdayActivity() {
        String reallyNmae = reallyNameEdt.getText().toString();
        // sexId stays 0 until a button is checked, so any value other than 2, including no choice,
        // stores the man string resource id. The sex is written even when the name check below
        // fails.
        if (sexId == 2) {
            AppContext.getAddfamilydata().setSex(R.string.women);
        } else {
            AppContext.getAddfamilydata().setSex(R.string.man);
        }

        // Empty text shows the least_two_string toast; whitespace-only text such as "   " passes
        // the length check but shows name_can_not_null; otherwise the name is saved and the
        // birthday screen starts.
        if (reallyNmae.length() > 0) {
            if (!StringUtils.isBlank(reallyNmae)) {
                AppContext.getAddfamilydata().setPname(reallyNmae);
                Intent intent = new Intent(this, FillBirthdayActivity.class);
                startActivity(intent);
            } else {
                ViewUtils.showShortToast(R.string.name_can_not_null);
            }
        } else {
            ViewUtils.showShortToast(R.string.least_two_string);
        }
    }
}
