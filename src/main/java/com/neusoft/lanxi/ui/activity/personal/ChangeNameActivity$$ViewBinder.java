/*
 * Connects the change-name screen's views to the activity's fields and wires its click handlers.
 * The save text both fills rightTv and calls rightTv(), while left_layout is looked up only to
 * forward taps to leftClick and is stored in no field. bind resolves each id in the source and
 * casts the view to the field's type. unbind nulls the six fields it filled.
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

public class ChangeNameActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.ChangeNameActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the description names both.
    // findRequiredView fails with this description if the id is missing from the layout.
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
    view = finder.findRequiredView(source, R.id.name_edt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.name_edt, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    // The debouncing listener drops a tap that arrives before the previous click's frame has
    // finished, so a fast double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
    target.nameEdt = null;
    target.linearLayout = null;
  }
}
