/*
 * Connects the activity's scroll-to-top image to its field and click handler. bind looks up the
 * required view by id, casts it into toTopIv and routes clicks through a debouncing listener to
 * toTopIv(). unbind clears the field so the activity no longer holds the view.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class LanXiActiveActivity$$ViewBinder<T extends LanXiActiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'toTopIv'");
        target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTopIv();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toTopIv = null;
    }
}
