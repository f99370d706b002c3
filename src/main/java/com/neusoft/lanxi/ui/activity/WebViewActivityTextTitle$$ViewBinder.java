/*
 * Connects WebViewActivityTextTitle's annotated fields to the views in its layout and attaches
 * click handlers. remind_never_tv calls remindNever, remind_tomorrow_tv calls remindTomorrow, and
 * back_myblood_pressure calls back. findRequiredView throws if an id is absent from the inflated
 * layout; the quoted text names the field or method in that error.
 */
package com.neusoft.lanxi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class WebViewActivityTextTitle$$ViewBinder<T extends WebViewActivityTextTitle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up, then cast to its field's type. A view with the id but of the
        // wrong class fails at castView.
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.title_myblood_pressure, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_myblood_pressure, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.right_gone_tv, "field 'rightGoneTv'");
        target.rightGoneTv = finder.castView(view, R.id.right_gone_tv, "field 'rightGoneTv'");
        view = finder.findRequiredView(source, R.id.remind_never_tv, "field 'remindNeverTv' and method 'remindNever'");
        target.remindNeverTv = finder.castView(view, R.id.remind_never_tv, "field 'remindNeverTv'");
        // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
        // runs remindNever once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindNever();
            }
        });
        view = finder.findRequiredView(source, R.id.remind_tomorrow_tv, "field 'remindTomorrowTv' and method 'remindTomorrow'");
        target.remindTomorrowTv = finder.castView(view, R.id.remind_tomorrow_tv, "field 'remindTomorrowTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindTomorrow();
            }
        });
        // The back button has no field, only a click listener.
        view = finder.findRequiredView(source, R.id.back_myblood_pressure, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the five view fields. The click listeners stay attached to the views
        // themselves.
        target.mWebView = null;
        target.titleTv = null;
        target.rightGoneTv = null;
        target.remindNeverTv = null;
        target.remindTomorrowTv = null;
    }
}
