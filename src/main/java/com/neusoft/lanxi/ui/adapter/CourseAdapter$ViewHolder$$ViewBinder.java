/*
 * Connects a CourseAdapter.ViewHolder to the views of one course row. bind looks up each of seven
 * widgets by resource id inside source, casts it to the type of the matching holder field and
 * stores it there; unbind clears the same seven fields. The holder's constructor starts bind
 * through ButterKnife.bind, so the fields are filled before getView reads them.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is not in
    // the row layout, so a layout lacking any of these ids fails when the holder is built, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.video_gv, "field 'videoGv'");
    target.videoGv = (GridView) finder.castView(view, R.id.video_gv, "field 'videoGv'");
    view = finder.findRequiredView(source, R.id.arrow_ll, "field 'arrowLl'");
    target.arrowLl = (LinearLayout) finder.castView(view, R.id.arrow_ll, "field 'arrowLl'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = (ImageView) finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.poddomBottom_tv, "field 'poddomBottomTv'");
    target.poddomBottomTv = (TextView) finder.castView(view, R.id.poddomBottom_tv, "field 'poddomBottomTv'");
    view = finder.findRequiredView(source, R.id.course_number_tv, "field 'courseNumbertv'");
    target.courseNumbertv = (TextView) finder.castView(view, R.id.course_number_tv, "field 'courseNumbertv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = (LinearLayout) finder.castView(view, R.id.root_ll, "field 'rootLl'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.videoGv = null;
    target.arrowLl = null;
    target.arrowIv = null;
    target.titleTv = null;
    target.poddomBottomTv = null;
    target.courseNumbertv = null;
    target.rootLl = null;
  }
}
