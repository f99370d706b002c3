package com.chanven.pulltorefresh.loadmore;

import android.view.View;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: the load-more footer.
 * init adds its views (a tap on them calls onClickRefreshListener, which asks for the next page);
 * the show methods give its state.
 */
public interface ILoadMoreView {
    void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener);

    void showNormal();

    void showLoading();

    void showFail(Exception exception);

    void showNomore();
}
