/*
 * Fills the six @Bind fields of AlbumListAdapter.ViewHolder from an inflated row. bind() finds
 * each id with findRequiredView, which throws if the row lacks it, and castView casts it to the
 * field's type. unbind() clears the same six fields. The holder's line field is not set here;
 * getView looks it up by hand.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class AlbumListAdapter$ViewHolder$$ViewBinder<T extends AlbumListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Only references are cleared; the row view and its tag stay as they are.
   */
  @Override public void unbind(T target) {
    target.albumNoTv = null;
    target.albumTitleTv = null;
    target.rootLl = null;
    target.notSelectIv = null;
    target.noTv = null;
    target.noDividerTv = null;
  }
}
