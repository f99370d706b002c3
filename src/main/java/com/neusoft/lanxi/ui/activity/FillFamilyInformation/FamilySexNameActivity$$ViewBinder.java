/*
 * Binds the views of FamilySexNameActivity's layout into its fields and connects two click areas
 * to its methods. bind looks up each view by id in source, casts it to the field's type and stores
 * it on the target. The next button and the left layout get click listeners that call
 * toFillBirthdayActivity and leftClick. unbind clears the stored fields, so the target's fields
 * are usable only between the two calls.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class FamilySexNameActivity$$ViewBinder<T extends FamilySexNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the quoted text names
    // the field for that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.really_name_edt, "field 'reallyNameEdt'");
    target.reallyNameEdt = finder.castView(view, R.id.really_name_edt, "field 'reallyNameEdt'");
    view = finder.findRequiredView(source, R.id.man_or_women_rg, "field 'manOrWomenRg'");
    target.manOrWomenRg = finder.castView(view, R.id.man_or_women_rg, "field 'manOrWomenRg'");
    view = finder.findRequiredView(source, R.id.man_rb, "field 'manRb'");
    target.manRb = finder.castView(view, R.id.man_rb, "field 'manRb'");
    view = finder.findRequiredView(source, R.id.women_rb, "field 'womenRb'");
    target.womenRb = finder.castView(view, R.id.women_rb, "field 'womenRb'");
    // One lookup serves both the nextBtn field and the toFillBirthdayActivity handler, so the
    // listener is attached to the same view that was stored.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'toFillBirthdayActivity'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFillBirthdayActivity();
      }
    });
    // left_layout is bound only for its click method and is never stored, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.reallyNameEdt = null;
    target.manOrWomenRg = null;
    target.manRb = null;
    target.womenRb = null;
    target.nextBtn = null;
  }
}
