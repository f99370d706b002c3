/*
 * Connects the four views of the calendar-name screen to the activity's fields and wires its two
 * click handlers. bind looks up each id in the source, casts the view to the field's type and, for
 * the save text and the back icon, attaches a listener that forwards taps to the activity. unbind
 * clears the same four fields so the activity no longer holds the views.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ChangeCalendarNameActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.ChangeCalendarNameActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_gone_tv, "field 'rightGoneTv' and method 'rightTv'");
    target.rightGoneTv = finder.castView(view, R.id.right_gone_tv, "field 'rightGoneTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightTv();
      }
    });
    view = finder.findRequiredView(source, R.id.back_myblood_pressure, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.back_myblood_pressure, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.calendar_name_edt, "field 'calendarNameEdt'");
    target.calendarNameEdt = finder.castView(view, R.id.calendar_name_edt, "field 'calendarNameEdt'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightGoneTv = null;
    target.backIv = null;
    target.calendarNameEdt = null;
  }
}
