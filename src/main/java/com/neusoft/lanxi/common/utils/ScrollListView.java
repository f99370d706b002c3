/*
 * Adds only constructors that forward to com.neusoft.lanxi.common.widget.ScrollListView, so all
 * measuring and drawing comes from that class; layouts can still inflate it under this name.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动、按全部内容撑开高度的 ListView(放在 ScrollView 中)。与 common.widget.ScrollListView 相同，
 * 供以此包名引用它的页面与布局使用。
 */
public class ScrollListView extends com.neusoft.lanxi.common.widget.ScrollListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
