/*
 * Connects ChangeSexActivity2's views to its fields and click handlers. bind looks up each view by
 * id in the given source and casts it into the matching target field. Each click callback is
 * wrapped in a DebouncingOnClickListener that forwards to a target method. unbind later nulls
 * those same six fields. bind needs the activity's layout to be in place first, because every
 * lookup here is a required one.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ChangeSexActivity2$$ViewBinder<T extends ChangeSexActivity2> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The save text view is both a stored field and a click source. Its listener calls
        // target.rightTv(), which builds and posts the save request.
        view = (View)finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightTv();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View)finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = (View)finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        // The male radio button and the man_ll row bound further down both route to manLl, so
        // tapping the button or its row gives the same result. The female button and woman_ll work
        // the same way with womanLl.
        view = (View)finder.findRequiredView(source, R.id.man_rdobtn, "field 'manRdobtn' and method 'manLl'");
        target.manRdobtn = finder.castView(view, R.id.man_rdobtn, "field 'manRdobtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.manLl();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.woman_rdobtn, "field 'womanRdobtn' and method 'womanLl'");
        target.womanRdobtn = finder.castView(view, R.id.woman_rdobtn, "field 'womanRdobtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.womanLl();
            }
        });
        ((View)finder.findRequiredView(source, R.id.left_layout, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        ((View)finder.findRequiredView(source, R.id.man_ll, "method 'manLl'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.manLl();
            }
        });
        ((View)finder.findRequiredView(source, R.id.woman_ll, "method 'womanLl'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.womanLl();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rightTv = null;
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.leftIconIv = null;
        target.manRdobtn = null;
        target.womanRdobtn = null;
    }

}
