/*
 * Finds the avatar image, name text, bind label and clickable layout of one family row by id and
 * assigns them to EcgBindFamilyAdapter.ViewHolder. unbind sets all four back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class EcgBindFamilyAdapter$ViewHolder$$ViewBinder<T extends EcgBindFamilyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from the inflated row. castView casts the view to the
    // field's declared type: ImageView, TextView or LinearLayout.
    view = (View) finder.findRequiredView(source, R.id.item_family_image, "field 'familyImage'");
    // 转化为相应的View类型
    target.familyImage = finder.castView(view, R.id.item_family_image, "field 'familyImage'");
    view = (View) finder.findRequiredView(source, R.id.item_family_name, "field 'familyName'");
    target.familyName = finder.castView(view, R.id.item_family_name, "field 'familyName'");
    view = (View) finder.findRequiredView(source, R.id.bind_tv, "field 'bindTv'");
    target.bindTv = finder.castView(view, R.id.bind_tv, "field 'bindTv'");
    view = (View) finder.findRequiredView(source, R.id.list_banding_layout, "field 'cancelLayout'");
    target.cancelLayout = finder.castView(view, R.id.list_banding_layout, "field 'cancelLayout'");
  }

  /**
   * Keep this list in step with bind so no row view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.familyImage = null;
    target.familyName = null;
    target.bindTv = null;
    target.cancelLayout = null;
  }
}
