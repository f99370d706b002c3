/*
 * Binds DeviceRemaksAdapter.ViewHolder's single label view by id in bind, failing with an error
 * naming itemLabelCbx if the id is absent, and clears it in unbind.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class DeviceRemaksAdapter$ViewHolder$$ViewBinder<T extends DeviceRemaksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_device_cbx, "field 'itemLabelCbx'");
    target.itemLabelCbx = (TextView) finder.castView(view, R.id.item_device_cbx, "field 'itemLabelCbx'");
  }

  @Override public void unbind(T target) {
    target.itemLabelCbx = null;
  }
}
