/*
 * Connects SettingBirthdayActivity's view fields and click handlers to its inflated layout, in the
 * shape ButterKnife's ViewBinder interface expects. bind looks up each id on the given source and
 * casts it into the matching field of the target. It also attaches debounced click listeners that
 * call the activity's rightTv and leftClick methods. unbind clears the fields again.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;

public class SettingBirthdayActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.SettingBirthdayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent, so every view
        // listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.year_wheelview, "field 'yearData'");
        target.yearData = finder.castView(view, R.id.year_wheelview, "field 'yearData'");
        view = finder.findRequiredView(source, R.id.month_wheelview, "field 'monthData'");
        target.monthData = finder.castView(view, R.id.month_wheelview, "field 'monthData'");
        view = finder.findRequiredView(source, R.id.day_wheelview, "field 'dayData'");
        target.dayData = finder.castView(view, R.id.day_wheelview, "field 'dayData'");
        view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
        // DebouncingOnClickListener ignores a click that follows another too closely, which limits
        // repeated saves from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightTv();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
        target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
        // left_layout is needed only for its click handler, so no field receives it.
        view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.yearData = null;
        target.monthData = null;
        target.dayData = null;
        target.rightTv = null;
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.leftIconIv = null;
        target.ageTv = null;
    }
}
