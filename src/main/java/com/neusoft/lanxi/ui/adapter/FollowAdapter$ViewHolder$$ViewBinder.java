/*
 * ButterKnife's binder for FollowAdapter.ViewHolder, run when the holder calls ButterKnife.bind.
 * bind looks up the avatar and name views by id in the row and stores them in the holder's fields,
 * and unbind clears both fields.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class FollowAdapter$ViewHolder$$ViewBinder<T extends FollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row, and its message names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.follow_item_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.follow_item_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.follow_item_text, "field 'userName'");
    target.userName = finder.castView(view, R.id.follow_item_text, "field 'userName'");
  }

  @Override public void unbind(T target) {
    target.userImage = null;
    target.userName = null;
  }
}
