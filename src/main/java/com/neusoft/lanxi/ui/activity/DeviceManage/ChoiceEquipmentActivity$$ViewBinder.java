/*
 * Wires ChoiceEquipmentActivity to its layout: each view is looked up by id in the source, cast
 * and stored in the matching activity field, and debounced click listeners on the left icon and
 * the next button call back() and next(). unbind then clears those same fields.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.ScrollListView;

public class ChoiceEquipmentActivity$$ViewBinder<T extends ChoiceEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView take a description string, which ButterKnife puts in its error
   * message if the id is missing or the view has the wrong type, so a layout change shows up here
   * by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // The same view both fills leftIconIv and gets the listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.choice_device, "field 'deviceList'");
    target.deviceList = finder.castView(view, R.id.choice_device, "field 'deviceList'");
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.choice_deivce_network, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.choice_deivce_network, "field 'mScrollView'");
    // The next button is only given a listener and is not stored in any field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.next();
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.deviceList = null;
    target.networkLyayout = null;
    target.mScrollView = null;
  }
}
