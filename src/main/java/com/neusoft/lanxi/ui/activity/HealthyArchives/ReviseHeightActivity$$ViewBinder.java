/*
 * Binds the height-and-weight editing screen's views into a ReviseHeightActivity and wires its two
 * click actions. bind looks up each view by id inside source, casts it into the matching target
 * field, and gives the save button and the left toolbar icon click listeners that call saveHeight
 * and back. unbind clears the same seven fields so the activity no longer holds the views.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ReviseHeightActivity$$ViewBinder<T extends ReviseHeightActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: if an id is absent from source, ButterKnife's finder fails with the
     * quoted description instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.revise_save, "field 'saveBt' and method 'saveHeight'");
        target.saveBt = finder.castView(view, R.id.revise_save, "field 'saveBt'");
        // The debouncing listener collapses rapid repeated taps into one call, so a quick double
        // tap starts only one save chain.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.saveHeight();
            }
        });
        view = finder.findRequiredView(source, R.id.bmi_two, "field 'bmiTv'");
        target.bmiTv = finder.castView(view, R.id.bmi_two, "field 'bmiTv'");
        view = finder.findRequiredView(source, R.id.revise_person_iv, "field 'personIv'");
        target.personIv = finder.castView(view, R.id.revise_person_iv, "field 'personIv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.saveBt = null;
        target.bmiTv = null;
        target.personIv = null;
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
    }
}
