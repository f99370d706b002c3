/*
 * Looks up the six text views of one medication row by resource id and stores them in the matching
 * EatDrugAdapter.ViewHolder fields, then clears those fields again on unbind. The bind step must
 * run before the adapter reads any holder field.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class EatDrugAdapter$ViewHolder$$ViewBinder<T extends EatDrugAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated row, and the quoted field
    // name appears in that failure message. castView then casts the view to the type the target
    // field declares.
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_tv1, "field 'typeTextView'");
    // 转化为相应的View类型
    target.typeTextView = finder.castView(view, R.id.item_eatdrug_tv1, "field 'typeTextView'");
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.item_eatdrug_name, "field 'nameTextView'");
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_state, "field 'stateTextView'");
    target.stateTextView = finder.castView(view, R.id.item_eatdrug_state, "field 'stateTextView'");
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_dose, "field 'doseTextView'");
    target.doseTextView = finder.castView(view, R.id.item_eatdrug_dose, "field 'doseTextView'");
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_time1, "field 'eatTime'");
    target.eatTime = finder.castView(view, R.id.item_eatdrug_time1, "field 'eatTime'");
    view = (View) finder.findRequiredView(source, R.id.item_eatdrug_time2, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.item_eatdrug_time2, "field 'startTime'");
  }

  /**
   * Nulls every field set in bind so the holder drops its links to the row's views. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.typeTextView = null;
    target.nameTextView = null;
    target.stateTextView = null;
    target.doseTextView = null;
    target.eatTime = null;
    target.startTime = null;
  }
}
