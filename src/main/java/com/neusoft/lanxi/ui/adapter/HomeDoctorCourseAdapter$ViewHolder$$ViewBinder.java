/*
 * Wires a course row holder: the thumbnail ImageView and four TextViews for title, praise, comment
 * and watch counts, each found by id under the source and cast into the holder. unbind nulls all
 * five fields. The field names come from the holder class, so the ids (such as video_hd_iv) and
 * the names do not match by spelling.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class HomeDoctorCourseAdapter$ViewHolder$$ViewBinder<T extends HomeDoctorCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ImageView for the course thumbnail is held in a field named doctorImageIv, as declared
    // in the holder.
    view = finder.findRequiredView(source, R.id.video_hd_iv, "field 'doctorImageIv'");
    target.doctorImageIv = finder.castView(view, R.id.video_hd_iv, "field 'doctorImageIv'");
    view = finder.findRequiredView(source, R.id.title_hd_tv, "field 'technicalTitleTv'");
    target.technicalTitleTv = finder.castView(view, R.id.title_hd_tv, "field 'technicalTitleTv'");
    view = finder.findRequiredView(source, R.id.praise_tv, "field 'mpraise'");
    target.mpraise = finder.castView(view, R.id.praise_tv, "field 'mpraise'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'mcomment'");
    target.mcomment = finder.castView(view, R.id.comment_tv, "field 'mcomment'");
    view = finder.findRequiredView(source, R.id.watch_tv, "field 'mwatch'");
    target.mwatch = finder.castView(view, R.id.watch_tv, "field 'mwatch'");
  }

  @Override public void unbind(T target) {
    target.doctorImageIv = null;
    target.technicalTitleTv = null;
    target.mpraise = null;
    target.mcomment = null;
    target.mwatch = null;
  }
}
