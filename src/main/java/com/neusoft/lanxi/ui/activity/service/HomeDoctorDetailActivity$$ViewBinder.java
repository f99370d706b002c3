/*
 * Binds HomeDoctorDetailActivity's eight view fields to views in its layout and wires the "more"
 * text to showAllCourses(). bind() looks up each id in source with findRequiredView, which throws
 * at bind time if the layout lacks that id, and castView casts the result to the field's declared
 * type. unbind() clears the same eight fields. bind() has to run before the activity reads any of
 * these fields.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class HomeDoctorDetailActivity$$ViewBinder<T extends HomeDoctorDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The strings such as "field 'nameTv'" only label the error thrown when a required view is
   * missing or has the wrong type; they do not affect which view is found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'mzhiwei'");
    target.mzhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'mzhiwei'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mcity'");
    target.mcity = finder.castView(view, R.id.tv_city, "field 'mcity'");
    view = finder.findRequiredView(source, R.id.tv_greet, "field 'mgreet'");
    target.mgreet = finder.castView(view, R.id.tv_greet, "field 'mgreet'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mintroduce'");
    target.mintroduce = finder.castView(view, R.id.tv_introduce, "field 'mintroduce'");
    view = finder.findRequiredView(source, R.id.doctor_image, "field 'mphoto'");
    target.mphoto = finder.castView(view, R.id.doctor_image, "field 'mphoto'");
    view = finder.findRequiredView(source, R.id.layout_moive, "field 'mmoive'");
    target.mmoive = finder.castView(view, R.id.layout_moive, "field 'mmoive'");
    view = finder.findRequiredView(source, R.id.Layout_coment_more, "field 'moremoive'");
    target.moremoive = finder.castView(view, R.id.Layout_coment_more, "field 'moremoive'");
    // Tapping tv_coment_more calls showAllCourses(). DebouncingOnClickListener drops a second click that
    // arrives before the first one has been handled.
    view = finder.findRequiredView(source, R.id.tv_coment_more, "method 'showAllCourses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAllCourses();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set on tv_coment_more stays on that
   * view, so the target must not read these fields after this call.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.mzhiwei = null;
    target.mcity = null;
    target.mgreet = null;
    target.mintroduce = null;
    target.mphoto = null;
    target.mmoive = null;
    target.moremoive = null;
  }
}
