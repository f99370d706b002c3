/*
 * Wires an AdviceBackActivity's views. bind finds the feedback edit text and the counter text view
 * by id and stores them in the target's fields. It then gives the call-service and commit views
 * debounced click listeners that call the target's callService and commitBtn. unbind clears only
 * the two field references; the listeners stay on the views.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class AdviceBackActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.AdviceBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advice_back_edt, "field 'adviceBackEdt'");
    target.adviceBackEdt = finder.castView(view, R.id.advice_back_edt, "field 'adviceBackEdt'");
    view = finder.findRequiredView(source, R.id.change_num_tv, "field 'changeNumTv'");
    target.changeNumTv = finder.castView(view, R.id.change_num_tv, "field 'changeNumTv'");
    // The call and commit views are looked up but not stored; only their listeners keep a
    // reference to the target.
    view = finder.findRequiredView(source, R.id.call_service, "method 'callService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callService();
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commitBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commitBtn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.adviceBackEdt = null;
    target.changeNumTv = null;
  }
}
