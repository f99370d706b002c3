/*
 * Callback that fills a fresh SwipeMenu each time the list builds a new row view.
 */
package com.neusoft.lanxi.common.widget.swipelistview;

/**
 * 给每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
