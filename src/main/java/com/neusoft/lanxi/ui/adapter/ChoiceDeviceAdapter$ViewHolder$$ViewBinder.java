/*
 * Binds an item row's child views into a ChoiceDeviceAdapter.ViewHolder. bind looks up each view
 * by id in the source view, casts it into the matching holder field, and wires three of those
 * views to the holder's click methods. unbind clears the same ten fields. The holder's constructor
 * calls this through ButterKnife.bind, so bind runs once for each inflated row view.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ChoiceDeviceAdapter$ViewHolder$$ViewBinder<T extends ChoiceDeviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the row
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.choice_image, "field 'deviceImage'");
    target.deviceImage = finder.castView(view, R.id.choice_image, "field 'deviceImage'");
    view = finder.findRequiredView(source, R.id.choice_remarks, "field 'remarksTV'");
    target.remarksTV = finder.castView(view, R.id.choice_remarks, "field 'remarksTV'");
    view = finder.findRequiredView(source, R.id.choice_type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.choice_type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.choice_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.choice_number, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.is_choice_image, "field 'isImageView' and method 'radioButton'");
    target.isImageView = finder.castView(view, R.id.is_choice_image, "field 'isImageView'");
    // The debouncing listener drops further clicks that arrive in quick succession after one is
    // accepted, so a fast double tap posts a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.radioButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_button, "field 'userButtonLayout'");
    target.userButtonLayout = finder.castView(view, R.id.user_button, "field 'userButtonLayout'");
    view = finder.findRequiredView(source, R.id.userone, "field 'oneUser'");
    target.oneUser = finder.castView(view, R.id.userone, "field 'oneUser'");
    view = finder.findRequiredView(source, R.id.usertwo, "field 'twoUser'");
    target.twoUser = finder.castView(view, R.id.usertwo, "field 'twoUser'");
    // This view has two roles: it is the userOneImage field and the trigger for buttonOne, which
    // repaints both user images and posts the item.
    view = finder.findRequiredView(source, R.id.userman, "field 'userOneImage' and method 'buttonOne'");
    target.userOneImage = finder.castView(view, R.id.userman, "field 'userOneImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userwoman, "field 'userTwoImage' and method 'buttonTwo'");
    target.userTwoImage = finder.castView(view, R.id.userwoman, "field 'userTwoImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonTwo(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.deviceImage = null;
    target.remarksTV = null;
    target.typeTv = null;
    target.numberTv = null;
    target.isImageView = null;
    target.userButtonLayout = null;
    target.oneUser = null;
    target.twoUser = null;
    target.userOneImage = null;
    target.userTwoImage = null;
  }
}
