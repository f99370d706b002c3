/*
 * Binds the fragment's four annotated view fields and later releases them. bind looks up each id
 * in the source view, requires it to exist and casts it to the field's type. unbind sets the same
 * four fields back to null, so the target stops holding those views.
 */
package com.neusoft.lanxi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CommunityFragment$$ViewBinder<T extends com.neusoft.lanxi.ui.fragment.CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field description in its message,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.healthy_infomation_list_lv, "field 'healthyInformationLv'");
    target.healthyInformationLv = finder.castView(view, R.id.healthy_infomation_list_lv, "field 'healthyInformationLv'");
    view = finder.findRequiredView(source, R.id.active_head, "field 'active_head'");
    target.active_head = finder.castView(view, R.id.active_head, "field 'active_head'");
    // title is bound to center_tv, the same view the fragment looks up again by hand as mCenterTv.
    view = finder.findRequiredView(source, R.id.center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.healthyInformationLv = null;
    target.active_head = null;
    target.title = null;
    target.banner = null;
  }
}
