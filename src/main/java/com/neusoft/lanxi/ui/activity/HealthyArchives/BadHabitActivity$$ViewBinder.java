/*
 * Binds BadHabitActivity's toolbar, tag editor, counters, label grid and buttons to its fields,
 * and routes clicks on the back icon, save button and cancel button to its back, save and cancel
 * methods. bind must run after the activity's layout exists, because every view is looked up as
 * required. unbind clears the fields afterwards.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.TagEditText;

public class BadHabitActivity$$ViewBinder<T extends BadHabitActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Each view is found under source and cast to the field's type. Both steps fail, with the
     * quoted field or method description, if the id is absent or the view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        // One view serves both a field and a click handler, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
        target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap triggers back,
        // and likewise save or cancel, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tag_edt, "field 'mTagEditText'");
        target.mTagEditText = (TagEditText) finder.castView(view, R.id.tag_edt, "field 'mTagEditText'");
        view = (View) finder.findRequiredView(source, R.id.assess_init_tv, "field 'mTextView'");
        target.mTextView = (TextView) finder.castView(view, R.id.assess_init_tv, "field 'mTextView'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_show, "field 'showTextView'");
        target.showTextView = (TextView) finder.castView(view, R.id.edit_text_show, "field 'showTextView'");
        view = (View) finder.findRequiredView(source, R.id.bad_habit_gridVeiw, "field 'badGridView'");
        target.badGridView = (GridView) finder.castView(view, R.id.bad_habit_gridVeiw, "field 'badGridView'");
        view = (View) finder.findRequiredView(source, R.id.bad_habit_gone, "field 'goneLayout'");
        target.goneLayout = (LinearLayout) finder.castView(view, R.id.bad_habit_gone, "field 'goneLayout'");
        view = (View) finder.findRequiredView(source, R.id.badhabit_save, "field 'saveBtn' and method 'save'");
        target.saveBtn = (Button) finder.castView(view, R.id.badhabit_save, "field 'saveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        // The field is typed as plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.bad_habit_view, "field 'viewGone'");
        target.viewGone = (View) view;
        // Only a click handler is bound here, so no field keeps this view.
        view = (View) finder.findRequiredView(source, R.id.badhabit_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    /**
     * Nulls exactly the fields that bind set. Click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.mTagEditText = null;
        target.mTextView = null;
        target.showTextView = null;
        target.badGridView = null;
        target.goneLayout = null;
        target.saveBtn = null;
        target.viewGone = null;
    }

}
