/*
 * Wires ChangeNameActivity2 to its layout. bind finds each required view in source by id and casts
 * it into the matching field of target. It also hooks debounced click listeners that call the
 * activity's rightTv() for the save text and back() for the left layout. unbind clears the view
 * fields afterwards.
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

public class ChangeNameActivity2$$ViewBinder<T extends ChangeNameActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails inside bind instead of
   * leaving a field null; the quoted strings only name the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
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
    view = finder.findRequiredView(source, R.id.name_edt2, "field 'nameEdt2'");
    target.nameEdt2 = finder.castView(view, R.id.name_edt2, "field 'nameEdt2'");
    view = finder.findRequiredView(source, R.id.linear_layout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linear_layout2, "field 'linearLayout2'");
    // left_layout has no field, only a click handler, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
    target.nameEdt2 = null;
    target.linearLayout2 = null;
  }
}
