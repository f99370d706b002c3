package com.neusoft.lanxi.common.listener;

//定义ItemTouchHelper回调时调用的方法
public interface OnItemMoveListener {

    /**
     * 当Item拖拽时回调
     * @param fromPosition  拖拽前的初始位置
     * @param toPosition 拖拽到达的目标位置
     */
    void onItemMove(int fromPosition, int toPosition);

}
