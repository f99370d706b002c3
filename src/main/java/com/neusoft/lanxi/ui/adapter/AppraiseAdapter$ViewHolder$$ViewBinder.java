/*
 * Fills the six @Bind fields of AppraiseAdapter.ViewHolder from an inflated item_praise row.
 * bind() finds each id with findRequiredView, which throws if the row lacks it, and castView casts
 * it to the field's type. unbind() sets the same six fields back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class AppraiseAdapter$ViewHolder$$ViewBinder<T extends AppraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.appraise_number_tv, "field 'appraiseNumberTv'");
    target.appraiseNumberTv = finder.castView(view, R.id.appraise_number_tv, "field 'appraiseNumberTv'");
    view = finder.findRequiredView(source, R.id.evaluate_data_tv, "field 'evaluateDaTv'");
    target.evaluateDaTv = finder.castView(view, R.id.evaluate_data_tv, "field 'evaluateDaTv'");
    view = finder.findRequiredView(source, R.id.appraise_iv, "field 'appraiseIv'");
    target.appraiseIv = finder.castView(view, R.id.appraise_iv, "field 'appraiseIv'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
  }

  /**
   * Only the holder's references are cleared; listeners and tags set by getView stay on the views.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.contentTv = null;
    target.appraiseNumberTv = null;
    target.evaluateDaTv = null;
    target.appraiseIv = null;
    target.headIv = null;
  }
}
