/*
 * Connects CompanyMyselfActivity's annotated fields and click methods to the inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it on the target, then
 * attaches click listeners to three rows that call the target's name, sexLl and leftClick. unbind
 * clears only the view fields.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class CompanyMyselfActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.CompanyMyselfActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, using the quoted description in the message, so
   * any missing layout id stops binding at that point. castView converts the view to the declared
   * field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.healthy_scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.healthy_scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.root_ll_two, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_ll_two, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.company_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.company_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.company_head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.company_head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.company_sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.company_sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.company_birthday_number_tv, "field 'birthdayTv'");
    target.birthdayTv = finder.castView(view, R.id.company_birthday_number_tv, "field 'birthdayTv'");
    view = finder.findRequiredView(source, R.id.company_name_ll, "method 'name'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which keeps a double tap from starting the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.name();
      }
    });
    view = finder.findRequiredView(source, R.id.company_sex_ll, "method 'sexLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sexLl();
      }
    });
    // This listener on left_layout is the only way the generated code reaches leftClick; that
    // method has no field of its own to bind.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.leftClick();
      }
    });
  }

  /**
   * The click listeners set in bind stay on their views; only the references held by the target
   * are cleared here.
   */
  @Override public void unbind(T target) {
    target.networkLyayout = null;
    target.myScrollView = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.rootLayout = null;
    target.nameTv = null;
    target.headIv = null;
    target.sexTv = null;
    target.birthdayTv = null;
  }
}
