package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

public interface WheelAdapter3d<T> {
    /**
     * 获取条目数
     */
    int getItemsCount();

    /**
     * Gets a Item
     *
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    /**
     * Expected to be the inverse of getItem, mapping an item back to its index.
     */
    int indexOf(T item);
}
