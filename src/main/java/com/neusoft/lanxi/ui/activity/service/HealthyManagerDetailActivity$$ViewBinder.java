/*
 * Binds the detail screen's views to the fields of a HealthyManagerDetailActivity and wires two
 * click handlers back to its methods. For each view, bind looks it up by resource id in the
 * source, casts it to the field's type and stores it on the target. The comment-more and
 * leave-word views also get listeners that call the target's commentMore and leaveWordClick.
 * unbind later clears the stored references.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.widget.TagGroup;

public class HealthyManagerDetailActivity$$ViewBinder<T extends HealthyManagerDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from the source, and castView fails when the
     * view's type does not match the field. The quoted description strings only feed those error
     * messages, so a missing or mistyped view in the layout stops binding.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.evaluatiion_lv, "field 'evaluatiionLv'");
        target.evaluatiionLv = (ScrollListView) finder.castView(view, R.id.evaluatiion_lv, "field 'evaluatiionLv'");
        view = finder.findRequiredView(source, R.id.left_icon_iv, "field 'leftIconIv'");
        target.leftIconIv = (ImageView) finder.castView(view, R.id.left_icon_iv, "field 'leftIconIv'");
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.toolbar_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tv_hman_city, "field 'mHmancity'");
        target.mHmancity = (TextView) finder.castView(view, R.id.tv_hman_city, "field 'mHmancity'");
        view = finder.findRequiredView(source, R.id.tv_hman_position, "field 'mPostion'");
        target.mPostion = (TextView) finder.castView(view, R.id.tv_hman_position, "field 'mPostion'");
        view = finder.findRequiredView(source, R.id.tv_hman_greet, "field 'mgreet'");
        target.mgreet = (TextView) finder.castView(view, R.id.tv_hman_greet, "field 'mgreet'");
        view = finder.findRequiredView(source, R.id.tag_group_beauty, "field 'mtaggrop'");
        target.mtaggrop = (TagGroup) finder.castView(view, R.id.tag_group_beauty, "field 'mtaggrop'");
        view = finder.findRequiredView(source, R.id.tv_hman_introduce, "field 'mIntroduce'");
        target.mIntroduce = (TextView) finder.castView(view, R.id.tv_hman_introduce, "field 'mIntroduce'");
        view = finder.findRequiredView(source, R.id.doctor_image, "field 'mphoto'");
        target.mphoto = (ImageView) finder.castView(view, R.id.doctor_image, "field 'mphoto'");
        view = finder.findRequiredView(source, R.id.lv_online, "field 'mlvonline'");
        target.mlvonline = (ListView) finder.castView(view, R.id.lv_online, "field 'mlvonline'");
        view = finder.findRequiredView(source, R.id.leave_layout, "field 'mleave'");
        target.mleave = (RelativeLayout) finder.castView(view, R.id.leave_layout, "field 'mleave'");
        view = finder.findRequiredView(source, R.id.customratingbar_sum, "field 'totle_sum'");
        target.totle_sum = (RatingBar) finder.castView(view, R.id.customratingbar_sum, "field 'totle_sum'");
        view = finder.findRequiredView(source, R.id.rank_tv, "field 'mrank_tv'");
        target.mrank_tv = (TextView) finder.castView(view, R.id.rank_tv, "field 'mrank_tv'");
        // The description names both a field and a method because the same view is stored in
        // mcoment_more and also given the click listener below.
        view = finder.findRequiredView(source, R.id.tv_coment_more, "field 'mcoment_more' and method 'commentMore'");
        target.mcoment_more = (TextView) finder.castView(view, R.id.tv_coment_more, "field 'mcoment_more'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the comment list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.commentMore();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_coment, "field 'layoutcoment'");
        target.layoutcoment = (LinearLayout) finder.castView(view, R.id.layout_coment, "field 'layoutcoment'");
        // leave_word_tv is looked up only to attach a listener and is never stored on the target,
        // which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.leave_word_tv, "method 'leaveWordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.leaveWordClick();
            }
        });
    }

    /**
     * Clears each reference that bind stored so the target stops pointing at its views. The click
     * listeners set in bind stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.evaluatiionLv = null;
        target.leftIconIv = null;
        target.titleTv = null;
        target.nameTv = null;
        target.mHmancity = null;
        target.mPostion = null;
        target.mgreet = null;
        target.mtaggrop = null;
        target.mIntroduce = null;
        target.mphoto = null;
        target.mlvonline = null;
        target.mleave = null;
        target.totle_sum = null;
        target.mrank_tv = null;
        target.mcoment_more = null;
        target.layoutcoment = null;
    }
}
