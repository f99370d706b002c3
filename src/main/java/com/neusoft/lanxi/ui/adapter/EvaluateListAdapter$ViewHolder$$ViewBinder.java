/*
 * Connects each EvaluateListAdapter.ViewHolder field to its view in an inflated item row. bind
 * looks up each id in the source view and casts it to the field's type, and unbind sets the same
 * five fields back to null. bind must run before the holder's fields are read, and the holder's
 * constructor triggers it through ButterKnife.bind.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.CircleImageView;

public class EvaluateListAdapter$ViewHolder$$ViewBinder<T extends EvaluateListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.evaluate_data_tv, "field 'evaluateDatatv'");
    target.evaluateDatatv = finder.castView(view, R.id.evaluate_data_tv, "field 'evaluateDatatv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'describeTv'");
    target.describeTv = finder.castView(view, R.id.describe_tv, "field 'describeTv'");
    view = finder.findRequiredView(source, R.id.customratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.customratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.im_coment_photo, "field 'mphoto'");
    target.mphoto = finder.castView(view, R.id.im_coment_photo, "field 'mphoto'");
  }

  @Override public void unbind(T target) {
    target.evaluateDatatv = null;
    target.nameTv = null;
    target.describeTv = null;
    target.mRatingBar = null;
    target.mphoto = null;
  }
}
