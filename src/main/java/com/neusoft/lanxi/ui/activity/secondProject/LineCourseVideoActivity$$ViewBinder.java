/*
 * Binds LineCourseVideoActivity's ButterKnife field: bind finds the required tag_group view in
 * source, casts it to TagGroup and stores it in target.tag, and unbind sets that field back to
 * null.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.TagGroup;

public class LineCourseVideoActivity$$ViewBinder<T extends LineCourseVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.tag_group, "field 'tag'");
    target.tag = (TagGroup) finder.castView(view, R.id.tag_group, "field 'tag'");
  }

  @Override public void unbind(T target) {
    target.tag = null;
  }
}
