/*
 * Sets the title bar text to the weixin_bind string and shows the right-hand label with the again
 * string, after the base class's own initView has run.
 */
package com.neusoft.lanxi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;

public class WeixinLoginActivity extends BaseActivity {

    @Bind(R.id.title_myblood_pressure)
    TextView titleTv;
    @Bind(R.id.right_gone_tv)
    TextView reghtGoneTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText(R.string.weixin_bind);
        reghtGoneTv.setVisibility(View.VISIBLE);
        reghtGoneTv.setText(R.string.again);
    }
}
