/*
 * mUrls is filled once in initView and backs both the page adapter and the index title. Nothing
 * changes it afterwards, so the page count stays fixed. Subclasses override only imageUrl to point
 * stored names at another host.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 浏览大图: pages through the "image_urls" pictures from "image_index". Its delete button ends
 * the screen with RESULT_OK and the shown picture's "position"; a screen that only shows a
 * picture ("DEVICE_IMAGECOD") gets no delete button. Stored names load from the lab sheet
 * picture host, http urls as they are.
 */
public class ImagePagerActivity extends BaseActivity {
    private ViewPager mPager;
    private TextView titleTv;
    private ArrayList<String> mUrls;

    @Override
    protected int initLayout() {
        return R.layout.screens_activity_image_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // A missing extra becomes an empty list so that getCount and the title still work; the
        // pager then shows no page, and the title shows index 1 with a total of 0.
        mUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        titleTv = (TextView) findViewById(R.id.title_myblood_pressure);
        findViewById(R.id.back_myblood_pressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView deleteTv = (TextView) findViewById(R.id.right_gone_tv);
        // Any non-null DEVICE_IMAGECOD value, even empty text, skips this block, so the button
        // keeps whatever visibility the layout gives it.
        if (getIntent().getStringExtra("DEVICE_IMAGECOD") == null) {
            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setText(R.string.delete);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 返回要删除的图片位置
                    Intent data = new Intent();
                    // mPager is assigned further down, but a click can only arrive after initView
                    // has returned, so mPager is set by then.
                    data.putExtra("position", mPager.getCurrentItem());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        mPager = (ViewPager) findViewById(R.id.image_pager);
        // Pages are built on demand: ViewPager keeps the current page and its neighbours and calls
        // destroyItem for the rest, so only a few ImageViews exist at once.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                ImageManager.loadImage(imageUrl(mUrls.get(position)), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // A caller may pass an index past the end (one picture at index 1)
        mPager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra("image_index", 0), mUrls.size() - 1)));
        // Sets the title once here as well, because with a start index of 0 the pager does not
        // move and onPageSelected may not run.
        showIndex();
    }

    private void showIndex() {
        // getCurrentItem is zero-based, so page 0 of 3 shows as 1 of 3.
        titleTv.setText(getString(R.string.image_pager_index, mPager.getCurrentItem() + 1, mUrls.size()));
    }

    /**
     * 图片地址
     */
    protected String imageUrl(String name) {
        // Text starting with http is used unchanged; anything else is appended to the host, so
        // a.jpg becomes DIAGNOSIS_PIC followed by a.jpg. A null name throws NullPointerException.
        return name.startsWith("http") ? name : AppContant.DIAGNOSIS_PIC + name;
    }
}
