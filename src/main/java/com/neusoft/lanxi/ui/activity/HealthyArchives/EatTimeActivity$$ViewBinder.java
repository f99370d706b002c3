/*
 * Wires EatTimeActivity's view fields and click handlers to the inflated layout. bind looks up
 * each view by id in the given source, casts it to the field's declared type and stores it on the
 * target. It then attaches debounced click listeners that call the target's back, save and cancel
 * methods. unbind clears the same sixteen view fields so the target stops holding the views. bind
 * must run before any of these fields are read.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.FlowIndicator;

public class EatTimeActivity$$ViewBinder<T extends EatTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes bind fail
   * instead of leaving a field null. The quoted text names the field or method for that error. The
   * single view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The left icon doubles as the back button. The debouncing listener drops a click that arrives
    // right after another, so a quick double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.morning_tv, "field 'morningTv'");
    target.morningTv = finder.castView(view, R.id.morning_tv, "field 'morningTv'");
    view = finder.findRequiredView(source, R.id.noon_tv, "field 'noonTv'");
    target.noonTv = finder.castView(view, R.id.noon_tv, "field 'noonTv'");
    view = finder.findRequiredView(source, R.id.night_tv, "field 'nightTv'");
    target.nightTv = finder.castView(view, R.id.night_tv, "field 'nightTv'");
    view = finder.findRequiredView(source, R.id.clock_range_tv, "field 'clockRangeTv'");
    target.clockRangeTv = finder.castView(view, R.id.clock_range_tv, "field 'clockRangeTv'");
    view = finder.findRequiredView(source, R.id.tab_time_change_rg, "field 'tabTimeChangeRg'");
    target.tabTimeChangeRg = finder.castView(view, R.id.tab_time_change_rg, "field 'tabTimeChangeRg'");
    view = finder.findRequiredView(source, R.id.clock_view_paper, "field 'clockViewPaper'");
    target.clockViewPaper = finder.castView(view, R.id.clock_view_paper, "field 'clockViewPaper'");
    view = finder.findRequiredView(source, R.id.clock_indicator, "field 'clockIndicator'");
    target.clockIndicator = finder.castView(view, R.id.clock_indicator, "field 'clockIndicator'");
    view = finder.findRequiredView(source, R.id.eat_time_radiobutton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.eat_time_radiobutton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.eat_time_radiobutton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.eat_time_radiobutton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.eat_time_radiobutton3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.eat_time_radiobutton3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.eattime_view, "field 'eattimeView'");
    // No cast is needed because the target field is a plain View; the activity only uses it to
    // hide the save panel for non-admin users.
    target.eattimeView = view;
    view = finder.findRequiredView(source, R.id.eat_time_save, "field 'saveBtn' and method 'save'");
    target.saveBtn = finder.castView(view, R.id.eat_time_save, "field 'saveBtn'");
    // Debounced so a fast double tap on save is less likely to call save, and so post the request,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.save();
      }
    });
    // The cancel button has no field on the target, only this listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.eat_time_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
  }

  /**
   * Nulls each field that bind set. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.morningTv = null;
    target.noonTv = null;
    target.nightTv = null;
    target.clockRangeTv = null;
    target.tabTimeChangeRg = null;
    target.clockViewPaper = null;
    target.clockIndicator = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.eattimeView = null;
    target.saveBtn = null;
  }
}
