/*
 * Connects the views of the device detail layout to the annotated fields of
 * CompanyEquipmentActivity, and later releases them. bind looks up each view id in the given
 * source through ButterKnife's Finder, casts the view to the field's declared widget type and
 * stores it on the target. unbind sets the same 27 fields back to null. bind must run after the
 * layout is inflated and before the activity reads any of these fields; after unbind, those fields
 * are null again.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

/**
 * B端设备详情界面
 */

public class CompanyEquipmentActivity$$ViewBinder<T extends CompanyEquipmentActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the quoted field description when the id is
     * missing from source, so every id below must exist in the inflated layout. castView likewise
     * fails with that description when the found view is not of the cast type. The single local
     * view is overwritten by each lookup and only carries the result into the cast that follows.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.device_info_remarks, "field 'remarksTv'");

        target.remarksTv = (TextView) finder.castView(view, R.id.device_info_remarks, "field 'remarksTv'");
        view = (View) finder.findRequiredView(source, R.id.device_info_name, "field 'deviceNameTv'");

        target.deviceNameTv = (TextView) finder.castView(view, R.id.device_info_name, "field 'deviceNameTv'");
        view = (View) finder.findRequiredView(source, R.id.device_info_battery, "field 'batteryTv'");

        target.batteryTv = (TextView) finder.castView(view, R.id.device_info_battery, "field 'batteryTv'");
        view = (View) finder.findRequiredView(source, R.id.service_status_tv, "field 'serviceStatusTv'");

        target.serviceStatusTv = (TextView) finder.castView(view, R.id.service_status_tv, "field 'serviceStatusTv'");
        view = (View) finder.findRequiredView(source, R.id.device_info_batteimage, "field 'batteryImage'");

        target.batteryImage = (ImageView) finder.castView(view, R.id.device_info_batteimage, "field 'batteryImage'");
        view = (View) finder.findRequiredView(source, R.id.device_info_image, "field 'deviceImage'");

        target.deviceImage = (ImageView) finder.castView(view, R.id.device_info_image, "field 'deviceImage'");
        view = (View) finder.findRequiredView(source, R.id.image_code_iv, "field 'imageCodeIv'");

        target.imageCodeIv = (ImageView) finder.castView(view, R.id.image_code_iv, "field 'imageCodeIv'");
        view = (View) finder.findRequiredView(source, R.id.service_time_detail_tv, "field 'serviceTimeDetailTv'");

        target.serviceTimeDetailTv = (TextView) finder.castView(view, R.id.service_time_detail_tv, "field 'serviceTimeDetailTv'");
        view = (View) finder.findRequiredView(source, R.id.lower_layout, "field 'lowerLayout'");

        // The layout groups are assigned as LinearLayout here, so changing one of these ids to
        // another container type in the XML makes bind fail at startup rather than at first use.
        target.lowerLayout = (LinearLayout) finder.castView(view, R.id.lower_layout, "field 'lowerLayout'");
        view = (View) finder.findRequiredView(source, R.id.blood_device_layout, "field 'bloodLayout'");

        target.bloodLayout = (LinearLayout) finder.castView(view, R.id.blood_device_layout, "field 'bloodLayout'");
        view = (View) finder.findRequiredView(source, R.id.sugar_layout, "field 'sugarLayout'");

        target.sugarLayout = (LinearLayout) finder.castView(view, R.id.sugar_layout, "field 'sugarLayout'");
        view = (View) finder.findRequiredView(source, R.id.equipment_use_ll, "field 'equipmentUseLl'");

        target.equipmentUseLl = (LinearLayout) finder.castView(view, R.id.equipment_use_ll, "field 'equipmentUseLl'");
        view = (View) finder.findRequiredView(source, R.id.device_follow_people, "field 'deviceFollowPeople'");

        target.deviceFollowPeople = (LinearLayout) finder.castView(view, R.id.device_follow_people, "field 'deviceFollowPeople'");
        view = (View) finder.findRequiredView(source, R.id.device_info_layout_remarks, "field 'deviceInfoLayoutRemarks'");

        target.deviceInfoLayoutRemarks = (LinearLayout) finder.castView(view, R.id.device_info_layout_remarks, "field 'deviceInfoLayoutRemarks'");
        view = (View) finder.findRequiredView(source, R.id.equipment_type_ll, "field 'equipmentTypeLl'");

        target.equipmentTypeLl = (LinearLayout) finder.castView(view, R.id.equipment_type_ll, "field 'equipmentTypeLl'");
        view = (View) finder.findRequiredView(source, R.id.describe_ll, "field 'describe_ll'");

        target.describe_ll = (LinearLayout) finder.castView(view, R.id.describe_ll, "field 'describe_ll'");
        view = (View) finder.findRequiredView(source, R.id.equipment_code_ll, "field 'equipmentCodeLl'");

        target.equipmentCodeLl = (LinearLayout) finder.castView(view, R.id.equipment_code_ll, "field 'equipmentCodeLl'");
        view = (View) finder.findRequiredView(source, R.id.doctor_read_ll, "field 'doctorReadll'");

        target.doctorReadll = (LinearLayout) finder.castView(view, R.id.doctor_read_ll, "field 'doctorReadll'");
        view = (View) finder.findRequiredView(source, R.id.sugar_user_name, "field 'sugarTv'");

        target.sugarTv = (TextView) finder.castView(view, R.id.sugar_user_name, "field 'sugarTv'");
        view = (View) finder.findRequiredView(source, R.id.device_follower, "field 'followerTv'");

        target.followerTv = (TextView) finder.castView(view, R.id.device_follower, "field 'followerTv'");
        view = (View) finder.findRequiredView(source, R.id.device_info_edit_remarks, "field 'remarksEditText'");

        // remarksEditText is typed as a TextView both here and in the activity, so the view behind
        // device_info_edit_remarks only has to be a TextView or a subclass of it.
        target.remarksEditText = (TextView) finder.castView(view, R.id.device_info_edit_remarks, "field 'remarksEditText'");
        view = (View) finder.findRequiredView(source, R.id.discribe_value_tv, "field 'discribe_value_tv'");

        target.discribe_value_tv = (TextView) finder.castView(view, R.id.discribe_value_tv, "field 'discribe_value_tv'");
        view = (View) finder.findRequiredView(source, R.id.equipment_use_tv, "field 'equipmentUseTv'");

        target.equipmentUseTv = (TextView) finder.castView(view, R.id.equipment_use_tv, "field 'equipmentUseTv'");
        view = (View) finder.findRequiredView(source, R.id.equipment_type_tv, "field 'equipmentTypeTv'");

        target.equipmentTypeTv = (TextView) finder.castView(view, R.id.equipment_type_tv, "field 'equipmentTypeTv'");
        view = (View) finder.findRequiredView(source, R.id.device_user_name, "field 'deviceUserName'");

        target.deviceUserName = (TextView) finder.castView(view, R.id.device_user_name, "field 'deviceUserName'");
        // The no_network and device_list_network views go into fields named networkLyayout and
        // linearLayout. These names must match the activity's fields exactly, because the binder
        // assigns them directly, which is also why those fields cannot be private.
        view = (View) finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");

        target.networkLyayout = (LinearLayout) finder.castView(view, R.id.no_network, "field 'networkLyayout'");
        view = (View) finder.findRequiredView(source, R.id.device_list_network, "field 'linearLayout'");

        target.linearLayout = (LinearLayout) finder.castView(view, R.id.device_list_network, "field 'linearLayout'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity stops holding the views
     * once it is unbound. A field added to bind needs a matching line here, or the activity keeps
     * its reference to that view.
     */
    @Override
    public void unbind(T target) {
        target.remarksTv = null;

        target.deviceNameTv = null;

        target.batteryTv = null;

        target.serviceStatusTv = null;

        target.batteryImage = null;

        target.deviceImage = null;

        target.imageCodeIv = null;

        target.serviceTimeDetailTv = null;

        target.lowerLayout = null;

        target.bloodLayout = null;

        target.sugarLayout = null;

        target.equipmentUseLl = null;

        target.deviceFollowPeople = null;

        target.deviceInfoLayoutRemarks = null;

        target.equipmentTypeLl = null;

        target.describe_ll = null;

        target.equipmentCodeLl = null;

        target.doctorReadll = null;

        target.sugarTv = null;

        target.followerTv = null;

        target.remarksEditText = null;

        target.discribe_value_tv = null;

        target.equipmentUseTv = null;

        target.equipmentTypeTv = null;

        target.deviceUserName = null;

        target.networkLyayout = null;

        target.linearLayout = null;
    }
}
