/*
 * Binds BasicInformationActivity2's view fields and tap handlers to its inflated layout through
 * ButterKnife. bind looks up each id in source, stores the cast view in the matching target field
 * and, for clickable rows, attaches a debouncing listener that calls the target's handler method;
 * unbind clears only the fields. bind must run after the layout exists, because every lookup is
 * required, and the activity's @Bind fields must keep types the casts can produce.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class BasicInformationActivity2$$ViewBinder<T extends BasicInformationActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through finder.findRequiredView, which fails with the quoted field or method
   * description when the id is absent from source. The single local view is reassigned for each
   * id, so each listener is attached before the next lookup replaces it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = (View) finder.findRequiredView(source, R.id.root_ll2, "field 'rootLayout2'");
    target.rootLayout2 = finder.castView(view, R.id.root_ll2, "field 'rootLayout2'");
    view = (View) finder.findRequiredView(source, R.id.name_tv2, "field 'nameTv2'");
    target.nameTv2 = finder.castView(view, R.id.name_tv2, "field 'nameTv2'");
    // phone_ll2 serves twice: the cast view is kept in phoneLl2 and its listener calls phoneLl, so
    // the field and the handler share one view; mobile_phone_gone_ll and worry_phone_ll2 below are
    // bound the same way.
    view = (View) finder.findRequiredView(source, R.id.phone_ll2, "field 'phoneLl2' and method 'phoneLl'");
    target.phoneLl2 = finder.castView(view, R.id.phone_ll2, "field 'phoneLl2'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one is released, so quick double taps do not open the editor twice; the clicked
    // view argument is ignored and target is captured as final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.phoneLl();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.worry_phone_ll2, "field 'worryPhoneLl2' and method 'worryPhoneLl'");
    target.worryPhoneLl2 = finder.castView(view, R.id.worry_phone_ll2, "field 'worryPhoneLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.worryPhoneLl();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.birthday_number_tv2, "field 'birthdayNumberTv2'");
    target.birthdayNumberTv2 = finder.castView(view, R.id.birthday_number_tv2, "field 'birthdayNumberTv2'");
    view = (View) finder.findRequiredView(source, R.id.sex_tv2, "field 'sexTv2'");
    target.sexTv2 = finder.castView(view, R.id.sex_tv2, "field 'sexTv2'");
    view = (View) finder.findRequiredView(source, R.id.phone_number_tv2, "field 'phoneNumberTv2'");
    target.phoneNumberTv2 = finder.castView(view, R.id.phone_number_tv2, "field 'phoneNumberTv2'");
    view = (View) finder.findRequiredView(source, R.id.worry_phone_number_tv2, "field 'worryPhoneNumberTv2'");
    target.worryPhoneNumberTv2 = finder.castView(view, R.id.worry_phone_number_tv2, "field 'worryPhoneNumberTv2'");
    view = (View) finder.findRequiredView(source, R.id.head_iv2, "field 'headIv2'");
    target.headIv2 = finder.castView(view, R.id.head_iv2, "field 'headIv2'");
    view = (View) finder.findRequiredView(source, R.id.mobile_phone_gone_ll, "field 'mobilePhoneGoneLl' and method 'mobilePhoneLl'");
    target.mobilePhoneGoneLl = finder.castView(view, R.id.mobile_phone_gone_ll, "field 'mobilePhoneGoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mobilePhoneLl();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mobile_phone_gone_tv, "field 'mobilePhoneGoneTv'");
    target.mobilePhoneGoneTv = finder.castView(view, R.id.mobile_phone_gone_tv, "field 'mobilePhoneGoneTv'");
    view = (View) finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = (View) finder.findRequiredView(source, R.id.healthy_scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.healthy_scrollView, "field 'myScrollView'");
    // The last five ids (left_layout, name_ll2, birthday_ll2, sex_ll2, head_ll) are click sources
    // only: they get listeners but are stored in no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.name_ll2, "method 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.name();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.birthday_ll2, "method 'birthdayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.birthdayLl();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sex_ll2, "method 'sexLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sexLl();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_ll, "method 'head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.head();
      }
    });
  }

  /**
   * Nulls exactly the seventeen view fields set in bind so the target drops its view references;
   * the click listeners stay attached to the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.rightTv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
    target.rootLayout2 = null;
    target.nameTv2 = null;
    target.phoneLl2 = null;
    target.worryPhoneLl2 = null;
    target.birthdayNumberTv2 = null;
    target.sexTv2 = null;
    target.phoneNumberTv2 = null;
    target.worryPhoneNumberTv2 = null;
    target.headIv2 = null;
    target.mobilePhoneGoneLl = null;
    target.mobilePhoneGoneTv = null;
    target.networkLyayout = null;
    target.myScrollView = null;
  }
}
