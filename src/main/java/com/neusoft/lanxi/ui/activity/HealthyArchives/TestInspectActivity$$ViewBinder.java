/*
 * Wires the views of TestInspectActivity's layout into its fields and hooks the back icon's click
 * to back(). unbind clears the same six fields, so the activity stops holding the views.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.neusoft.lanxi.R;

public class TestInspectActivity$$ViewBinder<T extends TestInspectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, and
    // castView casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.lv_inspect, "field 'lvinspect'");
    target.lvinspect = finder.castView(view, R.id.lv_inspect, "field 'lvinspect'");
    view = finder.findRequiredView(source, R.id.list_view_frame_inspect, "field 'ptrClassinspect'");
    target.ptrClassinspect = finder.castView(view, R.id.list_view_frame_inspect, "field 'ptrClassinspect'");
    // This one view both fills leftIconIv and receives the click listener below, so the listener
    // attaches to the same view object.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // ButterKnife's debouncing listener drops clicks that come in rapid succession before it calls
    // back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind assigned; the click listener stays on the view itself.
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.lvinspect = null;
    target.ptrClassinspect = null;
    target.leftIconIv = null;
  }
}
