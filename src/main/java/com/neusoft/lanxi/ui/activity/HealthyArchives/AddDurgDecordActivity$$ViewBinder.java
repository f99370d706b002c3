/*
 * Wires the drug-record screen's layout views into the activity's fields and routes their clicks
 * to the activity's handler methods. bind looks up each view by resource ID through the Finder,
 * casts it to the field's declared type, and attaches a DebouncingOnClickListener to each
 * clickable view that calls the matching method on the target. unbind sets the view fields that
 * bind filled back to null. bind must run before any of the target's handlers touch these fields,
 * because they read the fields directly.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

/**
 * The type parameter lets the binder serve this activity or a subclass of it, since it writes the
 * activity's package-visible fields directly.
 */
public class AddDurgDecordActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.AddDurgDecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field or method in the error raised when a required
    // view is missing from the inflated layout, so the binding fails at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_text_tv, "field 'rightIconTv'");
    target.rightIconTv = finder.castView(view, R.id.right_text_tv, "field 'rightIconTv'");
    // This view both fills a field and takes a click, so the one lookup result is cast for the
    // field and then reused for the listener.
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap on the back icon runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.add_drug_layout, "field 'genLayout'");
    target.genLayout = finder.castView(view, R.id.add_drug_layout, "field 'genLayout'");
    view = finder.findRequiredView(source, R.id.add_drug_type, "field 'drugTypeTv'");
    target.drugTypeTv = finder.castView(view, R.id.add_drug_type, "field 'drugTypeTv'");
    view = finder.findRequiredView(source, R.id.choice_drug_name, "field 'choiceDrugTv'");
    target.choiceDrugTv = finder.castView(view, R.id.choice_drug_name, "field 'choiceDrugTv'");
    view = finder.findRequiredView(source, R.id.dose_textview, "field 'doseTv'");
    target.doseTv = finder.castView(view, R.id.dose_textview, "field 'doseTv'");
    view = finder.findRequiredView(source, R.id.eat_drug_label, "field 'eatLabelLayout'");
    target.eatLabelLayout = finder.castView(view, R.id.eat_drug_label, "field 'eatLabelLayout'");
    view = finder.findRequiredView(source, R.id.lil_edit, "field 'lil_edit'");
    target.lil_edit = finder.castView(view, R.id.lil_edit, "field 'lil_edit'");
    view = finder.findRequiredView(source, R.id.start_eat_time, "field 'startEatTv'");
    target.startEatTv = finder.castView(view, R.id.start_eat_time, "field 'startEatTv'");
    view = finder.findRequiredView(source, R.id.end_eat_time, "field 'endEatTv'");
    target.endEatTv = finder.castView(view, R.id.end_eat_time, "field 'endEatTv'");
    view = finder.findRequiredView(source, R.id.add_drug_gridview, "field 'imageGridView'");
    target.imageGridView = finder.castView(view, R.id.add_drug_gridview, "field 'imageGridView'");
    // The delete button likewise serves as both a field and a click target for deleteDrug.
    view = finder.findRequiredView(source, R.id.delete_drug_btn, "field 'deleteButton' and method 'deleteDrug'");
    target.deleteButton = finder.castView(view, R.id.delete_drug_btn, "field 'deleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteDrug();
      }
    });
    view = finder.findRequiredView(source, R.id.lil_save_delete_btn, "field 'lil_save_delete_btn'");
    target.lil_save_delete_btn = finder.castView(view, R.id.lil_save_delete_btn, "field 'lil_save_delete_btn'");
    // From here on the views are needed only for their clicks, so no field is assigned, but each
    // must still exist in the layout or bind fails.
    view = finder.findRequiredView(source, R.id.drug_type, "method 'drugType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.drugType();
      }
    });
    view = finder.findRequiredView(source, R.id.drug_name, "method 'choiceDrug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.choiceDrug();
      }
    });
    view = finder.findRequiredView(source, R.id.drug_dose, "method 'drugDose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.drugDose();
      }
    });
    view = finder.findRequiredView(source, R.id.add_drug_time, "method 'addpicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addpicker();
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "method 'sTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sTime();
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "method 'eTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eTime();
      }
    });
    // The save button is the last click target; its handler validates the form before any request
    // is sent.
    view = finder.findRequiredView(source, R.id.save_drug_btn, "method 'saveDrug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.saveDrug();
      }
    });
  }

  /**
   * Clears the fifteen fields that bind assigned; the click listeners stay attached to the views
   * and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconTv = null;
    target.leftIconIv = null;
    target.genLayout = null;
    target.drugTypeTv = null;
    target.choiceDrugTv = null;
    target.doseTv = null;
    target.eatLabelLayout = null;
    target.lil_edit = null;
    target.startEatTv = null;
    target.endEatTv = null;
    target.imageGridView = null;
    target.deleteButton = null;
    target.lil_save_delete_btn = null;
  }
}
