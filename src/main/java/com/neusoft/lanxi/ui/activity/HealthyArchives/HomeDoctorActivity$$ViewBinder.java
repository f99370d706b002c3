/*
 * Copies views from a HomeDoctorActivity's layout into its ten view fields and wires the back
 * arrow, then clears those fields again. bind looks up each id in source through the Finder, casts
 * the view to the field's type and assigns it. unbind sets the same fields to null, so it belongs
 * after bind, and the fields cannot be used once it has run.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class HomeDoctorActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.HomeDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout. The quoted text names the field in
    // that error, and castView reuses it when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.health_manage_tv, "field 'healthManageTv'");
    target.healthManageTv = finder.castView(view, R.id.health_manage_tv, "field 'healthManageTv'");
    view = finder.findRequiredView(source, R.id.doctor_tv, "field 'doctorTv'");
    target.doctorTv = finder.castView(view, R.id.doctor_tv, "field 'doctorTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // One lookup serves both the leftIconIv field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener ignores a second click posted before the first has been handled, so
    // a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_list, "field 'doctorList'");
    target.doctorList = finder.castView(view, R.id.doctor_list, "field 'doctorList'");
    view = finder.findRequiredView(source, R.id.doctor_list_manager, "field 'doctorListManager'");
    target.doctorListManager = finder.castView(view, R.id.doctor_list_manager, "field 'doctorListManager'");
    view = finder.findRequiredView(source, R.id.ll_manager, "field 'll_manager'");
    target.ll_manager = finder.castView(view, R.id.ll_manager, "field 'll_manager'");
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'll_doctor'");
    target.ll_doctor = finder.castView(view, R.id.ll_doctor, "field 'll_doctor'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference that bind set, so the target no longer holds its old views.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.healthManageTv = null;
    target.doctorTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.doctorList = null;
    target.doctorListManager = null;
    target.ll_manager = null;
    target.ll_doctor = null;
  }
}
