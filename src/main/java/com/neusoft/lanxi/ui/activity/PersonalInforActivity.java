/*
 * Shows the activity_healthy_infor layout, with only the base class's view setup.
 */
package com.neusoft.lanxi.ui.activity;

import android.os.Bundle;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;

public class PersonalInforActivity extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.activity_healthy_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
}
