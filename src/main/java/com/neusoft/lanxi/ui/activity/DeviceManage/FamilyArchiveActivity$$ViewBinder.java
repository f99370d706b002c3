/*
 * Binds the family list screen's toolbar views and no-network layout to its activity. A debounced
 * click on the left icon calls back(). unbind clears the five fields that bind sets.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

/**
 * 家庭档案
 */
public class FamilyArchiveActivity$$ViewBinder<T extends FamilyArchiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of the wrong type makes the finder throw, and the quoted field name
     * appears in the message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
        target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    }

    /**
     * Only these five references are cleared. The click listener stays on the left icon view.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.networkLyayout = null;
    }
}
