/*
 * Binds the five views of a MoreVideoGridViewAdapter row to its ViewHolder fields, and clears them
 * again. bind looks up each id with findRequiredView, then casts it to the field's type with
 * castView. unbind sets the same five fields back to null so the holder drops its view references.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class MoreVideoGridViewAdapter$ViewHolder$$ViewBinder<T extends MoreVideoGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id is looked up and then cast. The quoted string names the field in the error raised
    // when the id is missing from the row layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.video_thumb_iv, "field 'videoThumbIv'");
    target.videoThumbIv = finder.castView(view, R.id.video_thumb_iv, "field 'videoThumbIv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.root_ll, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.tagTv = null;
    target.numberTv = null;
    target.videoThumbIv = null;
    target.mLayout = null;
  }
}
