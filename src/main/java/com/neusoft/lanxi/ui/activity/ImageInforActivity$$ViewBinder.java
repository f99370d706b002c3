/*
 * Wires the image viewer's three views to its fields and its two click handlers. bind looks each
 * id up as a required view and casts it into the matching field. For the delete and back views it
 * also adds a debouncing listener that calls delete() or back(); unbind clears the three fields.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ImageInforActivity$$ViewBinder<T extends ImageInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_gone_tv, "field 'deleteTv' and method 'delete'");
    target.deleteTv = finder.castView(view, R.id.right_gone_tv, "field 'deleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backImage' and method 'back'");
    target.backImage = finder.castView(view, R.id.back_myblood_pressure, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The large image gets no listener here; the activity attaches its own click handler in
    // initView.
    view = finder.findRequiredView(source, R.id.large_image, "field 'img'");
    target.img = finder.castView(view, R.id.large_image, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.deleteTv = null;
    target.backImage = null;
    target.img = null;
  }
}
