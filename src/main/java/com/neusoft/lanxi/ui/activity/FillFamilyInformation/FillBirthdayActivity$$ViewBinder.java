/*
 * Looks up each view that FillBirthdayActivity needs by resource id, assigns it to the matching
 * activity field, and attaches click listeners that call four of the activity's methods. bind has
 * to run before the activity reads any of these fields, and unbind clears the fields afterwards.
 * Each lookup carries a description string naming the field or method, which the finder uses in
 * its error when a view is missing or has the wrong type.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;

/**
 * T is bounded by FillBirthdayActivity so the binder can write that class's package-visible fields
 * and call its click methods directly.
 */
public class FillBirthdayActivity$$ViewBinder<T extends FillBirthdayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and
    // castView checks the type before the assignment.
    view = (View) finder.findRequiredView(source, R.id.fl_images, "field 'flLmages'");
    target.flLmages = (FrameLayout) finder.castView(view, R.id.fl_images, "field 'flLmages'");
    view = (View) finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) finder.castView(view, R.id.image1, "field 'image1'");
    view = (View) finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) finder.castView(view, R.id.image2, "field 'image2'");
    view = (View) finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = (ImageView) finder.castView(view, R.id.image3, "field 'image3'");
    view = (View) finder.findRequiredView(source, R.id.family_who, "field 'familyTv'");
    target.familyTv = (TextView) finder.castView(view, R.id.family_who, "field 'familyTv'");
    view = (View) finder.findRequiredView(source, R.id.family_age, "field 'familyAgeTv'");
    target.familyAgeTv = (TextView) finder.castView(view, R.id.family_age, "field 'familyAgeTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = (View) finder.findRequiredView(source, R.id.year_wheelview, "field 'yearData'");
    target.yearData = (WheelViewTwo) finder.castView(view, R.id.year_wheelview, "field 'yearData'");
    view = (View) finder.findRequiredView(source, R.id.month_wheelview, "field 'monthData'");
    target.monthData = (WheelViewTwo) finder.castView(view, R.id.month_wheelview, "field 'monthData'");
    view = (View) finder.findRequiredView(source, R.id.day_wheelview, "field 'dayData'");
    target.dayData = (WheelViewTwo) finder.castView(view, R.id.day_wheelview, "field 'dayData'");
    // These four views are not stored in fields; only their listeners keep them reachable from
    // this code. DebouncingOnClickListener is ButterKnife's listener that drops a click arriving
    // while a previous one is still being handled, then forwards the accepted one to doClick.
    view = (View) finder.findRequiredView(source, R.id.text_left, "method 'setLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setLeft();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_right, "method 'setRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setRight();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.next_btn, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.leftClick();
      }
    });
  }

  /**
   * Nulls all 13 view fields set in bind. The click listeners installed in bind stay on their
   * views and keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.flLmages = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.familyTv = null;
    target.familyAgeTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.yearData = null;
    target.monthData = null;
    target.dayData = null;
  }
}
