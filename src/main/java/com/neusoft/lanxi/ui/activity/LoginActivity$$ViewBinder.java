/*
 * Connects the login screen's views to LoginActivity. bind requires the account, password and
 * avatar views and casts them into their fields. It then gives four views debouncing click
 * listeners that call loginHome, toRegist, toFindPassward and toIdentifyLogin. The WeChat login
 * entry is not bound here; the activity sets its own listener on it.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.account_tv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.passward_tv, "field 'passwardTv'");
    target.passwardTv = finder.castView(view, R.id.passward_tv, "field 'passwardTv'");
    view = finder.findRequiredView(source, R.id.head_pic_iv, "field 'headPicIv'");
    target.headPicIv = finder.castView(view, R.id.head_pic_iv, "field 'headPicIv'");
    // These four views are looked up only to receive a listener, so they have no field on the
    // activity. A missing id still makes the bind fail, because findRequiredView is used.
    view = finder.findRequiredView(source, R.id.login, "method 'loginHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginHome();
      }
    });
    view = finder.findRequiredView(source, R.id.regst_right_now_tv, "method 'toRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRegist();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_passward_tv, "method 'toFindPassward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFindPassward();
      }
    });
    view = finder.findRequiredView(source, R.id.login_vertify_code_ll, "method 'toIdentifyLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toIdentifyLogin();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.accountTv = null;
    target.passwardTv = null;
    target.headPicIv = null;
  }
}
