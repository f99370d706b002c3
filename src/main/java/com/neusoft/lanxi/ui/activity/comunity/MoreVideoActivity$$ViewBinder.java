/*
 * Attaches MoreVideoActivity's toolbar, title text, back button, animated message bubble, message
 * button and course list to their fields by id; findRequiredView fails if any of these ids is
 * missing from the layout. The back button and the message button also get debouncing click
 * listeners that call leftClick() and rightTv(). unbind clears all six fields so they no longer
 * reference the views.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class MoreVideoActivity$$ViewBinder<T extends MoreVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.center_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.center_tv, "field 'toolbarTitleTv'");
        // The same View is both cast into the field and given the listener, so the handler fires
        // for exactly that button.
        view = finder.findRequiredView(source, R.id.left_back_btn, "field 'leftBackBtn' and method 'leftClick'");
        target.leftBackBtn = finder.castView(view, R.id.left_back_btn, "field 'leftBackBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        // imgBtnMessageAni gets no listener; only its field is set, for startMessageAni to use.
        view = finder.findRequiredView(source, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
        target.imgBtnMessageAni = finder.castView(view, R.id.img_btn_message_ani, "field 'imgBtnMessageAni'");
        view = finder.findRequiredView(source, R.id.right_message_btn, "field 'mRightMessageBtn' and method 'rightTv'");
        target.mRightMessageBtn = finder.castView(view, R.id.right_message_btn, "field 'mRightMessageBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightTv();
            }
        });
        view = finder.findRequiredView(source, R.id.more_video_lv, "field 'moreVideoLv'");
        target.moreVideoLv = finder.castView(view, R.id.more_video_lv, "field 'moreVideoLv'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.leftBackBtn = null;
        target.imgBtnMessageAni = null;
        target.mRightMessageBtn = null;
        target.moreVideoLv = null;
    }
}
