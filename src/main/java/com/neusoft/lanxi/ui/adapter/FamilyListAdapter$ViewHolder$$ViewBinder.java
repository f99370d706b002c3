/*
 * Connects FamilyListAdapter.ViewHolder's image and name fields to the item_family_image and
 * item_family_name views. bind finds each id in the source view, failing if one is missing, and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.neusoft.lanxi.R;

public class FamilyListAdapter$ViewHolder$$ViewBinder<T extends FamilyListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_family_image, "field 'familyImage'");
    target.familyImage = finder.castView(view, R.id.item_family_image, "field 'familyImage'");
    view = finder.findRequiredView(source, R.id.item_family_name, "field 'familyName'");
    target.familyName = finder.castView(view, R.id.item_family_name, "field 'familyName'");
  }

  @Override public void unbind(T target) {
    target.familyImage = null;
    target.familyName = null;
  }
}
