/*
 * Binds CollectActivity's title text, right-hand text, back icon and list from the source into
 * target fields. The back icon's clicks go through a DebouncingOnClickListener to target.back().
 * unbind nulls the same four fields.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
    view = (View)finder.findRequiredView(source, R.id.right_myblood_pressure, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_myblood_pressure, "field 'rightTv'");
    // The back icon is the only view here with a click handler. It is stored in backIv and also
    // closes the activity through back().
    view = (View)finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.back_myblood_pressure, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.collect_lv, "field 'collectLv'");
    target.collectLv = finder.castView(view, R.id.collect_lv, "field 'collectLv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.backIv = null;
    target.collectLv = null;
  }
}
