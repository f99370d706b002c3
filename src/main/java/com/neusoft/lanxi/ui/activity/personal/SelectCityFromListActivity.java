/*
 * Lets the user pick one city from the "city_list" extra and hands it back to the caller. The
 * tapped row and the optional located-city line both go through select, so the caller always gets
 * the same result shape. The located city from AppContext is offered above the list only when it
 * starts with one of the list's names.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: lists the "city_list" names and returns the one tapped as "result" with RESULT_OK.
 * When the located city (AppContext's cityName, from LocationService) is one of them, it is
 * offered on top.
 */
public class SelectCityFromListActivity extends BaseActivity {
    /**
     * Never null after initView, so the item taps and the located-city scan can index it directly.
     */
    private List<String> mCities;

    @Override
    protected int initLayout() {
        return R.layout.screens_activity_select_city;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // A missing extra becomes an empty list, which shows no rows and never reveals the located
        // line.
        mCities = (List<String>) getIntent().getSerializableExtra("city_list");
        if (mCities == null) {
            mCities = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.title_myblood_pressure)).setText(R.string.select_city_title);
        findViewById(R.id.back_myblood_pressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView cityLv = (ListView) findViewById(R.id.city_list_lv);
        cityLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mCities));
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(mCities.get(position));
            }
        });
        // 定位城市, e.g. "沈阳市" for the list's "沈阳"
        String located = AppContext.getInstance().getCityName();
        for (final String city : mCities) {
            // The match is by prefix and is checked in list order: a located "沈阳市" matches the
            // entry "沈阳". Empty entries and an empty located name are skipped. Visibility changes
            // only on a match.
            if (!TextUtils.isEmpty(located) && !TextUtils.isEmpty(city) && located.startsWith(city)) {
                TextView locatedTv = (TextView) findViewById(R.id.located_city_tv);
                locatedTv.setText(getString(R.string.located_city, city));
                locatedTv.setVisibility(View.VISIBLE);
                locatedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(city);
                    }
                });
                // The break keeps the first match, so a shorter name earlier in the list beats a
                // longer one later.
                break;
            }
        }
    }

    /**
     * The name goes back under "result" with RESULT_OK. Leaving through the title-bar back button
     * finishes without setting a result, so the caller then sees RESULT_CANCELED.
     */
    private void select(String city) {
        Intent data = new Intent();
        data.putExtra("result", city);
        setResult(RESULT_OK, data);
        finish();
    }
}
