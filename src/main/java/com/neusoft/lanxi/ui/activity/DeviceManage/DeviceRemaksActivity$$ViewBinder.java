/*
 * Connects DeviceRemaksActivity's fields to the views in its layout and attaches its two click
 * handlers. bind finds each required view by id, casts it and stores it. The left icon gets a
 * debouncing listener that calls back(), and the save view, which has no field here, gets one that
 * calls addRemaks(). unbind clears the seven fields set in bind and leaves both listeners on their
 * views.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class DeviceRemaksActivity$$ViewBinder<T extends DeviceRemaksActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        // left_icon_iv is both the leftIconIv field and the back handler, so the cast and the
        // listener act on one view.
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
        view = finder.findRequiredView(source, R.id.device_remarks_network, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.device_remarks_network, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.add_ramaks_edittext, "field 'addRemaksEdit'");
        target.addRemaksEdit = finder.castView(view, R.id.add_ramaks_edittext, "field 'addRemaksEdit'");
        // Only a listener is bound for this id; the activity looks the same view up itself with
        // findViewById and keeps it in saveButton.
        view = finder.findRequiredView(source, R.id.add_remaks_next, "method 'addRemaks'");
        // Clicks arriving before the posted re-enable step has run are ignored, so a quick double
        // tap sends the remark request once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRemaks();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.networkLyayout = null;
        target.mScrollView = null;
        target.addRemaksEdit = null;
    }
}
