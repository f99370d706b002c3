/*
 * Wires a doctor row holder: one ImageView for the photo and two TextViews for name and title,
 * each looked up by id under the source and cast into its field. unbind nulls all three so the
 * holder drops its view references.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class HomeDoctorAdapter$ViewHolder$$ViewBinder<T extends HomeDoctorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ImageView is found and cast like the TextViews; castView infers the target type from the
    // field it is assigned to.
    view = finder.findRequiredView(source, R.id.doctor_image_iv, "field 'doctorImageIv'");
    target.doctorImageIv = finder.castView(view, R.id.doctor_image_iv, "field 'doctorImageIv'");
    view = finder.findRequiredView(source, R.id.doctor_name_tv, "field 'doctorNameTv'");
    target.doctorNameTv = finder.castView(view, R.id.doctor_name_tv, "field 'doctorNameTv'");
    view = finder.findRequiredView(source, R.id.technical_title_tv, "field 'technicalTitleTv'");
    target.technicalTitleTv = finder.castView(view, R.id.technical_title_tv, "field 'technicalTitleTv'");
  }

  @Override public void unbind(T target) {
    target.doctorImageIv = null;
    target.doctorNameTv = null;
    target.technicalTitleTv = null;
  }
}
