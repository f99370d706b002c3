/*
 * Fills a LanXiActiveMoreAdapter.ViewHolder from its row by looking up the title, time, watch
 * count and thumbnail views by id and casting each into the matching field. unbind sets the same
 * four fields back to null, so the holder no longer references the views.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.TopCircleImageView;

public class LanXiActiveMoreAdapter$ViewHolder$$ViewBinder<T extends LanXiActiveMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timetv'");
        target.timetv = (TextView) finder.castView(view, R.id.time_tv, "field 'timetv'");
        view = (View) finder.findRequiredView(source, R.id.watch_number_tv, "field 'watchNumberTv'");
        target.watchNumberTv = (TextView) finder.castView(view, R.id.watch_number_tv, "field 'watchNumberTv'");
        // Every id here is required: a row without active_thumb_iv, or whose view is not a
        // TopCircleImageView, makes bind throw.
        view = (View) finder.findRequiredView(source, R.id.active_thumb_iv, "field 'activeThumbIv'");
        target.activeThumbIv = (TopCircleImageView) finder.castView(view, R.id.active_thumb_iv, "field 'activeThumbIv'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.timetv = null;
        target.watchNumberTv = null;
        target.activeThumbIv = null;
    }
}
