/*
 * Lets the user choose whether they are adding themselves or a family member. Each choice records
 * isMy on the shared add-family record held by AppContext and then opens the next screen. The
 * "wethershow" extra decides whether the option for oneself is shown at all. A static instance
 * field lets other code reach the live screen and is cleared on destroy.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.BaseActivity;

public class WriteFamilyiInformationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.myself_tv)
    TextView myselfTv;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.my_family_tv)
    TextView myFamilytv;
    /**
     * Unbound field assigned by findViewById in initView; it refers to the same view as
     * myFamilytv.
     */
    TextView myFamilyTv;
    @Bind(R.id.my_family_ll)
    LinearLayout myFamilyLl;
    @Bind(R.id.myself_fl)
    FrameLayout myselfFl;
    /**
     * Copied from the "wethershow" intent extra and false when the extra is absent.
     */
    boolean wetherShow;
    public static WriteFamilyiInformationActivity instance = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_write_family_information;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.add_family);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        myFamilyTv = (TextView) findViewById(R.id.my_family_tv);
        instance = this;
        if (getIntent() != null) {
            wetherShow = getIntent().getBooleanExtra("wethershow", false);

        }
        // Without the extra, the self option is hidden and the family block fills its parent with
        // a 50 dp top margin converted to pixels.
        if (wetherShow == false) {
            myselfFl.setVisibility(View.GONE);
            myFamilyLl.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, dip2px(mContext, 50), 0, 0);
            myFamilyLl.setLayoutParams(params);
        } else {
            myselfFl.setVisibility(View.VISIBLE);
            myFamilyLl.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Converts dp to pixels using the display density and adds 0.5 to round to the nearest pixel:
     * 50 dp at density 2.0 gives 100.5, truncated to 100; at density 1.5 it gives 75.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @OnClick(R.id.image_ll)
    void toHowToContactActivity() {
        Intent intent = new Intent(this, HowToContactActivity.class);
        // isMy 2 marks the person as someone other than the user; WeightAndHeightActivity shows
        // "you" only when isMy is 1.
        AppContext.getAddfamilydata().setIsMy(2);

        startActivity(intent);
    }

    @OnClick(R.id.myself_tv)
    void toAddMyself() {
        AppContext.getAddfamilydata().setIsMy(1);
        // loginSign 1 sends the user to FamilySexNameActivity; any other value goes to
        // HowToContactActivity, the same screen the family branch opens.
        if (AppContext.loginSign == 1) {
            Intent intent = new Intent(this, FamilySexNameActivity.class);

            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HowToContactActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (instance != null) {
            instance.finish();

        }
        if (instance != null) {
            instance.finish();

        }

        if (instance != null) {
            instance.finish();

        }
        if (instance != null) {
            instance.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points to this screen, so a newer
        // instance keeps its own.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
