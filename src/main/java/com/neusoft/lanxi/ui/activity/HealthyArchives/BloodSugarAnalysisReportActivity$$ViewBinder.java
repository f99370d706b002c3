/*
 * Binds the one required view to the screen's titleView field, and clears that field on unbind so
 * the screen no longer holds the view.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class BloodSugarAnalysisReportActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.BloodSugarAnalysisReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with a message naming field 'titleView' if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.healthy_sugar_tilte_view, "field 'titleView'");
    target.titleView = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
