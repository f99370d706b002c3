/*
 * Fills MessagesListAdapter.ViewHolder from a row view. Each of the five fields is found by id
 * with findRequiredView, which fails with the quoted field name if the layout lacks that view, and
 * is then cast to the field's type. unbind nulls every field so the holder no longer holds the
 * row's views.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class MessagesListAdapter$ViewHolder$$ViewBinder<T extends MessagesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The imageRead field is bound to the msg_state view.
    view = finder.findRequiredView(source, R.id.msg_state, "field 'imageRead'");
    target.imageRead = finder.castView(view, R.id.msg_state, "field 'imageRead'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.content = null;
    target.image = null;
    target.imageRead = null;
  }
}
