/*
 * Binds SettingAgeActivity's layout views to its fields and wires two click handlers. bind looks
 * up each view by id in the source, casts it into the matching field, and attaches debounced
 * listeners that call the activity's rightTv() and back(). unbind clears the fields again. bind
 * must run before the activity touches any bound field.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;

public class SettingAgeActivity$$ViewBinder<T extends SettingAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // missing from the layout, so every lookup here is mandatory.
    view = finder.findRequiredView(source, R.id.year_wheelview, "field 'yearData'");
    target.yearData = finder.castView(view, R.id.year_wheelview, "field 'yearData'");
    view = finder.findRequiredView(source, R.id.month_wheelview, "field 'monthData'");
    target.monthData = finder.castView(view, R.id.month_wheelview, "field 'monthData'");
    view = finder.findRequiredView(source, R.id.day_wheelview, "field 'dayData'");
    target.dayData = finder.castView(view, R.id.day_wheelview, "field 'dayData'");
    // right_text_tv is stored in a field and also gets a click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTv();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
    // left_layout only needs a click handler, so no field is assigned.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.yearData = null;
    target.monthData = null;
    target.dayData = null;
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
    target.ageTv = null;
  }
}
