/*
 * Wires the three TextViews of a health-report row holder (type, title, time) to their views by
 * id, casting each found view into the holder field. unbind clears the same three fields, so the
 * holder no longer points at views of a discarded row.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class HealthyReportAdapter$ViewHolder$$ViewBinder<T extends HealthyReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_report_type, "field 'reportTypeTv'");
    target.reportTypeTv = finder.castView(view, R.id.item_report_type, "field 'reportTypeTv'");
    view = finder.findRequiredView(source, R.id.item_report_title, "field 'reportTitleTv'");
    target.reportTitleTv = finder.castView(view, R.id.item_report_title, "field 'reportTitleTv'");
    view = finder.findRequiredView(source, R.id.item_report_time, "field 'reportTimeTv'");
    target.reportTimeTv = finder.castView(view, R.id.item_report_time, "field 'reportTimeTv'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to the holder needs a line here and in
   * bind.
   */
  @Override public void unbind(T target) {
    target.reportTypeTv = null;
    target.reportTitleTv = null;
    target.reportTimeTv = null;
  }
}
