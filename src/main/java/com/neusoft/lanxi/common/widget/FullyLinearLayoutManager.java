/*
 * Adds no behavior of its own: the only constructor passes the context on, so measuring is
 * entirely that of LinearLayoutManager.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表的布局管理器，列表放在ScrollView中时按全部子项的高度测量自己
 * （23.2起LinearLayoutManager的自动测量已做到这一点）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
