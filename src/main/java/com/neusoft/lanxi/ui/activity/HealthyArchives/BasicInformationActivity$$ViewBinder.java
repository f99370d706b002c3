/*
 * Connects BasicInformationActivity's view fields and click handlers to the inflated layout
 * through ButterKnife's Finder. bind looks up each required view by resource id, casts it to the
 * field's declared type and stores it on the target. For the ids that carry a handler, it also
 * installs a DebouncingOnClickListener that calls the matching no-argument method on the target.
 * unbind later nulls the same field references. bind has to run before the activity reads any of
 * these fields or expects a click method to fire.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

/**
 * Binds the target's fields in bind and clears them in unbind; the type parameter lets a subclass
 * of the activity reuse the same binding.
 */
public class BasicInformationActivity$$ViewBinder<T extends BasicInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception rather than returning null when an id is absent from
   * source, and the quoted description names the field or method in that error. castView likewise
   * fails if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads only target, so reassigning view
    // afterwards does not affect earlier handlers.
    View view;
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.healthy_scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.healthy_scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_ll, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // head_iv is both a field and a click target, so the same looked-up view is cast into headIv
    // and then given a listener that calls head().
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'head'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap starts the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view p0 is not passed on; every handler on the target takes no arguments.
        @Override public void doClick(View p0) {
          target.head();
        }
      });
    // mobile_phone_ll is also looked up again by the activity's initView into companyPhone, so
    // both fields end up referring to this same view.
    view = finder.findRequiredView(source, R.id.mobile_phone_ll, "field 'mobilePhoneLl' and method 'mobilePhoneLl'");
    target.mobilePhoneLl = finder.castView(view, R.id.mobile_phone_ll, "field 'mobilePhoneLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.mobilePhoneLl();
        }
      });
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl' and method 'phoneLl'");
    target.phoneLl = finder.castView(view, R.id.phone_ll, "field 'phoneLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.phoneLl();
        }
      });
    view = finder.findRequiredView(source, R.id.worry_phone_ll, "field 'worryPhoneLl' and method 'worryPhoneLl'");
    target.worryPhoneLl = finder.castView(view, R.id.worry_phone_ll, "field 'worryPhoneLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.worryPhoneLl();
        }
      });
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.gong5_iv, "field 'imageView5'");
    target.imageView5 = finder.castView(view, R.id.gong5_iv, "field 'imageView5'");
    view = finder.findRequiredView(source, R.id.phone_number_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.phone_number_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.mobile_phone_number_tv, "field 'mobilePhoneNumberTv'");
    target.mobilePhoneNumberTv = finder.castView(view, R.id.mobile_phone_number_tv, "field 'mobilePhoneNumberTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.worry_phone_number_tv, "field 'worryPhoneNumberTv'");
    target.worryPhoneNumberTv = finder.castView(view, R.id.worry_phone_number_tv, "field 'worryPhoneNumberTv'");
    // care_her_ll is bound to the field careHerLl but fires follow(), so the handler name differs
    // from the field name.
    view = finder.findRequiredView(source, R.id.care_her_ll, "field 'careHerLl' and method 'follow'");
    target.careHerLl = finder.castView(view, R.id.care_her_ll, "field 'careHerLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.follow();
        }
      });
    view = finder.findRequiredView(source, R.id.birthday_number_tv, "field 'birthdayTv'");
    target.birthdayTv = finder.castView(view, R.id.birthday_number_tv, "field 'birthdayTv'");
    view = finder.findRequiredView(source, R.id.remove_from_family_btn, "field 'removeBtn' and method 'removeBtn'");
    target.removeBtn = finder.castView(view, R.id.remove_from_family_btn, "field 'removeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.removeBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.follow_him_textview, "field 'followHim'");
    target.followHim = finder.castView(view, R.id.follow_him_textview, "field 'followHim'");
    // name_ll, remark_ll, using_equipment_ll, sex_ll and left_layout are bound only for clicks and
    // have no field, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.name_ll, "method 'name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.name();
        }
      });
    view = finder.findRequiredView(source, R.id.remark_ll, "method 'remarkLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.remarkLl();
        }
      });
    view = finder.findRequiredView(source, R.id.using_equipment_ll, "method 'usingEquipmentLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.usingEquipmentLl();
        }
      });
    view = finder.findRequiredView(source, R.id.sex_ll, "method 'sexLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sexLl();
        }
      });
    // left_layout calls leftClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.leftClick();
        }
      });
  }

  /**
   * Nulls the 22 field references set in bind. The click listeners stay on the views, and their
   * closures still hold target.
   */
  @Override public void unbind(T target) {
    target.networkLyayout = null;
    target.myScrollView = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.rootLayout = null;
    target.nameTv = null;
    target.headIv = null;
    target.mobilePhoneLl = null;
    target.phoneLl = null;
    target.worryPhoneLl = null;
    target.sexTv = null;
    target.imageView5 = null;
    target.phoneNumberTv = null;
    target.mobilePhoneNumberTv = null;
    target.remarkTv = null;
    target.worryPhoneNumberTv = null;
    target.careHerLl = null;
    target.birthdayTv = null;
    target.removeBtn = null;
    target.followHim = null;
  }
}
