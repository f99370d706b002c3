/*
 * Fills a LinecourseRecommendgoodsAdapter.ViewHolder from its row. It looks up the goods picture,
 * name, price and click count views as required ids and casts each into the matching holder field.
 * unbind resets those four fields to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class LinecourseRecommendgoodsAdapter$ViewHolder$$ViewBinder<T extends LinecourseRecommendgoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type throws during bind, with the quoted field name
        // in the message, rather than leaving a null field for getView.
        view = (View) finder.findRequiredView(source, R.id.goodsPic, "field 'mgoodsPic'");
        target.mgoodsPic = (ImageView) finder.castView(view, R.id.goodsPic, "field 'mgoodsPic'");
        view = (View) finder.findRequiredView(source, R.id.goodsName, "field 'mgoodsName'");
        target.mgoodsName = (TextView) finder.castView(view, R.id.goodsName, "field 'mgoodsName'");
        view = (View) finder.findRequiredView(source, R.id.goodsPrice, "field 'mgoodsPrice'");
        target.mgoodsPrice = (TextView) finder.castView(view, R.id.goodsPrice, "field 'mgoodsPrice'");
        view = (View) finder.findRequiredView(source, R.id.clickCnt, "field 'mclickCnt'");
        target.mclickCnt = (TextView) finder.castView(view, R.id.clickCnt, "field 'mclickCnt'");
    }

    @Override
    public void unbind(T target) {
        target.mgoodsPic = null;
        target.mgoodsName = null;
        target.mgoodsPrice = null;
        target.mclickCnt = null;
    }
}
