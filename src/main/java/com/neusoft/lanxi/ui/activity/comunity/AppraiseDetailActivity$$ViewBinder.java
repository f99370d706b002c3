/*
 * Finds the activity's toolbar views by id and stores them in its fields, and wires clicks on the
 * left layout to back(). unbind clears those four fields.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class AppraiseDetailActivity$$ViewBinder<T extends AppraiseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.left_layout, "method 'back'");
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the left layout.
   */
  @Override public void unbind(T target) {
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
  }
}
