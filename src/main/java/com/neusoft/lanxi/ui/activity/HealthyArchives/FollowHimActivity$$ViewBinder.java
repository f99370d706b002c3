/*
 * Looks up the four toolbar views of a FollowHimActivity by resource id, stores each in the
 * matching field of the target, and sends clicks on the left icon to the activity's back method.
 * unbind clears those fields so the views are no longer held by the activity.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class FollowHimActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.FollowHimActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // One lookup serves both the field and the click handler, so the description names both and
    // appears in the error ButterKnife raises when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so back() is not triggered twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
  }
}
