/*
 * Wires WriteFamilyiInformationActivity's annotated fields and click handlers to views found in
 * source. Each id is looked up through the finder, cast to the field's type and assigned on
 * target. Three of the views get debounced click listeners that call the activity's handler
 * methods. unbind sets the stored view fields back to null. bind has to run after the layout is
 * inflated, because every lookup is required.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class WriteFamilyiInformationActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted description, so a layout
        // lacking any of these views stops binding there instead of leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        // myself_tv is both stored and clickable; the view variable is reused to attach the
        // listener right after the cast.
        view = (View) finder.findRequiredView(source, R.id.myself_tv, "field 'myselfTv' and method 'toAddMyself'");
        target.myselfTv = (TextView) finder.castView(view, R.id.myself_tv, "field 'myselfTv'");
        // Debouncing drops repeat clicks that arrive before the earlier one has been dispatched,
        // so one tap opens one next screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAddMyself();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.my_family_tv, "field 'myFamilytv'");
        target.myFamilytv = (TextView) finder.castView(view, R.id.my_family_tv, "field 'myFamilytv'");
        // my_family_ll and myself_fl are stored so the activity can change their visibility and
        // layout params.
        view = (View) finder.findRequiredView(source, R.id.my_family_ll, "field 'myFamilyLl'");
        target.myFamilyLl = (LinearLayout) finder.castView(view, R.id.my_family_ll, "field 'myFamilyLl'");
        view = (View) finder.findRequiredView(source, R.id.myself_fl, "field 'myselfFl'");
        target.myselfFl = (FrameLayout) finder.castView(view, R.id.myself_fl, "field 'myselfFl'");
        // image_ll and left_layout have only handlers and no fields, so unbind leaves them alone.
        view = (View) finder.findRequiredView(source, R.id.image_ll, "method 'toHowToContactActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHowToContactActivity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.rightIconIv = null;
        target.leftIconIv = null;
        target.myselfTv = null;
        target.image = null;
        target.myFamilytv = null;
        target.myFamilyLl = null;
        target.myselfFl = null;
    }
}
