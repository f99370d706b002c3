/*
 * Fills MoreLineCourseAdapter.ViewHolder from a course row. The title, tag and count text views
 * and the thumbnail image are each found by id, failing with the quoted field name if the layout
 * lacks one, and cast to the field's type.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class MoreLineCourseAdapter$ViewHolder$$ViewBinder<T extends MoreLineCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.video_thumb_iv, "field 'videoThumbIv'");
    target.videoThumbIv = finder.castView(view, R.id.video_thumb_iv, "field 'videoThumbIv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four fields lets the holder outlive its row without keeping the row's views
    // reachable.
    target.titleTv = null;
    target.tagTv = null;
    target.numberTv = null;
    target.videoThumbIv = null;
  }
}
