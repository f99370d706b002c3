/*
 * Binds HomeActivity's tab host and tab widget fields to the framework's standard tabhost and tabs
 * view IDs, casting each found view to its field's type.
 */
package com.neusoft.lanxi.ui.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabWidget;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.<FragmentTabHost>castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabWidget'");
    target.mTabWidget = finder.<TabWidget>castView(view, android.R.id.tabs, "field 'mTabWidget'");
  }

  /**
   * Nulls both fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabHost = null;
    target.mTabWidget = null;
  }
}
