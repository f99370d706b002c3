/*
 * Binds the eight views of a MyHelloAdapter row to its ViewHolder and releases them. The row has a
 * sent block and a received block, each with a container, a title, a photo-row list and a time.
 * bind requires each id to exist in the row layout and to match the field's type, and fails with
 * the quoted field description otherwise. unbind nulls the same eight fields so the holder no
 * longer keeps the views.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class MyHelloAdapter$ViewHolder$$ViewBinder<T extends MyHelloAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gen_put, "field 'genPut'");
    target.genPut = finder.castView(view, R.id.gen_put, "field 'genPut'");
    view = finder.findRequiredView(source, R.id.put_title, "field 'putTitle'");
    target.putTitle = finder.castView(view, R.id.put_title, "field 'putTitle'");
    // The photo-list containers are bound as they stand; MyHelloAdapter removes and adds rows in
    // them on each getView.
    view = finder.findRequiredView(source, R.id.item_put_photo_list, "field 'putPhotolistLl'");
    target.putPhotolistLl = finder.castView(view, R.id.item_put_photo_list, "field 'putPhotolistLl'");
    view = finder.findRequiredView(source, R.id.put_time, "field 'putTime'");
    target.putTime = finder.castView(view, R.id.put_time, "field 'putTime'");
    view = finder.findRequiredView(source, R.id.gen_get, "field 'genGet'");
    target.genGet = finder.castView(view, R.id.gen_get, "field 'genGet'");
    view = finder.findRequiredView(source, R.id.get_title, "field 'getTitle'");
    target.getTitle = finder.castView(view, R.id.get_title, "field 'getTitle'");
    view = finder.findRequiredView(source, R.id.item_get_photo_list, "field 'getPhotolistLl'");
    target.getPhotolistLl = finder.castView(view, R.id.item_get_photo_list, "field 'getPhotolistLl'");
    view = finder.findRequiredView(source, R.id.get_time, "field 'getTime'");
    target.getTime = finder.castView(view, R.id.get_time, "field 'getTime'");
  }

  /**
   * Only the field references are cleared; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.genPut = null;
    target.putTitle = null;
    target.putPhotolistLl = null;
    target.putTime = null;
    target.genGet = null;
    target.getTitle = null;
    target.getPhotolistLl = null;
    target.getTime = null;
  }
}
