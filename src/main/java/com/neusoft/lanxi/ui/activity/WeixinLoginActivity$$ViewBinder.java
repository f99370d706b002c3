/*
 * Binds WeixinLoginActivity's two TextView fields to the title and right-label views of its
 * layout, throwing if either id is missing, and attaches no listeners.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class WeixinLoginActivity$$ViewBinder<T extends WeixinLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.right_gone_tv, "field 'reghtGoneTv'");
        target.reghtGoneTv = finder.castView(view, R.id.right_gone_tv, "field 'reghtGoneTv'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears both references again.
        target.titleTv = null;
        target.reghtGoneTv = null;
    }
}
