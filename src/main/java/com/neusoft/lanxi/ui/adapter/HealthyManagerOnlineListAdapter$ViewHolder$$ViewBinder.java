/*
 * Wires the two TextViews of an online-time row holder: bind looks up each id under the given
 * source and casts it into the holder field, and unbind sets both fields back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class HealthyManagerOnlineListAdapter$ViewHolder$$ViewBinder<T extends HealthyManagerOnlineListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_day_week, "field 'mweekday'");
    target.mweekday = finder.castView(view, R.id.tv_day_week, "field 'mweekday'");
    view = finder.findRequiredView(source, R.id.tv_day_time, "field 'mdaytime'");
    target.mdaytime = finder.castView(view, R.id.tv_day_time, "field 'mdaytime'");
  }

  @Override public void unbind(T target) {
    target.mweekday = null;
    target.mdaytime = null;
  }
}
