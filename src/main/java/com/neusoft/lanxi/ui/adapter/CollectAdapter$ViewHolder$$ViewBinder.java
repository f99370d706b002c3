/*
 * Looks up each view of a favourites list row by resource id and stores it in the matching field
 * of a CollectAdapter.ViewHolder, so the adapter can fill the row without repeated findViewById
 * calls. bind and unbind work as a pair over the same fourteen fields: bind fills them from the
 * row's view tree, and unbind sets every one of them back to null. The description strings passed
 * to the finder name the field in the error ButterKnife reports when a view is missing or has the
 * wrong type.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is copied into its field
    // straight away.
    View view;
    // findRequiredView fails rather than returning null, so a row layout without any of these ids
    // breaks binding at once instead of failing later in getView.
    view = finder.findRequiredView(source, R.id.collect_activity, "field 'collectActivity'");
    // castView converts the found view to the field's declared type, here a LinearLayout, using
    // the same id and description for its error.
    target.collectActivity = finder.castView(view, R.id.collect_activity, "field 'collectActivity'");
    view = finder.findRequiredView(source, R.id.address_activity, "field 'addressActivity'");
    target.addressActivity = finder.castView(view, R.id.address_activity, "field 'addressActivity'");
    view = finder.findRequiredView(source, R.id.time_activity, "field 'timeActivity'");
    target.timeActivity = finder.castView(view, R.id.time_activity, "field 'timeActivity'");
    view = finder.findRequiredView(source, R.id.collect_classroom, "field 'collectClassroom'");
    target.collectClassroom = finder.castView(view, R.id.collect_classroom, "field 'collectClassroom'");
    view = finder.findRequiredView(source, R.id.aleum_name, "field 'aleumName'");
    target.aleumName = finder.castView(view, R.id.aleum_name, "field 'aleumName'");
    view = finder.findRequiredView(source, R.id.aleum_cnt, "field 'aleumCnt'");
    target.aleumCnt = finder.castView(view, R.id.aleum_cnt, "field 'aleumCnt'");
    view = finder.findRequiredView(source, R.id.collect_story, "field 'collectStory'");
    target.collectStory = finder.castView(view, R.id.collect_story, "field 'collectStory'");
    view = finder.findRequiredView(source, R.id.story_infomation, "field 'storyInfomation'");
    target.storyInfomation = finder.castView(view, R.id.story_infomation, "field 'storyInfomation'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.watch_cnt, "field 'watchCnt'");
    target.watchCnt = finder.castView(view, R.id.watch_cnt, "field 'watchCnt'");
    view = finder.findRequiredView(source, R.id.praise_cnt, "field 'praiseCnt'");
    target.praiseCnt = finder.castView(view, R.id.praise_cnt, "field 'praiseCnt'");
    view = finder.findRequiredView(source, R.id.image_praise, "field 'image_praise'");
    target.image_praise = finder.castView(view, R.id.image_praise, "field 'image_praise'");
    // The divider field is declared as plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.item_collect_view, "field 'diviceView'");
    target.diviceView = view;
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the holder keeps no references
   * into a discarded view tree.
   */
  @Override public void unbind(T target) {
    target.collectActivity = null;
    target.addressActivity = null;
    target.timeActivity = null;
    target.collectClassroom = null;
    target.aleumName = null;
    target.aleumCnt = null;
    target.collectStory = null;
    target.storyInfomation = null;
    target.itemTitle = null;
    target.itemImg = null;
    target.watchCnt = null;
    target.praiseCnt = null;
    target.image_praise = null;
    target.diviceView = null;
  }
}
