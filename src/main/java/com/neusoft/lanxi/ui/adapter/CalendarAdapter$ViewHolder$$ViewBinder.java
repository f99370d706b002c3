/*
 * Fills and clears the four view fields of CalendarAdapter.ViewHolder for one item_family_calendar
 * row. bind finds each id through the finder, casts it to TextView or ImageView and assigns it,
 * and unbind sets all four back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CalendarAdapter$ViewHolder$$ViewBinder<T extends CalendarAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing festival_tv, or one of the wrong type, makes findRequiredView or castView
        // raise an error naming calendarName.
        view = (View) finder.findRequiredView(source, R.id.festival_tv, "field 'calendarName'");
        target.calendarName = (TextView) finder.castView(view, R.id.festival_tv, "field 'calendarName'");
        view = (View) finder.findRequiredView(source, R.id.time_festival_tv, "field 'calendarTime'");
        target.calendarTime = (TextView) finder.castView(view, R.id.time_festival_tv, "field 'calendarTime'");
        view = (View) finder.findRequiredView(source, R.id.chinese_time_festival_tv, "field 'chinese_time_festival_tv'");
        target.chinese_time_festival_tv = (TextView) finder.castView(view, R.id.chinese_time_festival_tv, "field 'chinese_time_festival_tv'");
        view = (View) finder.findRequiredView(source, R.id.icon_festival_iv, "field 'iconFestivalIv'");
        target.iconFestivalIv = (ImageView) finder.castView(view, R.id.icon_festival_iv, "field 'iconFestivalIv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop its views once unbound.
        target.calendarName = null;
        target.calendarTime = null;
        target.chinese_time_festival_tv = null;
        target.iconFestivalIv = null;
    }
}
