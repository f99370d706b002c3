/*
 * Settings holder for one menu button. SwipeMenuListView reads the getters once, when it builds a
 * row's button, so changes made after the row exists do not reach that row. The width becomes the
 * button's layout width, and the widths summed over all items set how far the row can scroll open.
 */
package com.neusoft.lanxi.common.widget.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：背景、宽度（px）和文字
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    /**
     * Stays 0 unless set; if every width is 0 the menu width is 0, and the list never starts a
     * swipe on that row.
     */
    private int width;
    private String title;
    /**
     * Defaults are 14 sp text in opaque white.
     */
    private int titleSize = 14;
    private int titleColor = 0xFFFFFFFF;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 文字大小（sp）
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Context getContext() {
        return context;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
