package com.chanven.pulltorefresh;

import android.view.View;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: the screen's refresh,
 * started by {@link PtrFrameLayout} when the content, scrolled to its top, is pulled down far
 * enough, or by autoRefresh. The screen ends it with refreshComplete().
 */
public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    /** A pull refreshes only when the content cannot scroll further up. */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content) {
        return !content.canScrollVertically(-1);
    }
}
