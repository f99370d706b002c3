/*
 * Binds UserAgreementAcitivity's four view fields by id and sends clicks on the back view to its
 * back method; unbind sets the same four fields back to null.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class UserAgreementAcitivity$$ViewBinder<T extends UserAgreementAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the backImage field and the click listener, so the description names
    // both for the error message.
    view = finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backImage' and method 'back'");
    // castView checks the found view against the field's type and fails with the given description
    // on a mismatch.
    target.backImage = finder.castView(view, R.id.back_myblood_pressure, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'title'");
    target.title = finder.castView(view, R.id.title_myblood_pressure, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_myblood_pressure, "field 'twoTitle'");
    target.twoTitle = finder.castView(view, R.id.right_myblood_pressure, "field 'twoTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  /**
   * Clears exactly the four fields that bind assigned, so the activity no longer holds references
   * to them.
   */
  @Override public void unbind(T target) {
    target.backImage = null;
    target.title = null;
    target.twoTitle = null;
    target.webView = null;
  }
}
