/*
 * Binds MakeDrugTimeAdapter.ViewHolder to a row view. bind finds the label button and the delete
 * image by id, stores them in the holder, and sends clicks on the delete image through a
 * debouncing listener to deleteLabel. unbind clears both fields.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class MakeDrugTimeAdapter$ViewHolder$$ViewBinder<T extends MakeDrugTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_drug_label, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.item_drug_label, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.drug_time_delete, "field 'deleteImage' and method 'deleteLabel'");
    target.deleteImage = finder.castView(view, R.id.drug_time_delete, "field 'deleteImage'");
    // DebouncingOnClickListener ignores a repeated tap that arrives before the previous click has
    // been handled, so a fast double tap reaches deleteLabel once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteLabel(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.labelTv = null;
    target.deleteImage = null;
  }
}
