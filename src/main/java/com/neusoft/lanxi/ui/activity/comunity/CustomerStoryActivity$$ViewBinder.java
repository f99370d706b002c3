/*
 * Looks up each view the activity needs by id in the given source, casts it to its field's type
 * and stores it on the target. Three of these views also get click listeners that call the
 * target's handler methods. bind must run before the activity touches these fields, and unbind
 * clears the same eight fields so the activity no longer holds the views.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.pulltorefresh.PtrClassicFrameLayout;
import com.neusoft.lanxi.R;

public class CustomerStoryActivity$$ViewBinder<T extends CustomerStoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error, so a layout without one of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.center_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.center_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.left_back_btn, "field 'leftBackBtn' and method 'leftClick'");
    target.leftBackBtn = finder.castView(view, R.id.left_back_btn, "field 'leftBackBtn'");
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a quick
    // double tap runs leftClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
    target.imgBtnMessageAni = finder.castView(view, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.right_message_btn, "field 'mRightMessageBtn' and method 'rightTv'");
    target.mRightMessageBtn = finder.castView(view, R.id.right_message_btn, "field 'mRightMessageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightTv();
      }
    });
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'toTopIv'");
    target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toTopIv();
      }
    });
    view = finder.findRequiredView(source, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'");
  }

  /**
   * Nulls exactly the fields bind set; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftBackBtn = null;
    target.imgBtnMessageAni = null;
    target.mRightMessageBtn = null;
    target.listLv = null;
    target.toTopIv = null;
    target.ptrClassicFrameLayout = null;
  }
}
