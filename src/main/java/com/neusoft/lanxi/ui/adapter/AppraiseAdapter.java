/*
 * Shows comments with author name, avatar, like count and posting time, and reports taps on the
 * like icon. getView reuses or inflates an item_praise row, picks the like icon from praiseFlag,
 * loads the avatar with Glide and formats the comment time against the current time. Tapping the
 * icon on an item whose flag is 0 stores the position in AppContext.position and posts the item on
 * EventBus with tag "appraise"; any other flag only shows a toast.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

/**
 * Raw BaseListAdapter, so each item is cast to AppraiseContentData in getView.
 */
public class AppraiseAdapter  extends BaseListAdapter {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null&&convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_praise,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        AppraiseContentData appraiseContentData= (AppraiseContentData) mDatas.get(position);
        // Made final so the click listener keeps this item's flag; 1 shows the liked icon, and
        // only 0 lets a tap post a like.
        final int praiseFlag=appraiseContentData.getPraiseFlag();
        if(praiseFlag==1){
            holder.appraiseIv.setImageResource(R.mipmap.ic_appraise_after_click);
        }else{
            holder.appraiseIv.setImageResource(R.mipmap.ic_praise);
        }
        holder.nameTv.setText(appraiseContentData.getName());
        holder.contentTv.setText(appraiseContentData.getCommentContent());
        holder.appraiseNumberTv.setText(appraiseContentData.getPraiseCnt()+"");
        // The avatar falls back in order: app photo, then WeChat picture, then the default image,
        // which also serves as the Glide placeholder and error image. Both URL strings must be
        // non-null, since length() is called on them.
        if (appraiseContentData.getAppPhoto().length() > 0) {
            Glide.with(mContext)
                    .load(appraiseContentData.getAppPhoto())
                    .placeholder(R.mipmap.family_user0)
                    .error(R.mipmap.family_user0)
                    .into(holder.headIv);
        }else if(appraiseContentData.getWechatPictureUrl().length() > 0){
            Glide.with(mContext)
                    .load(appraiseContentData.getWechatPictureUrl())
                    .placeholder(R.mipmap.family_user0)
                    .error(R.mipmap.family_user0)
                    .into(holder.headIv);
        }else{
            holder.headIv.setImageResource(R.mipmap.family_user0);
        }

        // The time is read by fixed character positions, so it needs the form "yyyy-MM-dd HH:mm"
        // with at least 16 characters; CommUtils.getCurrentDataTime() is cut up the same way.
        String mPublishTime = appraiseContentData.getCommentTime();
        String year = mPublishTime.substring(0, 4);
        String month = mPublishTime.substring(5, 7);
        String day = mPublishTime.substring(8, 10);
        String hourTime = mPublishTime.substring(11, 16);
        // Same day: minutes since posting = hour difference × 60 + minute difference, clamped at
        // 0. For example, posted at 09:50 and now 11:05 gives 2 × 60 + (5 − 50) = 75, shown as 1
        // with the hours-ago text. Under 10 minutes shows the "moment" text, and 10 to 59 shows
        // the minutes-ago text.
        if (mPublishTime.substring(0, 10).equals(CommUtils.getCurrentDataTime().substring(0, 10))) {
            int hours =  Integer.parseInt(CommUtils.getCurrentDataTime().substring(11, 13))
                    - Integer.parseInt(mPublishTime.substring(11, 13));
            hours = hours * 60;
            int mintits = Integer.parseInt(CommUtils.getCurrentDataTime().substring(14, 16))
                    - Integer.parseInt(mPublishTime.substring(14, 16));
            int mintites = hours + mintits;
            if (mintites < 0)
                mintites = 0;
            if (mintites  < 60) {
                if (mintites  < 10) {
                    holder.evaluateDaTv.setText(
                            mContext.getResources().getString(R.string.moment));
                } else {
                    holder.evaluateDaTv.setText(
                            mintites + mContext.getResources().getString(R.string.minute_ago));
                }
            } else {
                holder.evaluateDaTv.setText(
                        (mintites  / 60) + mContext.getResources().getString(R.string
                                .hour_ago));
            }
        } else {
            // Other days show month and day with their picker labels, then HH:mm.
            holder.evaluateDaTv.setText(month
                    + mContext.getResources().getString(R.string.pickerview_month)
                    + day + mContext.getResources().getString(R.string.pickerview_day) + "   " + hourTime);
        }
        // The listener posts this tag, so it sends the item bound by the latest getView call for
        // this row.
        holder.appraiseIv.setTag(appraiseContentData);

        holder.appraiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(praiseFlag==0) {
                    // The shared position is set before the post, so it already holds this row
                    // when any subscriber gets the event.
                    AppContext.position=position;
                    EventBus.getDefault().post(view.getTag(), "appraise");
                }else{
                    ViewUtils.showShortToast(mContext.getString(R.string.apprase));
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.appraise_number_tv)
        TextView appraiseNumberTv;
        @Bind(R.id.evaluate_data_tv)
        TextView evaluateDaTv;
        @Bind(R.id.appraise_iv)
        ImageView appraiseIv;
        @Bind(R.id.head_iv)
        ImageView headIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
