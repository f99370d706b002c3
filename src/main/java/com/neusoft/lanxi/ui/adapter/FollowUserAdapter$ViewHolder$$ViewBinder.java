/*
 * ButterKnife's binder for FollowUserAdapter.ViewHolder, run when the holder calls
 * ButterKnife.bind. bind finds the follow_him avatar and name views in the row and assigns them to
 * the holder, and unbind sets both fields to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class FollowUserAdapter$ViewHolder$$ViewBinder<T extends FollowUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the row layout lacks this id, and it names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.follow_him_item_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.follow_him_item_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.follow_him_item_text, "field 'userName'");
    target.userName = finder.castView(view, R.id.follow_him_item_text, "field 'userName'");
  }

  @Override public void unbind(T target) {
    target.userImage = null;
    target.userName = null;
  }
}
