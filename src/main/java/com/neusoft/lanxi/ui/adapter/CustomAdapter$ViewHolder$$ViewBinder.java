/*
 * Connects a CustomAdapter.ViewHolder to the views of one health-information row. bind looks up
 * each of nine views by resource id inside source, casts it to the type of the matching holder
 * field and stores it; unbind clears the same nine fields. The holder's constructor starts bind
 * through ButterKnife.bind, so every field is set before getView uses it. If an id is missing from
 * the layout, findRequiredView fails with an error quoting the field's description.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CustomAdapter$ViewHolder$$ViewBinder<T extends CustomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = (LinearLayout) finder.castView(view, R.id.root_ll, "field 'rootLl'");
    view = finder.findRequiredView(source, R.id.read_number_tv, "field 'readNumberTv'");
    target.readNumberTv = (TextView) finder.castView(view, R.id.read_number_tv, "field 'readNumberTv'");
    view = finder.findRequiredView(source, R.id.praise_number_tv, "field 'praiseNumberTv'");
    target.praiseNumberTv = (TextView) finder.castView(view, R.id.praise_number_tv, "field 'praiseNumberTv'");
    view = finder.findRequiredView(source, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    target.evaluateTimeTv = (TextView) finder.castView(view, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    view = finder.findRequiredView(source, R.id.praise_iv, "field 'praiseIv'");
    target.praiseIv = (ImageView) finder.castView(view, R.id.praise_iv, "field 'praiseIv'");
    view = finder.findRequiredView(source, R.id.image_iv, "field 'imageIv'");
    target.imageIv = (ImageView) finder.castView(view, R.id.image_iv, "field 'imageIv'");
    // The divider field is a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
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
