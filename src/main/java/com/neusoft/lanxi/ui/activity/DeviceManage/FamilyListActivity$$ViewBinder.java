/*
 * Finds the toolbar, title text, both icons and the no-network layout in the source by resource id
 * and casts each into the same-named field of the activity, then attaches a click listener on the
 * left icon that calls back(); unbind sets all five fields back to null. The text passed with each
 * id names the field, and method, so a missing or mistyped view can be reported against it.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class FamilyListActivity$$ViewBinder<T extends FamilyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The listener goes on the view just stored in leftIconIv, and DebouncingOnClickListener drops
    // clicks arriving in quick succession so back() runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
  }

  /**
   * Clearing the fields leaves the activity holding no view references once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.networkLyayout = null;
  }
}
