/*
 * Binds a ChangeRemarkActivity to its layout. bind looks up each required view by id, casts it
 * into its field and routes debounced clicks: right_text_tv calls target.rightTv() and left_layout
 * calls target.leftClick(). unbind nulls the six fields that bind assigned; left_layout has no
 * field. A missing view makes findRequiredView fail with the given description naming the field or
 * method.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ChangeRemarkActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.personal.ChangeRemarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view fills rightTv and also receives the save-click listener.
        view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightTv' and method 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_text_tv, "field 'rightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.rightTv();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = finder.findRequiredView(source, R.id.remark_edt, "field 'remarkEdt'");
        target.remarkEdt = finder.castView(view, R.id.remark_edt, "field 'remarkEdt'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        // left_layout gets only a click listener; no field holds it.
        view = finder.findRequiredView(source, R.id.left_layout, "method 'leftClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.leftClick();
            }
        });
    }

    /**
     * The click listeners stay on the views; only the target's references are cleared.
     */
    @Override public void unbind(T target) {
        target.rightTv = null;
        target.mToolbar = null;
        target.toolbarTitleTv = null;
        target.leftIconIv = null;
        target.remarkEdt = null;
        target.linearLayout = null;
    }
}
