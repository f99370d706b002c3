/*
 * Connects the four view fields of ServiceRecommendgoodsAdapter.ViewHolder to ids in its row
 * layout. bind looks up each id in source, requires that it exists and casts it to the field's
 * type; unbind sets the same four fields back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class ServiceRecommendgoodsAdapter$ViewHolder$$ViewBinder<T extends ServiceRecommendgoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the quoted field name in its message,
    // so a row layout missing any of these ids fails when the holder is created.
    view = finder.findRequiredView(source, R.id.goodsPic, "field 'mgoodsPic'");
    target.mgoodsPic = finder.castView(view, R.id.goodsPic, "field 'mgoodsPic'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'mgoodsName'");
    target.mgoodsName = finder.castView(view, R.id.goodsName, "field 'mgoodsName'");
    view = finder.findRequiredView(source, R.id.goodsPrice, "field 'mgoodsPrice'");
    target.mgoodsPrice = finder.castView(view, R.id.goodsPrice, "field 'mgoodsPrice'");
    view = finder.findRequiredView(source, R.id.clickCnt, "field 'mclickCnt'");
    target.mclickCnt = finder.castView(view, R.id.clickCnt, "field 'mclickCnt'");
  }

  @Override public void unbind(T target) {
    target.mgoodsPic = null;
    target.mgoodsName = null;
    target.mgoodsPrice = null;
    target.mclickCnt = null;
  }
}
