/*
 * Binds the video player and tag group views found by id in the source to the target's fields,
 * failing if either is absent; unbind sets both fields back to null.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrevex.JCVideoPlayerStandard;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.TagGroup;

public class LineCourseDetailActivity$$ViewBinder<T extends LineCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports if the required view is missing.
    view = finder.findRequiredView(source, R.id.jcvideo_player, "field 'mJcVideoPlayer'");
    target.mJcVideoPlayer = finder.castView(view, R.id.jcvideo_player, "field 'mJcVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag_group, "field 'tag'");
  }

  @Override
  public void unbind(T target) {
    target.mJcVideoPlayer = null;
    target.tag = null;
  }
}
