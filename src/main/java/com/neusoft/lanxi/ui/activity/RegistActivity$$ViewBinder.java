/*
 * Binds RegistActivity's views and click handlers to its fields and methods. bind looks up each
 * view by id in source through the Finder, casts it and stores it in the matching field of target.
 * For five of the views it also attaches a DebouncingOnClickListener that forwards the tap to an
 * activity method. unbind later nulls the stored fields, so bind must run before any of those
 * fields are read.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView replaces it before it is cast or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.regist_sure_btn, "field 'registSureBtn' and method 'testTiaozhuan'");
    target.registSureBtn = finder.castView(view, R.id.regist_sure_btn, "field 'registSureBtn'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls testTiaozhuan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testTiaozhuan();
      }
    });
    view = finder.findRequiredView(source, R.id.input_phone_no_edt, "field 'inputPhoneNoEdt'");
    target.inputPhoneNoEdt = finder.castView(view, R.id.input_phone_no_edt, "field 'inputPhoneNoEdt'");
    view = finder.findRequiredView(source, R.id.input_identify_edt, "field 'inputIdentifyEdt'");
    target.inputIdentifyEdt = finder.castView(view, R.id.input_identify_edt, "field 'inputIdentifyEdt'");
    view = finder.findRequiredView(source, R.id.input_passward_edt, "field 'inputPasswardEdt'");
    target.inputPasswardEdt = finder.castView(view, R.id.input_passward_edt, "field 'inputPasswardEdt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.get_identify_tv, "field 'getView' and method 'getIdentify'");
    target.getView = finder.castView(view, R.id.get_identify_tv, "field 'getView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for getIdentify's parameter; its error
        // message names argument 0 of doClick and argument 0 of getIdentify.
        target.getIdentify(finder.<TextView>castParam(p0, "doClick", 0, "getIdentify", 0));
      }
    });
    // These last three views get click handlers but are never stored in fields, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_agreement_tv, "method 'toAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgree();
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv, "method 'toLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.registSureBtn = null;
    target.inputPhoneNoEdt = null;
    target.inputIdentifyEdt = null;
    target.inputPasswardEdt = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.getView = null;
  }
}
