/*
 * Shows a list of notifications and opens a web page for any tapped row. initView finds the
 * toolbar, title, back icon and list by id, makes the left layout finish the activity, and fills
 * the adapter with two newly built NotifyData objects.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.NotifyData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.adapter.NotifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends BaseActivity {
    LinearLayout back;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;

    private NotifyAdapter notifyAdapter;
    ListView notifyListView;
    /**
     * The list is created at declaration so initView can add to it directly, and notifyAdapter
     * receives it.
     */
    private List<NotifyData> notifyDataList=new ArrayList<NotifyData>();
    private NotifyData data1,data2;
    @Override
    protected int initLayout() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mToolbar= (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv= (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv= (ImageView) findViewById(R.id.left_icon_iv);
        back= (LinearLayout) findViewById(R.id.left_layout);
        toolbarTitleTv.setText(R.string.notify);
        // Back is handled on left_layout rather than on leftIconIv.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //仅显示toolbar上自定义内容，屏蔽toolbar上的title

        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        notifyListView = (ListView) findViewById(R.id.notify_listview);
        notifyAdapter = new NotifyAdapter();

        // The list always holds exactly these two entries, each made by the no-argument
        // constructor with nothing set on it, so two rows show.
        data1 = new NotifyData();
        notifyDataList.add(data1);
        data2 = new NotifyData();
        notifyDataList.add(data2);
        notifyAdapter.setData(notifyDataList);
        notifyListView.setAdapter(notifyAdapter);

        notifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Whichever row is tapped, WebViewActivity receives the same fixed url extra.
                    NotifyData notifyData1=notifyAdapter.getItem(position);
                    Intent intent=new Intent(NotifyActivity.this,WebViewActivity.class);
                    intent.putExtra("url","https://www.baidu.com");
                    startActivity(intent);

            }
        });
    }
}
