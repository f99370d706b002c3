/*
 * Fills and clears the view fields of AppraiseCourseAdapter.ViewHolder for one item_praise row.
 * bind looks up each id in the source row through the finder, casts it to the field's type and
 * stores it on the holder. unbind sets the same seven fields back to null so the holder no longer
 * keeps the row's views. bind must run before the adapter reads any field.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class AppraiseCourseAdapter$ViewHolder$$ViewBinder<T extends AppraiseCourseAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView raises an error carrying the quoted field description if the id is
        // missing from the row, so a layout without name_tv fails here rather than later.
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = (View) finder.findRequiredView(source, R.id.appraise_number_tv, "field 'appraiseNumberTv'");
        target.appraiseNumberTv = (TextView) finder.castView(view, R.id.appraise_number_tv, "field 'appraiseNumberTv'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_data_tv, "field 'evaluateDaTv'");
        target.evaluateDaTv = (TextView) finder.castView(view, R.id.evaluate_data_tv, "field 'evaluateDaTv'");
        view = (View) finder.findRequiredView(source, R.id.appraise_iv, "field 'appraiseIv'");
        target.appraiseIv = (ImageView) finder.castView(view, R.id.appraise_iv, "field 'appraiseIv'");
        view = (View) finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
        target.headIv = (ImageView) finder.castView(view, R.id.head_iv, "field 'headIv'");
        // The divider is kept as a plain View, so no cast step is needed.
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
        target.contentTv = null;
        target.appraiseNumberTv = null;
        target.evaluateDaTv = null;
        target.appraiseIv = null;
        target.headIv = null;
        target.line = null;
    }
}
