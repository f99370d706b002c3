/*
 * Wires a LabelAdapter.ViewHolder to its row. It finds the required item_label_cbx checkbox,
 * stores it in itemLabelCbx and sends clicks on it to the holder's deviceLabel method. unbind
 * clears that field again.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class LabelAdapter$ViewHolder$$ViewBinder<T extends LabelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_label_cbx, "field 'itemLabelCbx' and method 'deviceLabel'");
        target.itemLabelCbx = (CheckBox) finder.castView(view, R.id.item_label_cbx, "field 'itemLabelCbx'");
        // A debouncing listener drops rapid repeat taps before deviceLabel runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deviceLabel(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.itemLabelCbx = null;
    }
}
