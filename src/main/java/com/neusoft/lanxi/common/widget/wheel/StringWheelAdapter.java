/*
 * Serves a list of strings to a wheel and treats a null list as empty. An index outside 0..count-1
 * gives null rather than throwing.
 */
package com.neusoft.lanxi.common.widget.wheel;

import java.util.List;

/**
 * 以字符串列表为数据的滚轮适配器
 */
public class StringWheelAdapter implements WheelAdapter {

    private List<String> list;

    public StringWheelAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getMaxTextLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // Takes the character length of each item. For items "a" and "abc" the result is 3,
            // and an empty or null list gives 0.
            max = Math.max(max, list.get(i).length());
        }
        return max;
    }
}
