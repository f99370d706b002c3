/*
 * Binds the one required view to the screen's tilteView field, and clears that field on unbind so
 * the screen no longer holds the view.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class BloodPressureAnalysisReportActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with a message naming field 'tilteView' if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.healthy_blood_tilte_view, "field 'tilteView'");
    target.tilteView = view;
  }

  @Override public void unbind(T target) {
    target.tilteView = null;
  }
}
