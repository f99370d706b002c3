/*
 * Populates a LineCourseDetailMoreVideoAdapter.ViewHolder by finding seven required views in the
 * row. These are the title, album name, album count, view count, thumbnail, root layout and
 * divider, each cast to its field type. unbind clears every field.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class LineCourseDetailMoreVideoAdapter$ViewHolder$$ViewBinder<T extends LineCourseDetailMoreVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is missing and names the field in its message, so a row
        // inflated from item_more_video must contain all seven ids.
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.album_name_tv, "field 'albumNameTv'");
        target.albumNameTv = (TextView) finder.castView(view, R.id.album_name_tv, "field 'albumNameTv'");
        view = (View) finder.findRequiredView(source, R.id.album_no_tv, "field 'albumNoTv'");
        target.albumNoTv = (TextView) finder.castView(view, R.id.album_no_tv, "field 'albumNoTv'");
        view = (View) finder.findRequiredView(source, R.id.see_no_tv, "field 'seeNoTv'");
        target.seeNoTv = (TextView) finder.castView(view, R.id.see_no_tv, "field 'seeNoTv'");
        view = (View) finder.findRequiredView(source, R.id.video_thumb_iv, "field 'videoThumbIv'");
        target.videoThumbIv = (ImageView) finder.castView(view, R.id.video_thumb_iv, "field 'videoThumbIv'");
        view = (View) finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
        target.rootLl = (LinearLayout) finder.castView(view, R.id.root_ll, "field 'rootLl'");
        // The divider is stored as a plain View, so no cast is needed; the adapter only toggles
        // its visibility.
        view = (View) finder.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.dividerView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.titleTv = null;
        target.albumNameTv = null;
        target.albumNoTv = null;
        target.seeNoTv = null;
        target.videoThumbIv = null;
        target.rootLl = null;
        target.dividerView = null;
    }
}
