/*
 * Contract for moving an item between two positions and for removing the item at a position.
 */
package com.neusoft.lanxi.helper;

public interface ItemTouchHelperAdapter {

    //排序
    void onItemMove(int fromPosition, int toPosition);

    //删除
    void onItemDismiss(int position);

}
