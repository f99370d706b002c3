/*
 * Fills the image and name fields of ChatFamilyListAdapter.ViewHolder from an item_family_list row
 * in bind, and clears both in unbind so the holder drops those views.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class ChatFamilyListAdapter$ViewHolder$$ViewBinder<T extends ChatFamilyListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView raises an error naming familyImage if item_family_image is missing.
        view = (View) finder.findRequiredView(source, R.id.item_family_image, "field 'familyImage'");
        target.familyImage = (ImageView) finder.castView(view, R.id.item_family_image, "field 'familyImage'");
        view = (View) finder.findRequiredView(source, R.id.item_family_name, "field 'familyName'");
        target.familyName = (TextView) finder.castView(view, R.id.item_family_name, "field 'familyName'");
    }

    @Override
    public void unbind(T target) {
        target.familyImage = null;
        target.familyName = null;
    }
}
