/*
 * Fills the five view fields of MessagesFromServerActivity by resource id and links a click on the
 * left icon to the activity's back method. Every view is looked up as required, so a missing id
 * fails at bind time with a message that names the field. Binding must run before initView reads
 * these fields, and unbind sets all five back to null.
 */
package com.neusoft.lanxi.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class MessagesFromServerActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.MessagesFromServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightIconTv'");
    target.rightIconTv = finder.castView(view, R.id.right_text_tv, "field 'rightIconTv'");
    // The description names both the field and the click method, so an error for a missing view
    // points to both uses.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.massages_lv, "field 'massages_lv'");
    target.massages_lv = finder.castView(view, R.id.massages_lv, "field 'massages_lv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once binding is undone.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconTv = null;
    target.leftIconIv = null;
    target.massages_lv = null;
  }
}
