/*
 * Wires the five clickable rows and the logout button on the settings screen to SettingActivity's
 * handler methods. bind looks up each view by id in the source and attaches a debouncing listener
 * that calls the matching method on the target. unbind does nothing, because bind sets no fields
 * on the target.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the inflated layout,
    // so each of these five ids must exist in the settings layout.
    view = finder.findRequiredView(source, R.id.user_agreement, "method 'userAgreement'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.userAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.id_safe_ll, "method 'idSafeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.idSafeLl();
      }
    });
    view = finder.findRequiredView(source, R.id.advice_back_ll, "method 'adviceBackLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.adviceBackLl();
      }
    });
    view = finder.findRequiredView(source, R.id.about_lanxi_ll, "method 'aboutLanxiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.aboutLanxiLl();
      }
    });
    view = finder.findRequiredView(source, R.id.log_out_btn, "method 'logOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.logOutBtn();
      }
    });
  }

  /**
   * Nothing needs clearing: bind only attached listeners and stored no views in the target.
   */
  @Override public void unbind(T target) {
  }
}
