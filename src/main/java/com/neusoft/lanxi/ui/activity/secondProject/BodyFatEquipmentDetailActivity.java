/*
 * Shows a device information screen whose layout comes from initLayout. initView calls findId to
 * bind the views and set the toolbar title and back icon. It then wires two clicks: the back area
 * closes the screen, and the code image opens ImagePagerActivity with a one-entry URL list built
 * in initView.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 体脂/血压设备信息设备
 */

public class BodyFatEquipmentDetailActivity extends BaseActivity{
    TextView rightTitleTv;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;
    //具体信息
    ImageView deviceImage;
    TextView deviceInforRemarksTv;
    TextView deviceInforNameTv;
    ImageView deviceInfoBatteimage;
    TextView deviceInfoBatteryTv;
    TextView deviceUserNameTv;
    TextView deviceInfoEditRemarksTv;
    TextView deviceFollower;
    TextView serviceTimeTv;
    TextView serviceTypeTv;
    ImageView imageCodeIv;
    LinearLayout electrocardiogramLl;
    /**
     * Holds the single URL added in initView. The whole list goes to the pager, so its indices are
     * the ones the image_index extra refers to.
     */
    private ArrayList<String> namelist = new ArrayList<>();//模拟数据, 标识当前图片
    @Override
    protected int initLayout() {
        return R.layout.activity_body_fat_equipment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //模拟数据
        namelist.add("http://imgst-dl.meilishuo.net/pic/_o/84/a4/a30be77c4ca62cd87156da202faf_1440_900.jpg");
        // Must run before the listeners below are attached. Until findId assigns them, back and
        // imageCodeIv are null, and setting a listener on null throws NullPointerException.
        findId();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//返回
            }
        });
        imageCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole namelist together with a start index of 1.
                imageBrower(1, namelist);
            }
        });
    }

    /**
     * Binds each field to its layout view by id. The casts assume the layout's view types match; a
     * mismatch throws ClassCastException. The toolbar title and back icon are set as soon as their
     * views are found.
     */
    private void findId() {
        rightTitleTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        back = (LinearLayout) findViewById(R.id.left_layout);
        electrocardiogramLl = (LinearLayout)findViewById(R.id.electrocardiogram_ll);
        toolbarTitleTv.setText(R.string.device_infor);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        //具体信息
        deviceImage = (ImageView)findViewById(R.id.device_info_image);
        deviceInforRemarksTv = (TextView)findViewById(R.id.device_info_remarks);
        deviceInforNameTv = (TextView)findViewById(R.id.device_info_name);
        deviceInfoBatteimage = (ImageView)findViewById(R.id.device_info_batteimage);
        imageCodeIv = (ImageView)findViewById(R.id.image_code_iv);
        deviceInfoBatteryTv = (TextView)findViewById(R.id.device_info_battery) ;
        deviceUserNameTv = (TextView)findViewById(R.id.device_user_name);
        deviceInfoEditRemarksTv = (TextView)findViewById(R.id.device_info_edit_remarks);
        deviceFollower = (TextView) findViewById(R.id.device_follower);
        serviceTimeTv = (TextView) findViewById(R.id.service_time_tv);
        serviceTypeTv = (TextView) findViewById(R.id.service_type_tv);

    }
    /**
     * 浏览大图
     * @param imagePosition 当前图片位置
     * @param imgUrl        图片链接
     */
    private void imageBrower(int imagePosition, ArrayList<String> imgUrl) {
        // The list goes in as a Serializable (ArrayList implements it) under "image_urls", with
        // the start position under "image_index". A string naming this class goes under
        // "DEVICE_IMAGECOD".
        Intent intent = new Intent(BodyFatEquipmentDetailActivity.this, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls",  imgUrl);
        bundle.putInt("image_index", imagePosition);
        bundle.putString("DEVICE_IMAGECOD","BodyFatEquipmentDetailActivity");
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
