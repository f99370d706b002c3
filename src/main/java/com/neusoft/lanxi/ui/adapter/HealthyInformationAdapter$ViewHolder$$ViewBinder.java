/*
 * ButterKnife's binder for HealthyInformationAdapter.ViewHolder, reached through ButterKnife.bind
 * in the holder's constructor. bind resolves each of the nine row views by id and stores it in the
 * matching holder field. unbind sets every field back to null, so the holder no longer refers to
 * the row's views.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class HealthyInformationAdapter$ViewHolder$$ViewBinder<T extends HealthyInformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the inflated layout and names the field in
    // its message, so the layout must contain all nine ids.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView casts to the field's declared type, so the view behind each id must be that type
    // for the assignment to succeed.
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
    // The line field is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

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
