/*
 * Binds ShortTargetActivity's views and click handlers by resource id. bind looks up each id in
 * source through the Finder, casts it into the matching target field, and attaches a
 * DebouncingOnClickListener that forwards taps to a target method. unbind clears the fields again.
 * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails during bind
 * rather than later.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ShortTargetActivity$$ViewBinder<T extends ShortTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id's field is assigned, and its listener
    // attached, before the next lookup overwrites the local.
    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // This id carries both a field and a click handler, so its description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // DebouncingOnClickListener filters rapid repeated taps, so one tap on the back icon calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.shrink_layout, "field 'shrikLayout'");
    target.shrikLayout = finder.castView(view, R.id.shrink_layout, "field 'shrikLayout'");
    view = finder.findRequiredView(source, R.id.diastole_layout, "field 'diastoleLayout'");
    target.diastoleLayout = finder.castView(view, R.id.diastole_layout, "field 'diastoleLayout'");
    // The ids from here on are bound only for clicks and store no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.shrink_save, "method 'saveOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveOne();
      }
    });
    view = finder.findRequiredView(source, R.id.shrink_cancel, "method 'cancelOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOne();
      }
    });
    view = finder.findRequiredView(source, R.id.diastole_save, "method 'saveTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.diastole_cancel, "method 'cancelTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.shrink_layout_check, "method 'shrink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shrink();
      }
    });
    view = finder.findRequiredView(source, R.id.diastole_layout_check, "method 'diastole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diastole();
      }
    });
    view = finder.findRequiredView(source, R.id.sugar_phone, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  /**
   * Only the six fields are nulled. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.shrikLayout = null;
    target.diastoleLayout = null;
  }
}
