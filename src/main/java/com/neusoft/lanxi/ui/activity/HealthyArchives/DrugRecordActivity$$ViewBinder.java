/*
 * Binds the toolbar, title, icons, add button, record list and pull-to-refresh frame of a
 * DrugRecordActivity, and wires the left icon to back() and the add button to addDrug(). Unbind
 * sets all seven fields back to null.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.neusoft.lanxi.R;

public class DrugRecordActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.DrugRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // A debouncing listener ignores taps that arrive before it re-enables itself, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The add button gets both its field and its click handler from this one lookup.
    view = finder.findRequiredView(source, R.id.add_drug, "field 'addDrugBtn' and method 'addDrug'");
    target.addDrugBtn = finder.castView(view, R.id.add_drug, "field 'addDrugBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDrug();
      }
    });
    view = finder.findRequiredView(source, R.id.eatdrug_list, "field 'eatDrugListview'");
    target.eatDrugListview = finder.castView(view, R.id.eatdrug_list, "field 'eatDrugListview'");
    view = finder.findRequiredView(source, R.id.drug_list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.drug_list_view_frame, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is all that unbind does; the click listeners stay on the views.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.addDrugBtn = null;
    target.eatDrugListview = null;
    target.ptrClassicFrameLayout = null;
  }
}
