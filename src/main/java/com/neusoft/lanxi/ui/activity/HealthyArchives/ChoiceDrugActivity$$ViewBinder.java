/*
 * Binds the view with id no_have_drug into the target's noHaveLinearlayout field and sets that
 * field back to null on unbind, so the activity can show or hide its no-results panel.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class ChoiceDrugActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.ChoiceDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no no_have_drug view, so
    // after bind the field is never null.
    view = finder.findRequiredView(source, R.id.no_have_drug, "field 'noHaveLinearlayout'");
    target.noHaveLinearlayout = finder.castView(view, R.id.no_have_drug, "field 'noHaveLinearlayout'");
  }

  @Override
  public void unbind(T target) {
    target.noHaveLinearlayout = null;
  }
}
