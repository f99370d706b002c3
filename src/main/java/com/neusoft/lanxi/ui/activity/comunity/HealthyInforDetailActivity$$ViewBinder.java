/*
 * Butter Knife binder for HealthyInforDetailActivity: bind looks up each view by id in the layout
 * source, casts it to the type of the matching activity field and stores it there, and unbind
 * clears those fields. The binder writes straight into the activity's package-private fields, so
 * it must sit in the same package and the field names must match. Two text views also get click
 * listeners that call back into the activity's text-size methods.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.widget.ScrollGridView;

// Generated code from Butter Knife. Do not modify!
public class HealthyInforDetailActivity$$ViewBinder<T extends HealthyInforDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that names the quoted field when the id is
   * absent from the inflated layout, so every id listed here must exist in
   * activity_healthy_infor_detail. castView then converts the view to the field's declared type,
   * such as WebView or ScrollListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.appraise_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.appraise_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'back'");
    target.back = finder.castView(view, R.id.left_layout, "field 'back'");
    view = finder.findRequiredView(source, R.id.share_ll, "field 'share'");
    target.share = finder.castView(view, R.id.share_ll, "field 'share'");
    view = finder.findRequiredView(source, R.id.recommend_gv, "field 'recommendGv'");
    target.recommendGv = finder.castView(view, R.id.recommend_gv, "field 'recommendGv'");
    view = finder.findRequiredView(source, R.id.appraise_tv, "field 'appraiseTv'");
    target.appraiseTv = finder.castView(view, R.id.appraise_tv, "field 'appraiseTv'");
    view = finder.findRequiredView(source, R.id.appraise_no_tv, "field 'appraiseNoTv'");
    target.appraiseNoTv = finder.castView(view, R.id.appraise_no_tv, "field 'appraiseNoTv'");
    // This view is both a field and an @OnClick target, so the description names both. The
    // DebouncingOnClickListener drops rapid repeat taps before they reach textSizeBoost.
    view = finder.findRequiredView(source, R.id.right_text_tv1, "field 'textSizeBoost' and method 'textSizeBoost'");
    target.textSizeBoost = finder.castView(view, R.id.right_text_tv1, "field 'textSizeBoost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.textSizeBoost();
      }
    });
    // The method name here must match the activity's capitalised TextSizeReduce exactly, because
    // the listener calls it directly.
    view = finder.findRequiredView(source, R.id.right_text_tv2, "field 'textSizeReduce' and method 'TextSizeReduce'");
    target.textSizeReduce = finder.castView(view, R.id.right_text_tv2, "field 'textSizeReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.TextSizeReduce();
      }
    });
    view = finder.findRequiredView(source, R.id.appraise_ll, "field 'appraiseLl'");
    target.appraiseLl = finder.castView(view, R.id.appraise_ll, "field 'appraiseLl'");
    view = finder.findRequiredView(source, R.id.all_appraise_ll, "field 'allAppraiseLl'");
    target.allAppraiseLl = finder.castView(view, R.id.all_appraise_ll, "field 'allAppraiseLl'");
    view = finder.findRequiredView(source, R.id.add_collect_ll, "field 'addCollect'");
    target.addCollect = finder.castView(view, R.id.add_collect_ll, "field 'addCollect'");
    view = finder.findRequiredView(source, R.id.more_recommend_ll, "field 'moreRecommendLl'");
    target.moreRecommendLl = finder.castView(view, R.id.more_recommend_ll, "field 'moreRecommendLl'");
    view = finder.findRequiredView(source, R.id.add_collect_iv, "field 'addCollectiv'");
    target.addCollectiv = finder.castView(view, R.id.add_collect_iv, "field 'addCollectiv'");
    view = finder.findRequiredView(source, R.id.praise_iv, "field 'praiseIv'");
    target.praiseIv = finder.castView(view, R.id.praise_iv, "field 'praiseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
    target.leftIconIv = finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
  }

  /**
   * Clears every field that bind set, so views from a destroyed layout are not kept alive. The
   * click listeners are not removed here; they stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.listView = null;
    target.back = null;
    target.share = null;
    target.recommendGv = null;
    target.appraiseTv = null;
    target.appraiseNoTv = null;
    target.textSizeBoost = null;
    target.textSizeReduce = null;
    target.appraiseLl = null;
    target.allAppraiseLl = null;
    target.addCollect = null;
    target.moreRecommendLl = null;
    target.addCollectiv = null;
    target.praiseIv = null;
    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.leftIconIv = null;
  }
}
