/*
 * Wires ChangePhoneActivity to its layout. bind looks up each required view in source and casts it
 * into the target field of the same name. It also attaches debounced click listeners that call
 * rightTv() for the save text and leftClick() for the left layout. unbind nulls the eight view
 * fields so the activity no longer holds them.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the layout makes its required lookup fail inside bind; the quoted strings
   * only name the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // right_text_tv is bound both as a field and as a click target, so the same view gets the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap does not run rightTv() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightTv();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.mobile_phone_bumber_edt, "field 'mobilePhoneNumberEdt'");
    target.mobilePhoneNumberEdt = finder.castView(view, R.id.mobile_phone_bumber_edt, "field 'mobilePhoneNumberEdt'");
    view = finder.findRequiredView(source, R.id.phone_bumber_edt, "field 'phoneNumberEdt'");
    target.phoneNumberEdt = finder.castView(view, R.id.phone_bumber_edt, "field 'phoneNumberEdt'");
    view = finder.findRequiredView(source, R.id.worry_phone_number_edt, "field 'worryPhoneNumberEdt'");
    target.worryPhoneNumberEdt = finder.castView(view, R.id.worry_phone_number_edt, "field 'worryPhoneNumberEdt'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // left_layout gets only a listener and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
    target.mobilePhoneNumberEdt = null;
    target.phoneNumberEdt = null;
    target.worryPhoneNumberEdt = null;
    target.linearLayout = null;
  }
}
