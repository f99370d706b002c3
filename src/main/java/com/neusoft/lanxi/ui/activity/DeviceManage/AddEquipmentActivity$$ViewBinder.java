/*
 * Binds the views of the add-device screen to fields of the activity and routes their clicks to
 * its handler methods. bind looks up each id in the source, casts the view to the field's type and
 * stores it. unbind clears the same fields so the activity no longer holds those views. bind needs
 * the layout to exist already, because every lookup here is required.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class AddEquipmentActivity$$ViewBinder<T extends AddEquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout,
    // so removing a view from the XML breaks binding here rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so back
    // runs at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.view_add_device, "field 'deviceView'");
    // No cast is needed here because the field is declared as a plain View.
    target.deviceView = view;
    view = finder.findRequiredView(source, R.id.who_add, "field 'whoTv'");
    target.whoTv = finder.castView(view, R.id.who_add, "field 'whoTv'");
    view = finder.findRequiredView(source, R.id.jump_out, "field 'jumpTv' and method 'jump'");
    target.jumpTv = finder.castView(view, R.id.jump_out, "field 'jumpTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = finder.findRequiredView(source, R.id.mychoice, "field 'mychoiceText' and method 'addEquipment'");
    target.mychoiceText = finder.castView(view, R.id.mychoice, "field 'mychoiceText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEquipment();
      }
    });
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.add_device_network, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.add_device_network, "field 'relativeLayout'");
    // This view is bound for its click only; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.write_device_no, "method 'writeDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeDevice();
      }
    });
    view = finder.findRequiredView(source, R.id.chickscanning, "method 'chickscanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chickscanning();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind are not removed.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.deviceView = null;
    target.whoTv = null;
    target.jumpTv = null;
    target.mychoiceText = null;
    target.networkLyayout = null;
    target.relativeLayout = null;
  }
}
