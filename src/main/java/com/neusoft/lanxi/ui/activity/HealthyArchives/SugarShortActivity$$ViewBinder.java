/*
 * Wires the layout of the short-term blood sugar screen to its activity. bind looks up each
 * required view in the source by id, casts the views that back fields into those fields, and
 * attaches click listeners that forward to the activity's handler methods. unbind later clears the
 * eight view fields, while the click listeners stay on their views. bind must run before any
 * handler or bound field is used.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class SugarShortActivity$$ViewBinder<T extends SugarShortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, and the quoted description
   * names the field or method in that error. A layout missing any of these ids therefore fails at
   * bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // The back-arrow view serves two bindings. It is stored in leftIconIv and also gets the
    // listener that calls back(), which is why its description names both.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click is
    // still being handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.eatbefore_layout, "field 'eatbeforeLayuout'");
    target.eatbeforeLayuout = finder.castView(view, R.id.eatbefore_layout, "field 'eatbeforeLayuout'");
    view = finder.findRequiredView(source, R.id.eatbefore_textview, "field 'beforeTv'");
    target.beforeTv = finder.castView(view, R.id.eatbefore_textview, "field 'beforeTv'");
    view = finder.findRequiredView(source, R.id.eatafter_layout, "field 'eatafterLayout'");
    target.eatafterLayout = finder.castView(view, R.id.eatafter_layout, "field 'eatafterLayout'");
    view = finder.findRequiredView(source, R.id.eatafter_textview, "field 'afterTv'");
    target.afterTv = finder.castView(view, R.id.eatafter_textview, "field 'afterTv'");
    // From here on the views are only click sources and no field keeps them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.eatbefore_save, "method 'saveOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveOne();
      }
    });
    view = finder.findRequiredView(source, R.id.eatbefore_cancel, "method 'cancelOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancelOne();
      }
    });
    view = finder.findRequiredView(source, R.id.eatafter_save, "method 'saveTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.eatafter_cancel, "method 'cancelTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancelTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.eatbefore_layout_check, "method 'eatbefore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.eatbefore();
      }
    });
    view = finder.findRequiredView(source, R.id.eatafter_layout_check, "method 'eatafter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.eatafter();
      }
    });
    view = finder.findRequiredView(source, R.id.suagr_phone_two, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.call();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the listeners registered above remain attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.eatbeforeLayuout = null;
    target.beforeTv = null;
    target.eatafterLayout = null;
    target.afterTv = null;
  }
}
