/*
 * Connects ResetPasswardActivity's annotated fields and click handlers to views found in the given
 * source. Each field receives the view with its id, cast to the field's type. left_layout and
 * sure_btn get listeners that call leftClick and sure. unbind clears the six view fields, but the
 * click listeners stay attached to their views.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ResetPasswardActivity$$ViewBinder<T extends ResetPasswardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.new_passward_edt, "field 'newPasswardEdt'");
    target.newPasswardEdt = finder.castView(view, R.id.new_passward_edt, "field 'newPasswardEdt'");
    view = finder.findRequiredView(source, R.id.passward_again_edt, "field 'passwardAgainEdt'");
    target.passwardAgainEdt = finder.castView(view, R.id.passward_again_edt, "field 'passwardAgainEdt'");
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the target must not touch them after unbind.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.newPasswardEdt = null;
    target.passwardAgainEdt = null;
  }
}
