/*
 * Connects FamilyServiceTeamAdapter.ViewHolder's five view fields to a team row and gives the
 * phone and message buttons click listeners, which call the holder's call and message methods with
 * the clicked view. bind finds each id in the source view and fails if one is missing. unbind
 * nulls only the five fields, so the two listeners stay attached to their buttons.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.CircleImageView;

public class FamilyServiceTeamAdapter$ViewHolder$$ViewBinder<T extends FamilyServiceTeamAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userimage, "field 'muserimage'");
    target.muserimage = finder.castView(view, R.id.userimage, "field 'muserimage'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'musernametv'");
    target.musernametv = finder.castView(view, R.id.username_tv, "field 'musernametv'");
    view = finder.findRequiredView(source, R.id.usertype, "field 'musertype'");
    target.musertype = finder.castView(view, R.id.usertype, "field 'musertype'");
    view = finder.findRequiredView(source, R.id.jobtitle, "field 'mjobtitle'");
    target.mjobtitle = finder.castView(view, R.id.jobtitle, "field 'mjobtitle'");
    view = finder.findRequiredView(source, R.id.serviceobject, "field 'mserviceobject'");
    target.mserviceobject = finder.castView(view, R.id.serviceobject, "field 'mserviceobject'");
    view = finder.findRequiredView(source, R.id.phone_btn, "method 'call'");
    // DebouncingOnClickListener ignores clicks that come before the re-enable step posted by the
    // previous click has run, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.call(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_messsage, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.message(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.muserimage = null;
    target.musernametv = null;
    target.musertype = null;
    target.mjobtitle = null;
    target.mserviceobject = null;
  }
}
