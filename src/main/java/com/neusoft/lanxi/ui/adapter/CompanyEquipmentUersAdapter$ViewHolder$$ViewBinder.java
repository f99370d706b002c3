/*
 * Finds the avatar, name and date views of one equipment-user row by id, casts each one to its
 * field's type, and stores it in a CompanyEquipmentUersAdapter.ViewHolder. Missing views fail
 * during binding. unbind nulls the same three fields so that the holder no longer refers to the
 * row.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CompanyEquipmentUersAdapter$ViewHolder$$ViewBinder<T extends CompanyEquipmentUersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  @Override public void unbind(T target) {
    target.headIv = null;
    target.userNameTv = null;
    target.dateTv = null;
  }
}
