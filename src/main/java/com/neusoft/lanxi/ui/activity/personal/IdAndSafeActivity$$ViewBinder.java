/*
 * Binds id_safe_ll to idSafeLl and sends taps on the phone and password rows to loginphone and
 * loginpas through debounced listeners. unbind clears only idSafeLl, because the two rows have no
 * fields.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class IdAndSafeActivity$$ViewBinder<T extends IdAndSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_safe_ll, "field 'idSafeLl'");
    target.idSafeLl = finder.castView(view, R.id.id_safe_ll, "field 'idSafeLl'");
    // These two rows are bound only for clicks. The activity finds the password row again with
    // findViewById to change its visibility.
    view = finder.findRequiredView(source, R.id.login_phone_ll, "method 'loginphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginphone();
      }
    });
    view = finder.findRequiredView(source, R.id.login_passsword_ll, "method 'loginpas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginpas();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.idSafeLl = null;
  }
}
