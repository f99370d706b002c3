/*
 * Connects the activity's annotated fields and click methods to the views in its layout. bind
 * looks up each view by id, casts it into the matching field of the target, and attaches debounced
 * click listeners for the next button and the left layout. unbind clears the view fields again and
 * leaves the listeners on the views.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class EmergentPhoneNoActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.FillFamilyInformation.EmergentPhoneNoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, and the quoted text
   * names the field or method in that error.
   */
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
    // The next button both fills nextBtn and sends its clicks to tpAddEquipmentActivity, so the
    // same view gets the listener below.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'tpAddEquipmentActivity'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // The debouncing wrapper drops rapid repeat taps before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tpAddEquipmentActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.emergency_phone_no_edt, "field 'emergencyPhoneNoEdt'");
    target.emergencyPhoneNoEdt = finder.castView(view, R.id.emergency_phone_no_edt, "field 'emergencyPhoneNoEdt'");
    view = finder.findRequiredView(source, R.id.lil_root, "field 'lil_root'");
    target.lil_root = finder.castView(view, R.id.lil_root, "field 'lil_root'");
    view = finder.findRequiredView(source, R.id.emergency_phone_no_state_tv, "field 'emergencyPhoneNoStateTv'");
    target.emergencyPhoneNoStateTv = finder.castView(view, R.id.emergency_phone_no_state_tv, "field 'emergencyPhoneNoStateTv'");
    // left_layout has no field; it is looked up only to attach the back click that calls
    // leftClick.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; left_layout was never stored.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.nextBtn = null;
    target.emergencyPhoneNoEdt = null;
    target.lil_root = null;
    target.emergencyPhoneNoStateTv = null;
  }
}
