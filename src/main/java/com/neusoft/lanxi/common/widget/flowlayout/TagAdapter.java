/*
 * Holds a fixed list of items and the set of selected positions for a TagFlowLayout. The layout
 * calls attach when the adapter is set, reads items through getCount and getItem, and toggles
 * positions directly in the set returned by getSelected.
 */
package com.neusoft.lanxi.common.widget.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据源：每项由 getView 生成一个标签，setSelectedList 设定选中的位置
 */
public abstract class TagAdapter<T> {

    /**
     * Arrays.asList gives a fixed-size list backed by the array passed to the constructor.
     */
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<Integer>();
    private TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        this.datas = Arrays.asList(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 设定选中的位置（从0起），不通知选择监听
     */
    public void setSelectedList(Integer... positions) {
        // Replaces the selection rather than adding to it; positions with no matching tag are kept
        // but never shown as selected.
        selected.clear();
        selected.addAll(Arrays.asList(positions));
        // Before attach the positions are still stored, and setAdapter applies them when it
        // refreshes.
        if (layout != null) {
            layout.refreshSelection();
        }
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Returns the live set, not a copy: TagFlowLayout changes it in place on each click.
     */
    Set<Integer> getSelected() {
        return selected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
