/*
 * Binds the device-added screen's views to its activity and wires its two click actions. bind
 * looks up each view by resource id in source, casts it into the matching field of target, and
 * attaches debounced listeners that call back() and endFinish(). unbind clears the same sixteen
 * fields that bind fills, so bind has to run before the activity touches any of them.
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
 * 添加设备完成界面
 */
public class EquipmentFinishActivity$$ViewBinder<T extends EquipmentFinishActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when source has no view with the id, and castView throws when the
     * view is not of the field's type. The quoted string names the field or method in that error
     * message.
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
        // The left icon serves as both a field and a click target, so one lookup feeds the cast
        // and the listener. The description names both.
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on the
        // back icon calls back() once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = finder.findRequiredView(source, R.id.blood_finish, "field 'bloodPressureLayout'");
        target.bloodPressureLayout = finder.castView(view, R.id.blood_finish, "field 'bloodPressureLayout'");
        view = finder.findRequiredView(source, R.id.open_healthy, "field 'openText'");
        target.openText = finder.castView(view, R.id.open_healthy, "field 'openText'");
        view = finder.findRequiredView(source, R.id.shrink_healthy, "field 'shrinkText'");
        target.shrinkText = finder.castView(view, R.id.shrink_healthy, "field 'shrinkText'");
        view = finder.findRequiredView(source, R.id.blood_sugar_finish, "field 'bloodSugarLayout'");
        target.bloodSugarLayout = finder.castView(view, R.id.blood_sugar_finish, "field 'bloodSugarLayout'");
        view = finder.findRequiredView(source, R.id.before_eat, "field 'beforeEat'");
        target.beforeEat = finder.castView(view, R.id.before_eat, "field 'beforeEat'");
        view = finder.findRequiredView(source, R.id.after_eat, "field 'afterEat'");
        target.afterEat = finder.castView(view, R.id.after_eat, "field 'afterEat'");
        view = finder.findRequiredView(source, R.id.baseline, "field 'baselineText'");
        target.baselineText = finder.castView(view, R.id.baseline, "field 'baselineText'");
        view = finder.findRequiredView(source, R.id.body_finish, "field 'bodyLayout'");
        target.bodyLayout = finder.castView(view, R.id.body_finish, "field 'bodyLayout'");
        view = finder.findRequiredView(source, R.id.body_finish_data, "field 'bodyData'");
        target.bodyData = finder.castView(view, R.id.body_finish_data, "field 'bodyData'");
        view = finder.findRequiredView(source, R.id.target_title, "field 'targetTv'");
        target.targetTv = finder.castView(view, R.id.target_title, "field 'targetTv'");
        view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
        target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
        view = finder.findRequiredView(source, R.id.finish_device_network, "field 'finishLayout'");
        target.finishLayout = finder.castView(view, R.id.finish_device_network, "field 'finishLayout'");
        // The finish button is only a click target. No field keeps it, and unbind does not touch
        // it.
        view = finder.findRequiredView(source, R.id.finish, "method 'endFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endFinish();
            }
        });
    }

    /**
     * Only the field references are cleared. The listeners set in bind stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;

        target.bloodPressureLayout = null;
        target.openText = null;
        target.shrinkText = null;
        target.bloodSugarLayout = null;
        target.beforeEat = null;
        target.afterEat = null;
        target.baselineText = null;
        target.bodyLayout = null;
        target.bodyData = null;
        target.targetTv = null;
        target.networkLyayout = null;
        target.finishLayout = null;
    }
}
