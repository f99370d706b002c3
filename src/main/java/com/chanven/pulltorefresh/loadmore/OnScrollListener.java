/*
 * Callback that receives a scroll's horizontal and vertical offsets as floats.
 */
package com.chanven.pulltorefresh.loadmore;

public interface OnScrollListener {
    void onScroll(float offsetX, float offsetY);
}
