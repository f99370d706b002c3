/*
 * ButterKnife binder for FindPasswardActivity. bind looks up each required view by id in source,
 * casts it into the matching field of the target, and attaches debounced click listeners that call
 * testPhoneNo, getIdentify and leftClick. unbind clears the view fields but not the listeners. If
 * an id is missing, findRequiredView throws, naming the quoted field or method in its message.
 */
package com.neusoft.lanxi.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class FindPasswardActivity$$ViewBinder<T extends FindPasswardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each listener captures the final target and
    // finder.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    view = finder.findRequiredView(source, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    target.registPhoneEdt = finder.castView(view, R.id.regist_phone_edt, "field 'registPhoneEdt'");
    view = finder.findRequiredView(source, R.id.identify_edt, "field 'identifyEdt'");
    target.identifyEdt = finder.castView(view, R.id.identify_edt, "field 'identifyEdt'");
    view = finder.findRequiredView(source, R.id.test_phone_no, "field 'testPhoneNoBtn' and method 'testPhoneNo'");
    target.testPhoneNoBtn = finder.castView(view, R.id.test_phone_no, "field 'testPhoneNoBtn'");
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one on any
    // listener of this kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.testPhoneNo();
      }
    });
    view = finder.findRequiredView(source, R.id.get_identify_tv, "field 'getView' and method 'getIdentify'");
    target.getView = finder.castView(view, R.id.get_identify_tv, "field 'getView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView to match getIdentify's parameter. "doClick"
        // and the indices only feed its error message if the cast fails.
        target.getIdentify(finder.<TextView>castParam(p0, "doClick", 0, "getIdentify", 0));
      }
    });
    // left_layout has no field, so only a click listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.registPhoneEdt = null;
    target.identifyEdt = null;
    target.testPhoneNoBtn = null;
    target.getView = null;
  }
}
