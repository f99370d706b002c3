/*
 * Wires a ChangePhoneActivity2 to its layout. bind looks up each required view by id in source and
 * casts it into the matching target field. It also attaches debounced click listeners that call
 * target.rightTv() and target.back(). unbind clears the same eight view fields; left_layout has no
 * field, so there is nothing of it to clear. The description string given to findRequiredView and
 * castView names the field or method, and it appears in the error raised when a view is missing or
 * has the wrong type.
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

public class ChangePhoneActivity2$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.ChangePhoneActivity2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // right_text_tv is both a field and a click target, so the same view is first cast into
        // rightTv and then given the listener.
        view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap does not start the handler twice.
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
        view = finder.findRequiredView(source, R.id.mobile_phone_bumber_edt2, "field 'mobilePhoneNumberEdt2'");
        target.mobilePhoneNumberEdt2 = finder.castView(view, R.id.mobile_phone_bumber_edt2, "field 'mobilePhoneNumberEdt2'");
        view = finder.findRequiredView(source, R.id.phone_bumber_edt2, "field 'phoneNumberEdt2'");
        target.phoneNumberEdt2 = finder.castView(view, R.id.phone_bumber_edt2, "field 'phoneNumberEdt2'");
        view = finder.findRequiredView(source, R.id.worry_phone_number_edt2, "field 'worryPhoneNumberEdt2'");
        target.worryPhoneNumberEdt2 = finder.castView(view, R.id.worry_phone_number_edt2, "field 'worryPhoneNumberEdt2'");
        view = finder.findRequiredView(source, R.id.linear_layout2, "field 'linearLayout2'");
        target.linearLayout2 = finder.castView(view, R.id.linear_layout2, "field 'linearLayout2'");
        // left_layout is bound only for its click handler; no field receives it.
        view = finder.findRequiredView(source, R.id.left_layout, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Nulls exactly the fields assigned in bind, so the target no longer holds its views; the
     * click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.rightTv = null;
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.leftIconIv = null;
        target.mobilePhoneNumberEdt2 = null;
        target.phoneNumberEdt2 = null;
        target.worryPhoneNumberEdt2 = null;
        target.linearLayout2 = null;
    }
}
