/*
 * Connects the three FamilyCalendarAdapter2.ViewHolder fields to the icon, name and time views of
 * a row. bind finds each id in the source view, failing if one is missing, and casts it to the
 * field's type, while unbind sets the same fields back to null. The holder's constructor triggers
 * bind through ButterKnife.bind.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.neusoft.lanxi.R;

public class FamilyCalendarAdapter2$ViewHolder$$ViewBinder<T extends FamilyCalendarAdapter2.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_festival_iv, "field 'iconFestivalIv'");
    target.iconFestivalIv = finder.castView(view, R.id.icon_festival_iv, "field 'iconFestivalIv'");
    view = finder.findRequiredView(source, R.id.festival_tv, "field 'festivalTv'");
    target.festivalTv = finder.castView(view, R.id.festival_tv, "field 'festivalTv'");
    view = finder.findRequiredView(source, R.id.time_festival_tv, "field 'timeFestivalTv'");
    target.timeFestivalTv = finder.castView(view, R.id.time_festival_tv, "field 'timeFestivalTv'");
  }

  @Override public void unbind(T target) {
    target.iconFestivalIv = null;
    target.festivalTv = null;
    target.timeFestivalTv = null;
  }
}
