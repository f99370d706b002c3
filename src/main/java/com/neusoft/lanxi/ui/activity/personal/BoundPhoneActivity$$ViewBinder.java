/*
 * Binds a BoundPhoneActivity. bind finds the phone and code edit texts, the check button and the
 * get-code text view by id, and stores each one in the target's matching field. It also attaches
 * debounced click listeners that call testPhoneNo and getIdentify. unbind nulls the four fields
 * but leaves the listeners in place.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class BoundPhoneActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.BoundPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    target.registPhoneEdt = finder.castView(view, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    view = finder.findRequiredView(source, R.id.identify_edt, "field 'identifyEdt'");
    target.identifyEdt = finder.castView(view, R.id.identify_edt, "field 'identifyEdt'");
    // One lookup serves both the field assignment and the click listener for the same view.
    view = finder.findRequiredView(source, R.id.test_phone_no, "field 'testPhoneNoBtn' and method 'testPhoneNo'");
    target.testPhoneNoBtn = finder.castView(view, R.id.test_phone_no, "field 'testPhoneNoBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.testPhoneNo();
        }
      });
    view = finder.findRequiredView(source, R.id.get_identify_tv, "field 'getView' and method 'getIdentify'");
    target.getView = finder.castView(view, R.id.get_identify_tv, "field 'getView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view, get_identify_tv itself, is cast to TextView by castParam so it
          // matches getIdentify's parameter type; the describing strings go into its error message
          // if the cast fails.
          target.getIdentify(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "getIdentify", 0)
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.registPhoneEdt = null;
    target.identifyEdt = null;
    target.testPhoneNoBtn = null;
    target.getView = null;
  }
}
