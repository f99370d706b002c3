package com.chanven.pulltorefresh.loadmore;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: called by
 * {@link com.chanven.pulltorefresh.PtrFrameLayout} when the list asks for its next page.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
