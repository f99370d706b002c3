/*
 * Binds EcgFamilyListActiy's toolbar, title, icon and no-network views to its fields and wires the
 * left icon to the activity's back method. bind looks up each view id with findRequiredView, casts
 * it to the field's type and assigns it; unbind clears the same five fields.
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

public class EcgFamilyListActiy$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.DeviceManage.EcgFamilyListActiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing, naming the field
    // that could not be filled.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // This view feeds both a field and a click handler, so its description names the field and the
    // method back.
    view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debounced listener calls back, which finishes the activity; initView later sets its own
    // listener on this same view, replacing this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = (LinearLayout) finder.castView(view, R.id.no_network, "field 'networkLyayout'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds references
   * to those views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.networkLyayout = null;
  }
}
