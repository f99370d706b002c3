/*
 * Generated ButterKnife binder for ScanningBindingActivity. bind looks up each required view by
 * resource id, casts it into the matching activity field, and connects four of those views to
 * activity methods through debounced click listeners. bind must run after the activity's layout is
 * set, and unbind later clears the same fields. The work itself is done by the activity's methods
 * back, bingning, userSwitch1 and userSwitch2.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ScanningBindingActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.DeviceManage.ScanningBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it is reassigned before each cast and listener, so
    // each listener attaches to the view just found.
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout. castView throws likewise if the view's type does not match the field, so binding
    // stops at the first missing or mismatched view.
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.scanning_network, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scanning_network, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // The description names both the field and the click method because this one view carries
    // both, and the lookup is shared between them.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.device_photo, "field 'deviceImage'");
    target.deviceImage = finder.castView(view, R.id.device_photo, "field 'deviceImage'");
    view = finder.findRequiredView(source, R.id.device_name, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.device_name, "field 'deviceName'");
    view = finder.findRequiredView(source, R.id.device_model, "field 'deviceModel'");
    target.deviceModel = finder.castView(view, R.id.device_model, "field 'deviceModel'");
    view = finder.findRequiredView(source, R.id.device_id, "field 'deviceNoText'");
    target.deviceNoText = finder.castView(view, R.id.device_id, "field 'deviceNoText'");
    view = finder.findRequiredView(source, R.id.user_button, "field 'typeRelativeLayout'");
    target.typeRelativeLayout = finder.castView(view, R.id.user_button, "field 'typeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.choice_button, "field 'choiceTextView'");
    target.choiceTextView = finder.castView(view, R.id.choice_button, "field 'choiceTextView'");
    view = finder.findRequiredView(source, R.id.useroneText, "field 'userOne'");
    target.userOne = finder.castView(view, R.id.useroneText, "field 'userOne'");
    view = finder.findRequiredView(source, R.id.usertwoText, "field 'userTwo'");
    target.userTwo = finder.castView(view, R.id.usertwoText, "field 'userTwo'");
    view = finder.findRequiredView(source, R.id.bingningbutton, "field 'binglingBt' and method 'bingning'");
    target.binglingBt = finder.castView(view, R.id.bingningbutton, "field 'binglingBt'");
    // Tapping the bind button calls bingning, which chooses between a direct binding request and
    // the replace prompt. Debouncing keeps a double tap from starting that twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bingning();
      }
    });
    // The two avatar images select the button: userSwitch1 here selects the first, and userSwitch2
    // below selects the second.
    view = finder.findRequiredView(source, R.id.usermanImage, "field 'manImageView' and method 'userSwitch1'");
    target.manImageView = finder.castView(view, R.id.usermanImage, "field 'manImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSwitch1();
      }
    });
    view = finder.findRequiredView(source, R.id.userwomanImage, "field 'womanImageView' and method 'userSwitch2'");
    target.womanImageView = finder.castView(view, R.id.userwomanImage, "field 'womanImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSwitch2();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity stops referencing its views. The click
    // listeners stay on the views themselves.
    target.networkLyayout = null;
    target.mScrollView = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.deviceImage = null;
    target.deviceName = null;
    target.deviceModel = null;
    target.deviceNoText = null;
    target.typeRelativeLayout = null;
    target.choiceTextView = null;
    target.userOne = null;
    target.userTwo = null;
    target.binglingBt = null;
    target.manImageView = null;
    target.womanImageView = null;
  }
}
