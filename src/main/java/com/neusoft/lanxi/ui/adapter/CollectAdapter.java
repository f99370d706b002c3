/*
 * Renders one row of the favourites list for each CollectData, choosing what to show from the
 * item's infomationType string: "1" shows the story section, "2" and "4" share the classroom
 * section, and "3" shows the activity section. Rows are recycled through the view tag, which holds
 * a ViewHolder whose fields ButterKnife binds. Each call first hides every section, then
 * re-enables the one for the current type and sets its text, its image (from a type-specific base
 * URL) and a click listener that opens the matching screen. A long press on any row posts the
 * item's id on the default EventBus with the tag "del_collect", leaving the removal to whoever
 * subscribes. mDatas and mContext come from BaseListAdapter.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.CollectData;
import com.neusoft.lanxi.ui.BaseListAdapter;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.activity.secondProject.LineCourseVideoActivity;
import com.neusoft.lanxi.ui.activity.secondProject.SportMusicInforActivity;
import com.neusoft.lanxi.ui.activity.secondProject.SportPlanInforActivity;
import com.neusoft.lanxi.ui.dialog.DeleteFromFamilyDialog;

import org.simple.eventbus.EventBus;

/**
 * Desc:收藏Adapter
 */
public class CollectAdapter extends BaseListAdapter<CollectData> {

    /**
     * Returns a filled row for position, reusing convertView when it already carries a holder.
     * Every listener is set again on each call, so a recycled view always acts on the item now at
     * this position rather than the one it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag is treated as new, so it is inflated and bound exactly as if
        // convertView were null.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the root's layout parameters from item_collect
            // are not applied against the list.
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CollectData data = mDatas.get(position);

        // The sections are reset because a recycled row may still show another type's section. For
        // a type outside "1" to "4", all of them stay hidden and only the title and divider are
        // updated.
        holder.collectActivity.setVisibility(View.GONE);
        holder.collectClassroom.setVisibility(View.GONE);
        holder.collectStory.setVisibility(View.GONE);
        holder.praiseCnt.setVisibility(View.GONE);

        // Returning true consumes the long press, so the row's click listener does not also fire.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(data.getInfomationId(),"del_collect");
                return true;
            }
        });

        // Type "1" is the story collection. Its image comes from AppContant.HEALTH_PIC plus the
        // thumbnail path.
        if ("1".equals(data.getInfomationType())) {
            //故事汇
            holder.collectStory.setVisibility(View.VISIBLE);
            holder.storyInfomation.setText(data.getInfomationAbstract());
            // A blank path sets the placeholder directly instead of calling Glide, which also
            // replaces any image left behind by a recycled row.
            if (StringUtils.isNotBlank(data.getThumbanailUrl())) {
                Glide.with(mContext).load(AppContant.HEALTH_PIC + data.getThumbanailUrl())
                        .placeholder(R.mipmap.equipment_img_none)
                        .error(R.mipmap.equipment_img_none)
                        .into(holder.itemImg);
            } else {
                holder.itemImg.setImageResource(R.mipmap.equipment_img_none);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
            // Activity; the detail screen gets the item id as "scienceId".
            convertView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HealthyInforDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("scienceId", data.getInfomationId());
                    mContext.startActivity(intent);
                }
            });
            // The counters and the praise icon are shown again here after the reset at the top of
            // the method.
            holder.praiseCnt.setText(data.getPraiseCnt());
            holder.watchCnt.setText(data.getWatchCnt());
            holder.praiseCnt.setVisibility(View.VISIBLE);
            holder.image_praise.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getInfomationType())) {
            //运动室
            holder.collectClassroom.setVisibility(View.VISIBLE);
            holder.aleumName.setText(data.getAleumName());
            holder.aleumCnt.setText(data.getAleumCnt());
            if (StringUtils.isNotBlank(data.getThumbanailUrl())) {
                Glide.with(mContext).load(AppContant.LESSON_PIC + data.getThumbanailUrl())
                        .placeholder(R.mipmap.equipment_img_none)
                        .error(R.mipmap.equipment_img_none)
                        .into(holder.itemImg);
            } else {
                holder.itemImg.setImageResource(R.mipmap.equipment_img_none);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playType "1" opens the course detail screen and "2" opens the video screen,
                    // both passing the id as "curriculumId". Any other playType, including null,
                    // makes the click do nothing.
                    if ("1".equals(data.getPlayType())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LineCourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("curriculumId", data.getInfomationId());
                        mContext.startActivity(intent);
                    } else if ("2".equals(data.getPlayType())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LineCourseVideoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("curriculumId", data.getInfomationId());
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.praiseCnt.setText(data.getPraiseCnt());
            holder.watchCnt.setText(data.getWatchCnt());
            holder.praiseCnt.setVisibility(View.VISIBLE);
            holder.image_praise.setVisibility(View.VISIBLE);
        } else if ("3".equals(data.getInfomationType())) {
            //活动区
            holder.collectActivity.setVisibility(View.VISIBLE);
            holder.timeActivity.setText(data.getTime());
            if (data.getThumbanailUrl() != null) {
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a web page for the activity. The URL is built when the row is clicked,
                    // so it uses the user id in AppContext.userInfo at that moment. For example,
                    // id 42 and user 7 give SERVER_HOST +
                    // "html/my-conference.html?activityId=42&userId=7&serverUrl=" + SERVER_HOST +
                    // "&tenant=…".
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", AppContant.SERVER_HOST + "html/my-conference.html?activityId=" + data.getInfomationId()
                            + "&userId=" + AppContext.userInfo.getUserId() + "&serverUrl=" + AppContant.SERVER_HOST + "&tenant=YOUR_TENANT_ID");
                    intent.putExtra("flag", "lanxiActive");
                    mContext.startActivity(intent);
                }
            });
            // Activity images come from AppContant.SERVICE_PIC rather than the lesson or health
            // base.
            if (StringUtils.isNotBlank(data.getThumbanailUrl())) {
                Glide.with(mContext).load(AppContant.SERVICE_PIC + data.getThumbanailUrl())
                        .placeholder(R.mipmap.equipment_img_none)
                        .error(R.mipmap.equipment_img_none)
                        .into(holder.itemImg);
            } else {
                holder.itemImg.setImageResource(R.mipmap.equipment_img_none);
            }
            // For activities, the watch-count view holds the favourite count, and the praise
            // counter and icon are hidden.
            holder.watchCnt.setText(data.getFavoriteCount());
            holder.praiseCnt.setVisibility(View.GONE);
            holder.image_praise.setVisibility(View.GONE);
        } else if ("4".equals(data.getInfomationType())) {
            //运动
            holder.collectClassroom.setVisibility(View.VISIBLE);
            holder.aleumName.setText(data.getAleumName());
            holder.aleumCnt.setText(data.getAleumCnt());
            if (StringUtils.isNotBlank(data.getThumbanailUrl())) {
                Glide.with(mContext).load(AppContant.LESSON_PIC + data.getThumbanailUrl())
                        .placeholder(R.mipmap.equipment_img_none)
                        .error(R.mipmap.equipment_img_none)
                        .into(holder.itemImg);
            } else {
                holder.itemImg.setImageResource(R.mipmap.equipment_img_none);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check comes before equals so that a missing playType falls to the
                    // plan screen instead of throwing. Only "2" opens the music screen. Both
                    // screens receive the remarks as "motionSchemeId".
                    if (data.getPlayType() != null && data.getPlayType().equals("2")){
                        Intent intent = new Intent();
                        intent.setClass(mContext, SportMusicInforActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("curriculumId", data.getInfomationId());
                        intent.putExtra("motionSchemeId",data.getRemarks());
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SportPlanInforActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("curriculumId", data.getInfomationId());
                        intent.putExtra("motionSchemeId",data.getRemarks());
                        Log.e("shot", "" + data.getRemarks());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Null counts are shown as "0"; for example, a null praise count with a watch count of
            // "5" displays "0" and "5".
            if(data.getPraiseCnt() != null){
                holder.praiseCnt.setText(data.getPraiseCnt());
            }else{
                holder.praiseCnt.setText("0");
            }
            if(data.getWatchCnt() != null){
                holder.watchCnt.setText(data.getWatchCnt());
            }else{

                holder.watchCnt.setText("0");
            }
            holder.praiseCnt.setVisibility(View.VISIBLE);
            holder.image_praise.setVisibility(View.VISIBLE);
        }
        // The divider under the last row is hidden: with 5 items, only position 4 hides it. It is
        // set explicitly on both branches because recycled views keep their previous visibility.
        if (position==mDatas.size()-1){
            holder.diviceView.setVisibility(View.GONE);
        }else{
            holder.diviceView.setVisibility(View.VISIBLE);
        }
        // The title is set for every type, including unknown ones.
        holder.itemTitle.setText(data.getInfomationTitle());
        return convertView;
    }

    private DeleteFromFamilyDialog hintDialog;

    static class ViewHolder {
        @Bind(R.id.collect_activity)
        LinearLayout collectActivity;
        @Bind(R.id.address_activity)
        TextView addressActivity;
        @Bind(R.id.time_activity)
        TextView timeActivity;
        @Bind(R.id.collect_classroom)
        LinearLayout collectClassroom;
        @Bind(R.id.aleum_name)
        TextView aleumName;
        @Bind(R.id.aleum_cnt)
        TextView aleumCnt;
        @Bind(R.id.collect_story)
        LinearLayout collectStory;
        @Bind(R.id.story_infomation)
        TextView storyInfomation;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.watch_cnt)
        TextView watchCnt;
        @Bind(R.id.praise_cnt)
        TextView praiseCnt;
        @Bind(R.id.image_praise)
        ImageView image_praise;
        @Bind(R.id.item_collect_view)
        View diviceView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
