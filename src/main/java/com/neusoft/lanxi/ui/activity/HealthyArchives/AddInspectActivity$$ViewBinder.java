/*
 * Connects AddInspectActivity's bound fields and click methods to the views of its inflated
 * layout. bind looks up each id through the finder, casts the view to the field's type and stores
 * it on the target, and wires three ids to back, save and Delet. unbind clears only the view
 * fields; the click listeners stay on the views.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.ScrollGridView;

public class AddInspectActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.AddInspectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout; castView then checks the view against the field's type.
    view = (View) finder.findRequiredView(source, R.id.gv_inspect_image, "field 'gvinspectimge'");
    target.gvinspectimge = (ScrollGridView) finder.castView(view, R.id.gv_inspect_image, "field 'gvinspectimge'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv'");
    target.rightIconIv = (ImageView) finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'");
    // One lookup serves both the leftIconIv field and the back click, hence the combined
    // description.
    view = (View) finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.preat_layout, "field 'mpreat_layout'");
    target.mpreat_layout = (LinearLayout) finder.castView(view, R.id.preat_layout, "field 'mpreat_layout'");
    view = (View) finder.findRequiredView(source, R.id.lil_delete_save_btn, "field 'lil_delete_save_btn'");
    target.lil_delete_save_btn = (LinearLayout) finder.castView(view, R.id.lil_delete_save_btn, "field 'lil_delete_save_btn'");
    view = (View) finder.findRequiredView(source, R.id.lil_edit, "field 'lil_edit'");
    target.lil_edit = (LinearLayout) finder.castView(view, R.id.lil_edit, "field 'lil_edit'");
    // save_inspect_btn and delete_inspect_btn get no field here; the activity looks them up itself
    // with findViewById.
    view = (View) finder.findRequiredView(source, R.id.save_inspect_btn, "method 'save'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.save();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.delete_inspect_btn, "method 'Delet'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.Delet();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls all eight bound fields so the target no longer holds the views after unbinding.
    target.gvinspectimge = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.rightIconIv = null;
    target.leftIconIv = null;
    target.mpreat_layout = null;
    target.lil_delete_save_btn = null;
    target.lil_edit = null;
  }
}
