/*
 * Connects WaistActivity's view fields and click handlers to its layout. bind looks up each
 * required view by id, casts it into the matching field on the target, and attaches debounced
 * click listeners that forward to back and saveWaist. unbind clears the same fields so the target
 * no longer holds the views.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.Ruler.RulerWheelWaist;

public class WaistActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.WaistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The listener goes on the same view just stored in leftIconIv. The debouncing base class
    // routes clicks through doClick, which calls back on the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.hipline_data, "field 'hiplineTv'");
    target.hiplineTv = finder.castView(view, R.id.hipline_data, "field 'hiplineTv'");
    view = finder.findRequiredView(source, R.id.waist_data, "field 'waistTv'");
    target.waistTv = finder.castView(view, R.id.waist_data, "field 'waistTv'");
    view = finder.findRequiredView(source, R.id.waist_ruler1, "field 'rulerOne'");
    target.rulerOne = finder.castView(view, R.id.waist_ruler1, "field 'rulerOne'");
    view = finder.findRequiredView(source, R.id.waist_ruler2, "field 'rulerTwo'");
    target.rulerTwo = finder.castView(view, R.id.waist_ruler2, "field 'rulerTwo'");
    // Save clicks call saveWaist. The button is bound for every user, even though initView hides
    // it for non-admins.
    view = finder.findRequiredView(source, R.id.waist_revise_save, "field 'saveButton' and method 'saveWaist'");
    target.saveButton = finder.castView(view, R.id.waist_revise_save, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveWaist();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind assigns; the click listeners set in bind remain on
    // the views.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.hiplineTv = null;
    target.waistTv = null;
    target.rulerOne = null;
    target.rulerTwo = null;
    target.saveButton = null;
  }
}
