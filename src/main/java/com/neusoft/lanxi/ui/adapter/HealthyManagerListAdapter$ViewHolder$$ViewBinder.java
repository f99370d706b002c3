/*
 * ButterKnife's binder for HealthyManagerListAdapter.ViewHolder, run by ButterKnife.bind from the
 * holder's constructor. bind finds the name, title, tag group, photo and rating bar by id and
 * casts each one to its field's type. unbind sets all five fields back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.TagGroup;

public class HealthyManagerListAdapter$ViewHolder$$ViewBinder<T extends HealthyManagerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the row layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.healthy_manager_name_tv, "field 'healthyManagerNameTv'");
    target.healthyManagerNameTv = finder.castView(view, R.id.healthy_manager_name_tv, "field 'healthyManagerNameTv'");
    view = finder.findRequiredView(source, R.id.Title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.Title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag_group, "field 'tag'");
    // castView casts to the declared field type, so in the layout doctor_image_iv must be a
    // CircleImageView and tag_group a TagGroup, or binding fails.
    view = finder.findRequiredView(source, R.id.doctor_image_iv, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.doctor_image_iv, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.customratingbar_healthy_manager, "field 'customratingbarHealthyManager'");
    target.customratingbarHealthyManager = finder.castView(view, R.id.customratingbar_healthy_manager, "field 'customratingbarHealthyManager'");
  }

  @Override public void unbind(T target) {
    target.healthyManagerNameTv = null;
    target.mTitle = null;
    target.tag = null;
    target.iv_photo = null;
    target.customratingbarHealthyManager = null;
  }
}
