/*
 * Wires the phone-change screen's two text fields and two clickable views into
 * UserInfoMyselfChangePhoneActivity, and routes clicks on those two views to testPhoneNo and
 * getIdentify. unbind clears the four fields.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class UserInfoMyselfChangePhoneActivity$$ViewBinder<T extends UserInfoMyselfChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    target.registPhoneEdt = finder.castView(view, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    view = finder.findRequiredView(source, R.id.identify_edt, "field 'identifyEdt'");
    target.identifyEdt = finder.castView(view, R.id.identify_edt, "field 'identifyEdt'");
    // This view both fills testPhoneNoBtn and gets a debouncing listener that calls testPhoneNo on
    // click.
    view = finder.findRequiredView(source, R.id.test_phone_no, "field 'testPhoneNoBtn' and method 'testPhoneNo'");
    target.testPhoneNoBtn = finder.castView(view, R.id.test_phone_no, "field 'testPhoneNoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.testPhoneNo();
      }
    });
    view = finder.findRequiredView(source, R.id.get_identify_tv, "field 'getView' and method 'getIdentify'");
    target.getView = finder.castView(view, R.id.get_identify_tv, "field 'getView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // castParam casts the clicked view to TextView, the type getIdentify declares for its
        // first parameter. If the view is another type, it fails with a message naming the method
        // and the argument position.
        target.getIdentify(finder.<TextView>castParam(view, "doClick", 0, "getIdentify", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.registPhoneEdt = null;
    target.identifyEdt = null;
    target.testPhoneNoBtn = null;
    target.getView = null;
  }
}
