/*
 * Fills and clears the seven view fields of AppraiseHealthyInfoDetailAdapter.ViewHolder for one
 * item_praise row. bind finds each id in the source row, casts it to the field's type and assigns
 * it, and unbind nulls the same fields so the holder drops its views. The divider with id line is
 * stored in the field named view.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class AppraiseHealthyInfoDetailAdapter$ViewHolder$$ViewBinder<T extends AppraiseHealthyInfoDetailAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView call raises an error naming the quoted field when the id is
        // absent, and castView does the same when the view has the wrong type.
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
        view = (View) finder.findRequiredView(source, R.id.line, "field 'view'");
        // No cast is needed since the field is a plain View.
        target.view = view;
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
        target.contentTv = null;
        target.appraiseNumberTv = null;
        target.evaluateDaTv = null;
        target.appraiseIv = null;
        target.headIv = null;
        target.view = null;
    }
}
