/*
 * Binds the views and click handlers of HowToContactActivity once its layout exists, and releases
 * the view references again. bind looks up each required view by id through the Finder and casts
 * it into the matching field of the target. It then wires four debounced click listeners that
 * forward to the activity's own methods. unbind nulls the same eight fields that bind set. bind
 * must run before any of these fields is read.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class HowToContactActivity$$ViewBinder<T extends HowToContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that needs this id, so a layout missing it
    // produces an error that points at the right member.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.call_edt, "field 'callEdt'");
    target.callEdt = finder.castView(view, R.id.call_edt, "field 'callEdt'");
    view = finder.findRequiredView(source, R.id.mobile_phone_edt, "field 'mobilePhoneEdt'");
    target.mobilePhoneEdt = finder.castView(view, R.id.mobile_phone_edt, "field 'mobilePhoneEdt'");
    view = finder.findRequiredView(source, R.id.phoen_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phoen_edt, "field 'phoneEdt'");
    // next_btn serves both as a field and as a click target, so one lookup fills the field and the
    // same view then receives the listener.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'toFamilySexNameActivity'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one, so a
    // double tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toFamilySexNameActivity();
      }
    });
    // The transform, left_layout and contact-list views are click targets only, so they get
    // listeners but are never stored in a field.
    view = finder.findRequiredView(source, R.id.transform, "method 'transform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.transform();
      }
    });
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.select_from_contact_list_ll, "method 'getTelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // getTelClick is the only handler that is passed the clicked view.
        target.getTelClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared; the click listeners stay attached to their
    // views.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.callEdt = null;
    target.mobilePhoneEdt = null;
    target.phoneEdt = null;
    target.nextBtn = null;
  }
}
