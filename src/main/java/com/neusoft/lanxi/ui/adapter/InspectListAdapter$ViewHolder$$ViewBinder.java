/*
 * Wires an inspection row holder: two TextViews for the sheet name and time, a ScrollGridView for
 * the sheet's pictures and an ImageView used as the edit button. Each view is found by id under
 * the source and cast into its field, and unbind nulls all four.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.ScrollGridView;

public class InspectListAdapter$ViewHolder$$ViewBinder<T extends InspectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvtitle'");
    target.mtvtitle = finder.castView(view, R.id.tv_title, "field 'mtvtitle'");
    view = finder.findRequiredView(source, R.id.tv_sheettime, "field 'mtvsheettime'");
    target.mtvsheettime = finder.castView(view, R.id.tv_sheettime, "field 'mtvsheettime'");
    // castView returns the project's ScrollGridView type here because the holder field is declared
    // with that type.
    view = finder.findRequiredView(source, R.id.course_gv, "field 'sgv'");
    target.sgv = finder.castView(view, R.id.course_gv, "field 'sgv'");
    view = finder.findRequiredView(source, R.id.im_chang, "field 'imchang'");
    target.imchang = finder.castView(view, R.id.im_chang, "field 'imchang'");
  }

  @Override public void unbind(T target) {
    target.mtvtitle = null;
    target.mtvsheettime = null;
    target.sgv = null;
    target.imchang = null;
  }
}
