/*
 * Wires the device list screen's views into a DeviceListActivity by resource id, and clears them
 * again. bind looks up each required view in source, casts it to the field's type and stores it on
 * target. The add-device view also gets a debouncing click listener that calls target.addDevice().
 * unbind nulls the same eight fields so the activity stops holding its views, and it only makes
 * sense after bind has run.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class DeviceListActivity$$ViewBinder<T extends DeviceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so a layout without any of these ids stops binding here instead of leaving a null field
        // behind.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = finder.findRequiredView(source, R.id.device_list, "field 'deviceList'");
        target.deviceList = finder.castView(view, R.id.device_list, "field 'deviceList'");
        view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
        target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
        view = finder.findRequiredView(source, R.id.device_list_network, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.device_list_network, "field 'relativeLayout'");
        // One view serves as both the addButton field and the addDevice click target, which is why
        // the description names the field and the method.
        view = finder.findRequiredView(source, R.id.add_device, "field 'addButton' and method 'addDevice'");
        target.addButton = finder.castView(view, R.id.add_device, "field 'addButton'");
        // The debouncing listener ignores further clicks until the main thread runs the re-enable
        // step it posts, so a fast double tap calls addDevice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDevice();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are dropped here; the click listener set in bind stays on
        // the add-device view.
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.deviceList = null;
        target.networkLyayout = null;
        target.relativeLayout = null;
        target.addButton = null;
    }
}
