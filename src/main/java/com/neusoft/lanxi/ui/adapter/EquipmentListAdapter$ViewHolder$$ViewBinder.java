/*
 * Resolves the eight views of one device row by id into EquipmentListAdapter.ViewHolder and nulls
 * them again on unbind. Each id must exist in the inflated layout, and the view there must be
 * castable to the field's type, or binding fails for the whole row. The holder's constructor
 * triggers this binding, so its fields are ready before getView uses them.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class EquipmentListAdapter$ViewHolder$$ViewBinder<T extends EquipmentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView names the field in its error when the id is not in the layout. castView
    // then casts the view to the ImageView, TextView or LinearLayout that the target field
    // declares.
    view = (View) finder.findRequiredView(source, R.id.device_image, "field 'deviceImage'");
    // 转化为相应的View类型
    target.deviceImage = finder.castView(view, R.id.device_image, "field 'deviceImage'");
    view = (View) finder.findRequiredView(source, R.id.device_remarks, "field 'remarksTv'");
    target.remarksTv = finder.castView(view, R.id.device_remarks, "field 'remarksTv'");
    view = (View) finder.findRequiredView(source, R.id.device_type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.device_type, "field 'typeTv'");
    view = (View) finder.findRequiredView(source, R.id.username, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.username, "field 'userTv'");
    view = (View) finder.findRequiredView(source, R.id.service_status_tv, "field 'serviceStatusTv'");
    target.serviceStatusTv = finder.castView(view, R.id.service_status_tv, "field 'serviceStatusTv'");
    view = (View) finder.findRequiredView(source, R.id.electricity_tv, "field 'electricityTv'");
    target.electricityTv = finder.castView(view, R.id.electricity_tv, "field 'electricityTv'");
    view = (View) finder.findRequiredView(source, R.id.electricity_iv, "field 'electricityIv'");
    target.electricityIv = finder.castView(view, R.id.electricity_iv, "field 'electricityIv'");
    view = (View) finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.root_ll, "field 'rootLl'");
  }

  /**
   * Clearing every field drops the holder's links to the row views. Keep this list in step with
   * bind when fields are added.
   */
  @Override public void unbind(T target) {
    target.deviceImage = null;
    target.remarksTv = null;
    target.typeTv = null;
    target.userTv = null;
    target.serviceStatusTv = null;
    target.electricityTv = null;
    target.electricityIv = null;
    target.rootLl = null;
  }
}
