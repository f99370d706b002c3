/*
 * Looks up the toolbar views and the report list of a HealthyReportActivity by id and assigns them
 * to the target's fields. Clicks on the left icon are routed to the activity's back method, and
 * unbind clears every field again.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class HealthyReportActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // One lookup feeds both the field and the click handler, so the description mentions both for
    // the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // Repeat clicks that arrive before the previous click has been handled are dropped, so back()
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.back();
      }
    });
    // This is required like the others, so a layout without healthy_report_list makes binding
    // throw instead of leaving reportList null.
    view = finder.findRequiredView(source, R.id.healthy_report_list, "field 'reportList'");
    target.reportList = finder.castView(view, R.id.healthy_report_list, "field 'reportList'");
  }

  /**
   * The list view is cleared together with the toolbar views. Listeners set on them are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.reportList = null;
  }
}
