/*
 * Connects the layout of AddNewScheduleActivity to its fields and click handlers. bind looks up
 * each view id in source, stores the typed views in the activity's fields and attaches debounced
 * listeners that call the activity's handler methods. unbind clears the stored fields again. bind
 * must run before the activity reads any of these fields, and the ids, field names and method
 * names must match those declared on the activity.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class AddNewScheduleActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.AddNewScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is missing from the layout, so every id listed here must exist in it.
    View view;
    view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_myblood_pressure, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_myblood_pressure, "field 'rightTv'");
    // The back arrow is both stored as backIv and wired to back(), so a single lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.back_myblood_pressure, "field 'backIv'");
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow too closely on an
    // earlier one, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.date_picker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.date_picker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.model_type, "field 'modelType'");
    target.modelType = finder.castView(view, R.id.model_type, "field 'modelType'");
    view = finder.findRequiredView(source, R.id.life_tv, "field 'lifeTv'");
    target.lifeTv = finder.castView(view, R.id.life_tv, "field 'lifeTv'");
    view = finder.findRequiredView(source, R.id.repetition_tv, "field 'repetitionTv'");
    target.repetitionTv = finder.castView(view, R.id.repetition_tv, "field 'repetitionTv'");
    view = finder.findRequiredView(source, R.id.calendar_name_tv, "field 'calendarNameTv'");
    target.calendarNameTv = finder.castView(view, R.id.calendar_name_tv, "field 'calendarNameTv'");
    view = finder.findRequiredView(source, R.id.lil_root, "field 'lil_root'");
    target.lil_root = finder.castView(view, R.id.lil_root, "field 'lil_root'");
    // The OK button, the two wheel buttons and the three rows are only wired to handlers and get
    // no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.button1, "method 'OkDatepicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkDatepicker();
      }
    });
    view = finder.findRequiredView(source, R.id.button2, "method 'cancelDatepicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDatepicker();
      }
    });
    view = finder.findRequiredView(source, R.id.date_ll, "method 'dateLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateLl();
      }
    });
    view = finder.findRequiredView(source, R.id.kind_ll, "method 'kindLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kindLl();
      }
    });
    view = finder.findRequiredView(source, R.id.repetition_ll, "method 'repetitionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repetitionLl();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.titleTv = null;
    target.rightTv = null;
    target.backIv = null;
    target.dateTv = null;
    target.datePicker = null;
    target.modelType = null;
    target.lifeTv = null;
    target.repetitionTv = null;
    target.calendarNameTv = null;
    target.lil_root = null;
  }
}
