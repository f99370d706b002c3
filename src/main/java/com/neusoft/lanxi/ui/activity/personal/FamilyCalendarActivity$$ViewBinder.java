/*
 * Connects the FamilyCalendarActivity layout to the activity's fields and click handlers. bind
 * looks up each id in source through the Finder, casts the view to the field's widget type and
 * stores it on target. For six of the views it also attaches a DebouncingOnClickListener that
 * forwards the click to a method on target; the delete button gets only a listener and has no
 * field. unbind nulls the sixteen view fields again, so bind must run before the activity touches
 * any of them, and unbind after it is done with them.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

/**
 * T is bounded by FamilyCalendarActivity, so a subclass of the activity can be bound with the same
 * fields and handler methods.
 */
public class FamilyCalendarActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.FamilyCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it before the cast or
    // listener uses it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails the same way when the view is not a LinearLayout. A layout change that drops
    // or retypes a view therefore shows up here at bind time, not later as a null field.
    view = (View) finder.findRequiredView(source, R.id.data, "field 'dataLi'");
    target.dataLi = (LinearLayout) finder.castView(view, R.id.data, "field 'dataLi'");
    view = (View) finder.findRequiredView(source, R.id.no_add_calendar, "field 'nodataLi'");
    target.nodataLi = (LinearLayout) finder.castView(view, R.id.no_add_calendar, "field 'nodataLi'");
    view = (View) finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backIv' and method 'back'");
    target.backIv = (ImageView) finder.castView(view, R.id.back_myblood_pressure, "field 'backIv'");
    // The listener goes on the same view just stored in backIv. The debouncing base class
    // suppresses rapid repeat clicks, so a quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_delete_ll, "field 'checkDeleteLl'");
    target.checkDeleteLl = (LinearLayout) finder.castView(view, R.id.check_delete_ll, "field 'checkDeleteLl'");
    view = (View) finder.findRequiredView(source, R.id.check_all_btn, "field 'checkAllBtn' and method 'onClickCheckAll'");
    target.checkAllBtn = (Button) finder.castView(view, R.id.check_all_btn, "field 'checkAllBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckAll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onclickbtnCancle'");
    target.btnCancle = (Button) finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickbtnCancle();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'addBtn'");
    target.addBtn = (Button) finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_family_calendar_btn, "field 'addFamilyCalendarBtn' and method 'addFamilyCalendarBtn'");
    target.addFamilyCalendarBtn = (Button) finder.castView(view, R.id.add_family_calendar_btn, "field 'addFamilyCalendarBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFamilyCalendarBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.week_rl, "field 'weekRl'");
    target.weekRl = (RelativeLayout) finder.castView(view, R.id.week_rl, "field 'weekRl'");
    view = (View) finder.findRequiredView(source, R.id.week_tv, "field 'weekTv'");
    target.weekTv = (TextView) finder.castView(view, R.id.week_tv, "field 'weekTv'");
    view = (View) finder.findRequiredView(source, R.id.month_rl, "field 'monthRl'");
    target.monthRl = (RelativeLayout) finder.castView(view, R.id.month_rl, "field 'monthRl'");
    view = (View) finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
    target.monthTv = (TextView) finder.castView(view, R.id.month_tv, "field 'monthTv'");
    view = (View) finder.findRequiredView(source, R.id.weilai_rl, "field 'weilaiRl'");
    target.weilaiRl = (RelativeLayout) finder.castView(view, R.id.weilai_rl, "field 'weilaiRl'");
    view = (View) finder.findRequiredView(source, R.id.weilai_tv, "field 'weilaiTv'");
    target.weilaiTv = (TextView) finder.castView(view, R.id.weilai_tv, "field 'weilaiTv'");
    view = (View) finder.findRequiredView(source, R.id.image_empty, "field 'image_empty'");
    target.image_empty = (ImageView) finder.castView(view, R.id.image_empty, "field 'image_empty'");
    // delete_btn is looked up only to attach onClickDel, so it has no field and unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.delete_btn, "method 'onClickDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dataLi = null;
    target.nodataLi = null;
    target.titleTv = null;
    target.backIv = null;
    target.checkDeleteLl = null;
    target.checkAllBtn = null;
    target.btnCancle = null;
    target.addBtn = null;
    target.addFamilyCalendarBtn = null;
    target.weekRl = null;
    target.weekTv = null;
    target.monthRl = null;
    target.monthTv = null;
    target.weilaiRl = null;
    target.weilaiTv = null;
    target.image_empty = null;
  }
}
