/*
 * Connects IdentifyLoginActivity's toolbar, title, icons, two input fields and get-code text view
 * to their layout views. It also wires three click handlers: the get-code view calls getIdentify
 * with itself cast to TextView, the back layout calls leftClick, and the login button calls login.
 */
package com.neusoft.lanxi.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class IdentifyLoginActivity$$ViewBinder<T extends IdentifyLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method name in its message when the ID is
    // missing, so every ID here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.<TextView>castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.<ImageView>castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.<ImageView>castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.input_phone_no_edt, "field 'inputPhoneNoEdt'");
    target.inputPhoneNoEdt = finder.<EditText>castView(view, R.id.input_phone_no_edt, "field 'inputPhoneNoEdt'");
    view = finder.findRequiredView(source, R.id.input_identify_edt, "field 'inputIdentifyEdt'");
    target.inputIdentifyEdt = finder.<EditText>castView(view, R.id.input_identify_edt, "field 'inputIdentifyEdt'");
    view = finder.findRequiredView(source, R.id.get_identify_tv, "field 'getView' and method 'getIdentify'");
    target.getView = finder.<TextView>castView(view, R.id.get_identify_tv, "field 'getView'");
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread
    // re-enables them, so a fast double tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getIdentify(finder.<TextView>castParam(p0, "doClick", 0, "getIdentify", 0));
        }
      });
    // left_layout and login_btn are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.inputPhoneNoEdt = null;
    target.inputIdentifyEdt = null;
    target.getView = null;
  }
}
