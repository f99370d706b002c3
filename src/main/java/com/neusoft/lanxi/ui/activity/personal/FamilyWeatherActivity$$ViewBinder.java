/*
 * Binds the views of the family weather screen to the activity's fields, attaches its two click
 * handlers, and clears those fields again on unbind. bind looks up each required view by id in
 * source through the finder and casts it into the matching field of target. It also attaches
 * debounced listeners that call target.back and target.addWeatherBtn. unbind sets the seven view
 * fields back to null; the listeners stay attached to the views.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class FamilyWeatherActivity$$ViewBinder<T extends FamilyWeatherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView fails with the given description text when
    // the layout lacks that id, so a renamed id breaks binding at startup rather than leaving a
    // null field.
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_myblood_pressure, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_myblood_pressure, "field 'rightTv'");
    // The back arrow is both stored in backIv and given a listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.back_myblood_pressure, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.no_add_calendar_ll, "field 'noAddCalendarLl'");
    target.noAddCalendarLl = finder.castView(view, R.id.no_add_calendar_ll, "field 'noAddCalendarLl'");
    view = finder.findRequiredView(source, R.id.frament_ll, "field 'framentLl'");
    target.framentLl = finder.castView(view, R.id.frament_ll, "field 'framentLl'");
    view = finder.findRequiredView(source, R.id.image_empty, "field 'image_empty'");
    target.image_empty = finder.castView(view, R.id.image_empty, "field 'image_empty'");
    // add_family_weather_btn has no field in the activity; only its click is bound, to
    // addWeatherBtn.
    view = finder.findRequiredView(source, R.id.add_family_weather_btn, "method 'addWeatherBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWeatherBtn();
      }
    });
  }

  /**
   * Only fields are cleared here. The button at add_family_weather_btn has no field, so nothing of
   * it is released.
   */
  @Override
  public void unbind(T target) {
    target.scrollview = null;
    target.titleTv = null;
    target.rightTv = null;
    target.backIv = null;
    target.noAddCalendarLl = null;
    target.framentLl = null;
    target.image_empty = null;
  }
}
