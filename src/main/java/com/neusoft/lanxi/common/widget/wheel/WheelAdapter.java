package com.neusoft.lanxi.common.widget.wheel;

/**
 * 滚轮（WheelView）的数据源
 */
public interface WheelAdapter {
    /**
     * 条目数
     */
    int getItemsCount();

    /**
     * 第index项显示的文字
     */
    String getItem(int index);

    /**
     * 最长文字的字数，用来估算滚轮宽度；不知道时为-1
     */
    int getMaxTextLength();
}
