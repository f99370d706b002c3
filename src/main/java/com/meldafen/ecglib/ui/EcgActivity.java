/*
 * Adds EcgFragment only on first creation, because after a recreation the fragment manager
 * restores it. Any result code other than 100 leaves this page open.
 */
package com.meldafen.ecglib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 心电采集页面：承载 EcgFragment（启动参数 "InstitBean" 由 EcgFragment 从本页的 Intent 读取）。
 * ResultActivity 以 resultCode 100 返回分析结果和报告路径时，原样交回启动本页的界面并结束。
 */
public class EcgActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new EcgFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            // Only the result code is checked, not requestCode; data is passed on unchanged.
            setResult(100, data);
            finish();
        }
    }
}
