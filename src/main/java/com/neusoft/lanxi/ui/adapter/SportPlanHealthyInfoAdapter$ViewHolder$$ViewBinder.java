/*
 * Binds the nine views of one health-information list row into a
 * SportPlanHealthyInfoAdapter.ViewHolder and releases them again; bind runs when
 * ButterKnife.bind(this, view) is called from the holder's constructor, and unbind clears every
 * field that bind set.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class SportPlanHealthyInfoAdapter$ViewHolder$$ViewBinder<T extends SportPlanHealthyInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description when
   * the layout lacks that id, and castView then converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.root_ll, "field 'rootLl'");
    view = finder.findRequiredView(source, R.id.read_number_tv, "field 'readNumberTv'");
    target.readNumberTv = finder.castView(view, R.id.read_number_tv, "field 'readNumberTv'");
    view = finder.findRequiredView(source, R.id.praise_number_tv, "field 'praiseNumberTv'");
    target.praiseNumberTv = finder.castView(view, R.id.praise_number_tv, "field 'praiseNumberTv'");
    view = finder.findRequiredView(source, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    target.evaluateTimeTv = finder.castView(view, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    view = finder.findRequiredView(source, R.id.praise_iv, "field 'praiseIv'");
    target.praiseIv = finder.castView(view, R.id.praise_iv, "field 'praiseIv'");
    view = finder.findRequiredView(source, R.id.image_iv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.image_iv, "field 'imageIv'");
    // The divider field is a plain View, so unlike the fields above it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls each field that bind filled, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.rootLl = null;
    target.readNumberTv = null;
    target.praiseNumberTv = null;
    target.evaluateTimeTv = null;
    target.praiseIv = null;
    target.imageIv = null;
    target.line = null;
  }
}
