package com.chanven.pulltorefresh.loadmore;

import android.view.View;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: adds a footer view,
 * inflated from a layout, below the list.
 */
public interface FootViewAdder {
    View addFootView(int layoutId);
}
