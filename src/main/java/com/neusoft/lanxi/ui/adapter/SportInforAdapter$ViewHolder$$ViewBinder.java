/*
 * Connects six view fields of SportInforAdapter.ViewHolder to ids in its row layout. bind looks up
 * each id in source, requires that it exists and casts it to the field's type; unbind sets the
 * same six fields back to null. The holder's line field isn't handled here, because the adapter
 * looks it up itself on every bind.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class SportInforAdapter$ViewHolder$$ViewBinder<T extends SportInforAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id isn't in the layout, so a row
    // layout missing any of these six ids fails when the holder is created.
    view = finder.findRequiredView(source, R.id.album_no_tv, "field 'albumNoTv'");
    target.albumNoTv = finder.castView(view, R.id.album_no_tv, "field 'albumNoTv'");
    view = finder.findRequiredView(source, R.id.album_title_tv, "field 'albumTitleTv'");
    target.albumTitleTv = finder.castView(view, R.id.album_title_tv, "field 'albumTitleTv'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.root_ll, "field 'rootLl'");
    view = finder.findRequiredView(source, R.id.not_select_iv, "field 'notSelectIv'");
    target.notSelectIv = finder.castView(view, R.id.not_select_iv, "field 'notSelectIv'");
    view = finder.findRequiredView(source, R.id.no_tv, "field 'noTv'");
    target.noTv = finder.castView(view, R.id.no_tv, "field 'noTv'");
    view = finder.findRequiredView(source, R.id.no_divider_tv, "field 'noDividerTv'");
    target.noDividerTv = finder.castView(view, R.id.no_divider_tv, "field 'noDividerTv'");
  }

  @Override public void unbind(T target) {
    target.albumNoTv = null;
    target.albumTitleTv = null;
    target.rootLl = null;
    target.notSelectIv = null;
    target.noTv = null;
    target.noDividerTv = null;
  }
}
