package com.neusoft.lanxi.common.listener;

/***
 * 将会在拖动和滑动的方法中调用
 **/
public interface OnDragVHListener {

    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item在拖动或划动完成之后的回调
     */
    void onItemFinish();

}
