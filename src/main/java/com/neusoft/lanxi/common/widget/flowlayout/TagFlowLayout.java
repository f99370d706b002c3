/*
 * Turns a TagAdapter into one child view per item and keeps each child's selected and checked
 * state in step with the adapter's selected set. setAdapter builds all tags at once and ties each
 * click to toggle. toggle flips that position in the shared set, repaints every child through
 * refreshSelection, then reports a sorted copy to the listener. setSelectedList on the adapter
 * reaches the same refresh without a callback.
 */
package com.neusoft.lanxi.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;
import java.util.TreeSet;

/**
 * 可多选的标签流式布局：点击标签切换选中（选中的标签 setSelected/setChecked 为 true），
 * 每次切换后把全部选中位置（从小到大）交给 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Attaching first lets a later setSelectedList on this adapter repaint this layout.
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // This replaces any click listener the adapter's getView set on the tag.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
        // Applies any positions chosen with setSelectedList before the adapter was set.
        refreshSelection();
    }

    private void toggle(int position) {
        Set<Integer> selected = adapter.getSelected();
        // Set.remove returns false when the position was absent, so one branch serves both select
        // and deselect.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        refreshSelection();
        if (onSelectListener != null) {
            // A TreeSet copy gives ascending order and keeps the listener from changing the
            // adapter's set; clicks on 3 and then 0 report [0, 3].
            onSelectListener.onSelected(new TreeSet<Integer>(selected));
        }
    }

    void refreshSelection() {
        // Child index equals adapter position because setAdapter adds only the tags, in order.
        for (int i = 0; i < getChildCount(); i++) {
            boolean on = adapter.getSelected().contains(i);
            View child = getChildAt(i);
            child.setSelected(on);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(on);
            }
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
