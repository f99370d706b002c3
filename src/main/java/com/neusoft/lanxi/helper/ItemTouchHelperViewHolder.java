/*
 * Contract for view holders, told when their item becomes selected and when that state is cleared.
 */
package com.neusoft.lanxi.helper;

public interface ItemTouchHelperViewHolder {

    //item选中状态改变
    void onItemSelected();

    //清除状态改变
    void onItemClear();

}
