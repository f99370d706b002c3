package com.chanven.pulltorefresh.loadmore;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: makes the load-more
 * footer ({@link DefaultLoadMoreFooter} is the one used).
 */
public interface ILoadViewMoreFactory {
    ILoadMoreView madeLoadMoreView();
}
