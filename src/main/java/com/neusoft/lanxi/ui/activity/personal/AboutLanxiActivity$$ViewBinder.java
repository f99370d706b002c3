/*
 * Connects AboutLanxiActivity's version label and user-agreement label to their layout views and
 * sends user-agreement taps to userAgreement(). unbind clears both fields again.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class AboutLanxiActivity$$ViewBinder<T extends AboutLanxiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lanxin_version, "field 'lanxiVersion'");
    target.lanxiVersion = finder.castView(view, R.id.lanxin_version, "field 'lanxiVersion'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'user_agreement' and method 'userAgreement'");
    target.user_agreement = finder.castView(view, R.id.user_agreement, "field 'user_agreement'");
    // The debouncing listener skips rapid repeat taps, so the agreement screen is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.userAgreement();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.lanxiVersion = null;
    target.user_agreement = null;
  }
}
