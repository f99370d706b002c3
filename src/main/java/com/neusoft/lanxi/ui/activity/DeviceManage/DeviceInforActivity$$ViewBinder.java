/*
 * Connects the views of the device detail layout to DeviceInforActivity's fields and click
 * handlers through ButterKnife's Finder. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. It also wraps five views in DebouncingOnClickListener
 * instances that call the activity's handler methods. unbind clears the same view fields but
 * leaves those listeners on the views. bind has to run before the activity touches any of these
 * fields, and findRequiredView fails on a missing id instead of returning null.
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
 * T is bounded by DeviceInforActivity so the code can write straight into that activity's
 * package-private fields and call its package-private handlers.
 */
public class DeviceInforActivity$$ViewBinder<T extends DeviceInforActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every annotated field in layout order and hooks up the click handlers, reusing one
     * local view variable for each lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, and for click ids the method, in the error ButterKnife
        // raises when the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = finder.findRequiredView(source, R.id.device_info_remarks, "field 'remarksTv'");
        target.remarksTv = finder.castView(view, R.id.device_info_remarks, "field 'remarksTv'");
        view = finder.findRequiredView(source, R.id.device_info_name, "field 'deviceNameTv'");
        target.deviceNameTv = finder.castView(view, R.id.device_info_name, "field 'deviceNameTv'");
        view = finder.findRequiredView(source, R.id.device_info_battery, "field 'batteryTv'");
        target.batteryTv = finder.castView(view, R.id.device_info_battery, "field 'batteryTv'");
        view = finder.findRequiredView(source, R.id.service_time_tv, "field 'serviceTimetv'");
        target.serviceTimetv = finder.castView(view, R.id.service_time_tv, "field 'serviceTimetv'");
        view = finder.findRequiredView(source, R.id.device_info_batteimage, "field 'batteryImage'");
        target.batteryImage = finder.castView(view, R.id.device_info_batteimage, "field 'batteryImage'");
        view = finder.findRequiredView(source, R.id.device_info_image, "field 'deviceImage'");
        target.deviceImage = finder.castView(view, R.id.device_info_image, "field 'deviceImage'");
        view = finder.findRequiredView(source, R.id.service_time_detail_tv, "field 'serviceTimeDetailTv'");
        target.serviceTimeDetailTv = finder.castView(view, R.id.service_time_detail_tv, "field 'serviceTimeDetailTv'");
        view = finder.findRequiredView(source, R.id.lower_layout, "field 'lowerLayout'");
        target.lowerLayout = finder.castView(view, R.id.lower_layout, "field 'lowerLayout'");
        view = finder.findRequiredView(source, R.id.blood_device_layout, "field 'bloodLayout'");
        target.bloodLayout = finder.castView(view, R.id.blood_device_layout, "field 'bloodLayout'");
        view = finder.findRequiredView(source, R.id.sugar_layout, "field 'sugarLayout'");
        target.sugarLayout = finder.castView(view, R.id.sugar_layout, "field 'sugarLayout'");
        // view_line is declared as a plain View, so the found view is stored without a castView
        // call.
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
        // This id backs both a field and a click method, so one lookup serves both and the
        // description names each of them.
        view = finder.findRequiredView(source, R.id.ll_xindian_device, "field 'll_xindian_device' and method 'selectFamily'");
        target.ll_xindian_device = finder.castView(view, R.id.ll_xindian_device, "field 'll_xindian_device'");
        // DebouncingOnClickListener drops rapid repeat clicks and forwards one to doClick, which
        // calls selectFamily on the bound activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFamily();
            }
        });
        view = finder.findRequiredView(source, R.id.doctor_read_ll, "field 'doctorReadll'");
        target.doctorReadll = finder.castView(view, R.id.doctor_read_ll, "field 'doctorReadll'");
        view = finder.findRequiredView(source, R.id.sugar_user_name, "field 'sugarTv'");
        target.sugarTv = finder.castView(view, R.id.sugar_user_name, "field 'sugarTv'");
        view = finder.findRequiredView(source, R.id.device_follower, "field 'followerTv'");
        target.followerTv = finder.castView(view, R.id.device_follower, "field 'followerTv'");
        view = finder.findRequiredView(source, R.id.device_info_edit_remarks, "field 'remarksEditText'");
        target.remarksEditText = finder.castView(view, R.id.device_info_edit_remarks, "field 'remarksEditText'");
        view = finder.findRequiredView(source, R.id.userone_name, "field 'userOneName'");
        target.userOneName = finder.castView(view, R.id.userone_name, "field 'userOneName'");
        view = finder.findRequiredView(source, R.id.usertwo_name, "field 'userTwoName'");
        target.userTwoName = finder.castView(view, R.id.usertwo_name, "field 'userTwoName'");
        view = finder.findRequiredView(source, R.id.userone_image, "field 'oneImageView'");
        target.oneImageView = finder.castView(view, R.id.userone_image, "field 'oneImageView'");
        view = finder.findRequiredView(source, R.id.usertwo_image, "field 'twoImageView'");
        target.twoImageView = finder.castView(view, R.id.usertwo_image, "field 'twoImageView'");
        view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
        target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
        view = finder.findRequiredView(source, R.id.device_list_network, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.device_list_network, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.start_measure_ll, "field 'startMeasureLl'");
        target.startMeasureLl = finder.castView(view, R.id.start_measure_ll, "field 'startMeasureLl'");
        // device_follow_people, device_info_layout_remarks, cancel_follow and share are looked up
        // only to attach a listener; no field keeps them.
        view = finder.findRequiredView(source, R.id.device_follow_people, "method 'followUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followUser();
            }
        });
        view = finder.findRequiredView(source, R.id.device_info_layout_remarks, "method 'deviceRemarks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceRemarks();
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_follow, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = finder.findRequiredView(source, R.id.share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    /**
     * Sets each bound view field back to null so the activity holds no view references. Listeners
     * that bind attached stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.remarksTv = null;
        target.deviceNameTv = null;
        target.batteryTv = null;
        target.serviceTimetv = null;
        target.batteryImage = null;
        target.deviceImage = null;
        target.serviceTimeDetailTv = null;
        target.lowerLayout = null;
        target.bloodLayout = null;
        target.sugarLayout = null;
        target.view_line = null;
        target.ll_xindian_device = null;
        target.doctorReadll = null;
        target.sugarTv = null;
        target.followerTv = null;
        target.remarksEditText = null;
        target.userOneName = null;
        target.userTwoName = null;
        target.oneImageView = null;
        target.twoImageView = null;
        target.networkLyayout = null;
        target.linearLayout = null;
        target.startMeasureLl = null;
    }
}
