/*
 * Binds MyselfActivity's layout views to its fields and wires its click handlers at runtime, doing
 * what the activity's @Bind and @OnClick annotations declare. bind looks up each id in the source
 * through the Finder, casts the view to the field's type and stores it on the target. Ids tied to
 * a handler also get a DebouncingOnClickListener that calls that handler on the target. unbind
 * nulls the thirteen view fields that bind set, but the click listeners stay attached to their
 * views.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class MyselfActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.MyselfActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and the quoted text names the
   * field or method the lookup was for, so a layout missing any of these ids fails at bind time
   * instead of later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener calls through the final target, not
    // through this variable, so reassigning it later does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.center_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.center_tv, "field 'toolbarTitleTv'");
    // This id serves both a field and the leftClick handler, so the same view is cast into the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.left_back_btn, "field 'leftBackBtn' and method 'leftClick'");
    target.leftBackBtn = finder.castView(view, R.id.left_back_btn, "field 'leftBackBtn'");
    // The debouncing listener ignores a repeated click that arrives before it re-enables itself,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
    target.imgBtnMessageAni = finder.castView(view, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
    // Like the back button, the message button is kept as a field so the activity can swap its
    // icon, and is also given the rightTv handler.
    view = finder.findRequiredView(source, R.id.right_message_btn, "field 'mRightMessageBtn' and method 'rightTv'");
    target.mRightMessageBtn = finder.castView(view, R.id.right_message_btn, "field 'mRightMessageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rightTv();
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv'");
    target.callTv = finder.castView(view, R.id.call_tv, "field 'callTv'");
    view = finder.findRequiredView(source, R.id.number_two_tv, "field 'numberTwoTv'");
    target.numberTwoTv = finder.castView(view, R.id.number_two_tv, "field 'numberTwoTv'");
    view = finder.findRequiredView(source, R.id.name_left_tv, "field 'nameLeftTv'");
    target.nameLeftTv = finder.castView(view, R.id.name_left_tv, "field 'nameLeftTv'");
    view = finder.findRequiredView(source, R.id.name_right_tv, "field 'nameRightTv'");
    target.nameRightTv = finder.castView(view, R.id.name_right_tv, "field 'nameRightTv'");
    view = finder.findRequiredView(source, R.id.creat_info_tv, "field 'creatInfoTv'");
    target.creatInfoTv = finder.castView(view, R.id.creat_info_tv, "field 'creatInfoTv'");
    view = finder.findRequiredView(source, R.id.head_name_ll, "field 'headNameLl'");
    target.headNameLl = finder.castView(view, R.id.head_name_ll, "field 'headNameLl'");
    // The six row ids from here on are bound for clicks only; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.personal_data_ll, "method 'personalDataLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.personalDataLl();
      }
    });
    view = finder.findRequiredView(source, R.id.family_calendar_ll, "method 'familyCalendarLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.familyCalendarLl();
      }
    });
    view = finder.findRequiredView(source, R.id.family_weather_ll, "method 'familyWeatherLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.familyWeatherLl();
      }
    });
    view = finder.findRequiredView(source, R.id.collect_ll, "method 'collectLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.collectLl();
      }
    });
    view = finder.findRequiredView(source, R.id.equipment_manage_ll, "method 'equipmentManageLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.equipmentManageLl();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ll, "method 'settingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.settingLl();
      }
    });
  }

  /**
   * Clears each field set in bind so the activity holds no view references after unbinding; this
   * is the same thirteen fields, in the same order.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftBackBtn = null;
    target.imgBtnMessageAni = null;
    target.mRightMessageBtn = null;
    target.headIv = null;
    target.nameTv = null;
    target.callTv = null;
    target.numberTwoTv = null;
    target.nameLeftTv = null;
    target.nameRightTv = null;
    target.creatInfoTv = null;
    target.headNameLl = null;
  }
}
