/*
 * Connects the service screen's views to the fragment's fields and click handlers. bind looks up
 * each required view by id in source and casts it into the matching field. For im_page, more,
 * health_manage and doctor it attaches a DebouncingOnClickListener that calls the matching
 * fragment method. unbind clears the fields that bind filled. bind has to run after the layout
 * exists and before the fragment reads any of these fields.
 */
package com.neusoft.lanxi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;

public class ServiceFragment$$ViewBinder<T extends com.neusoft.lanxi.ui.fragment.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same im_page view receives both the mpage field and the click listener. The description
    // string names both, so a missing view reports what needed it.
    view = finder.findRequiredView(source, R.id.im_page, "field 'mpage' and method 'onClickweb'");
    target.mpage = finder.castView(view, R.id.im_page, "field 'mpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickweb();
      }
    });
    view = finder.findRequiredView(source, R.id.family_service_team_lv, "field 'familyServiceTeamLv'");
    target.familyServiceTeamLv = finder.castView(view, R.id.family_service_team_lv, "field 'familyServiceTeamLv'");
    view = finder.findRequiredView(source, R.id.recommend_gv, "field 'recommendGv'");
    target.recommendGv = finder.castView(view, R.id.recommend_gv, "field 'recommendGv'");
    view = finder.findRequiredView(source, R.id.recomm_view_paper, "field 'mRecommViewPaper'");
    target.mRecommViewPaper = finder.castView(view, R.id.recomm_view_paper, "field 'mRecommViewPaper'");
    view = finder.findRequiredView(source, R.id.recomm_indicator, "field 'mRecommIndicator'");
    target.mRecommIndicator = finder.castView(view, R.id.recomm_indicator, "field 'mRecommIndicator'");
    view = finder.findRequiredView(source, R.id.family_service_team, "field 'mfamilyteam'");
    target.mfamilyteam = finder.castView(view, R.id.family_service_team, "field 'mfamilyteam'");
    view = finder.findRequiredView(source, R.id.recomm_doctor, "field 'mrecomm_doctor'");
    target.mrecomm_doctor = finder.castView(view, R.id.recomm_doctor, "field 'mrecomm_doctor'");
    view = finder.findRequiredView(source, R.id.layout_recommend, "field 'layoutrecommend'");
    target.layoutrecommend = finder.castView(view, R.id.layout_recommend, "field 'layoutrecommend'");
    view = finder.findRequiredView(source, R.id.jcvideo_player_service, "field 'mJcVideoPlayer'");
    target.mJcVideoPlayer = finder.castView(view, R.id.jcvideo_player_service, "field 'mJcVideoPlayer'");
    // These three ids only get listeners and are never stored in a field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_manage, "method 'healtyManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healtyManage();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor, "method 'doctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doctor();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped. The click listeners stay attached to the views
    // themselves.
    target.mpage = null;
    target.familyServiceTeamLv = null;
    target.recommendGv = null;
    target.mRecommViewPaper = null;
    target.mRecommIndicator = null;
    target.mfamilyteam = null;
    target.mrecomm_doctor = null;
    target.layoutrecommend = null;
    target.mJcVideoPlayer = null;
  }
}
