/*
 * Connects WeightAndHeightActivity's annotated fields and click handlers to the views of an
 * inflated layout. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on target, then attaches click listeners that call back into the
 * activity. unbind clears the stored view fields afterwards. bind has to run after the layout
 * exists, because every lookup is required.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class WeightAndHeightActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.FillFamilyInformation.WeightAndHeightActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these ids stops binding at that point instead of
        // leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView checks the found view against the declared field type and reuses the same
        // description text in its error.
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
        target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
        view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = (View) finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
        target.valueTv = (TextView) finder.castView(view, R.id.value_tv, "field 'valueTv'");
        // next_btn is both stored as nextBtn and given a click handler, so the same view variable
        // is reused for the listener below.
        view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'toEmergentPhoneNoActivity'");
        target.nextBtn = (Button) finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        // The debouncing listener drops further clicks that arrive before the previous one has
        // been dispatched, so a quick double tap does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEmergentPhoneNoActivity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.curValue_tv, "field 'curValueTv'");
        target.curValueTv = (TextView) finder.castView(view, R.id.curValue_tv, "field 'curValueTv'");
        view = (View) finder.findRequiredView(source, R.id.curValue2_tv, "field 'curValue2Tv'");
        target.curValue2Tv = (TextView) finder.castView(view, R.id.curValue2_tv, "field 'curValue2Tv'");
        view = (View) finder.findRequiredView(source, R.id.person_iv, "field 'personIv'");
        target.personIv = (ImageView) finder.castView(view, R.id.person_iv, "field 'personIv'");
        view = (View) finder.findRequiredView(source, R.id.who_tv, "field 'whoTv'");
        target.whoTv = (TextView) finder.castView(view, R.id.who_tv, "field 'whoTv'");
        // left_layout has only a handler and no field, so it is never stored on target and unbind
        // has nothing to clear for it.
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
        target.valueTv = null;
        target.nextBtn = null;
        target.curValueTv = null;
        target.curValue2Tv = null;
        target.personIv = null;
        target.whoTv = null;
    }
}
