/*
 * Collects the menu items for one row in insertion order. SwipeMenuListView reads them through
 * getMenuItems to build the row's buttons, and the button index it reports is the item's position
 * in this list.
 */
package com.neusoft.lanxi.common.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：按加入顺序排列的按钮
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
