/*
 * Adapts a typed WheelAdapter3d to WheelView's string adapter by running each item through
 * String.format. It keeps the typed adapter so getSelectedItem and select work with items rather
 * than indices. When a user scroll settles, the index goes to OnItemSelectedListener after the
 * base change listener has had its turn. ListAdapter backs it with a plain list, and range builds
 * an inclusive run of integers.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

import android.content.Context;

import com.neusoft.lanxi.common.widget.wheel.WheelAdapter;
import com.neusoft.lanxi.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器里的一个滚轮：数据来自 WheelAdapter3d，每项按 format 显示；滚动停下时通知 OnItemSelectedListener
 */
class PickerWheel extends WheelView {

    private WheelAdapter3d adapter;
    private OnItemSelectedListener onItemSelectedListener;

    PickerWheel(Context context) {
        super(context);
        setVisibleItems(5);
    }

    /**
     * The typed adapter is stored before the base setAdapter, which clamps the current index to
     * the new count.
     */
    void setAdapter(final WheelAdapter3d adapter, final String format) {
        this.adapter = adapter;
        setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getItem(int index) {
                // Formats the raw item; with "%02d", item 7 shows as "07".
                return String.format(format, adapter.getItem(index));
            }

            @Override
            public int getMaxTextLength() {
                // -1 makes WheelView.onMeasure fall back to a width of four text sizes.
                return -1;
            }
        });
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * 当前选中的数据项
     */
    Object getSelectedItem() {
        // Returns the typed item at the current index, or null when there are no items.
        return adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getItem(getCurrentItem());
    }

    /**
     * 选中等于item的项，没有时不动
     */
    @SuppressWarnings("unchecked")
    void select(Object item) {
        // Matching uses List.indexOf and therefore equals, so a boxed Integer finds an equal
        // value. setCurrentItem notifies no listener.
        if (adapter != null && adapter.indexOf(item) >= 0) {
            setCurrentItem(adapter.indexOf(item));
        }
    }

    @Override
    protected void onSettled(int oldItem, int item) {
        super.onSettled(oldItem, item);
        // Fires even when the settled item is unchanged, unlike the base listener.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item);
        }
    }

    /**
     * 以列表为数据的适配器
     */
    static class ListAdapter<T> implements WheelAdapter3d<T> {

        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items;
        }

        /**
         * from 到 to（含）的整数
         */
        static ListAdapter<Integer> range(int from, int to) {
            List<Integer> items = new ArrayList<Integer>();
            // range(1, 3) gives [1, 2, 3]; a from greater than to gives an empty list.
            for (int i = from; i <= to; i++) {
                items.add(i);
            }
            return new ListAdapter<Integer>(items);
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int index) {
            // There is no bounds check here; callers pass indices already held in 0..count-1.
            return items.get(index);
        }

        @Override
        public int indexOf(T item) {
            return items.indexOf(item);
        }
    }
}
