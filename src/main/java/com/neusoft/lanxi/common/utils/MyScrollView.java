/*
 * A ScrollView that reports its vertical scroll offset to at most one listener on every scroll
 * change.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动距离的 ScrollView(页面据此改变标题栏的透明度)。
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; pass null to stop the callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical offset t is passed on. super runs first, so the view's own scroll
        // handling is not skipped. With no listener set, the change is not reported.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    /**
     * 滚动回调，scrollY 为当前的纵向滚动距离
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
