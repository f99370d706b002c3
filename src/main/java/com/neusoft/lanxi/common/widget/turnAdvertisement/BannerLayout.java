/*
 * Shows a ViewPager of images that Glide loads from a list of URLs, with a FlowIndicator at the
 * bottom center that follows the selected page. While the view is attached, turnTask reschedules
 * itself every TURN_DELAY milliseconds and advances the pager, wrapping to the first page.
 * setViewUrls rebuilds all pages from a copy of the given list, and a click reports the page
 * position to the listener.
 */
package com.neusoft.lanxi.common.widget.turnAdvertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.common.widget.FlowIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告：按图片地址逐页显示图片，每4秒自动翻到下一页（末页后回到首页），
 * 底部圆点标出当前页；点击图片以页号通知 OnBannerItemClickListener。
 */
public class BannerLayout extends FrameLayout {

    /**
     * Auto-advance interval in milliseconds.
     */
    private static final long TURN_DELAY = 4000;
    private final ViewPager pager;
    private final FlowIndicator indicator;
    private final List<String> urls = new ArrayList<String>();
    private OnBannerItemClickListener onBannerItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to, but the task keeps rescheduling,
            // so turning begins once more URLs arrive.
            if (urls.size() > 1) {
                // Example: on page 2 of 3, (2 + 1) % 3 = 0 returns to the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            // Posting itself again keeps the loop running until removeCallbacks stops it.
            postDelayed(this, TURN_DELAY);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The callback runs only on page changes after construction, by which time
                // indicator has been assigned.
                indicator.setSeletion(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new FlowIndicator(context, null);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(indicator, lp);
    }

    /**
     * 用这些图片地址重建全部页面，回到第一页
     */
    public void setViewUrls(List<String> viewUrls) {
        // The URLs are copied, so later changes to the caller's list do not affect the pages.
        urls.clear();
        urls.addAll(viewUrls);
        // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and rebuild
        // every page.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        indicator.setCount(urls.size());
        indicator.setSeletion(0);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids two chains of turnTask when the view is attached while one is
        // still pending.
        removeCallbacks(turnTask);
        postDelayed(turnTask, TURN_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting for a detached view.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as gone on notifyDataSetChanged, so no page keeps a stale image.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // The position is captured when the page is created; every URL change
                        // rebuilds all pages, so a new list gets new captures.
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            Glide.with(getContext()).load(urls.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
