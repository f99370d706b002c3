/*
 * Binds AppraiseContentData comments to recycled item_praise rows, filling the avatar, name, text,
 * praise count, comment time and a praise button. Tapping the button on a row whose flag is 0
 * stores the row index in AppContext.appraiseDeatailPosition. It then posts the row's data on the
 * default EventBus under the tag appraisetoLineCourseDetail, where a subscriber on that tag
 * handles the praise.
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

public class AppraiseCourseAdapter extends BaseListAdapter {
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view is reused only when its tag holds a holder; otherwise a new row is
        // inflated and its holder is stored in the tag.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(mContext).inflate(R.layout.item_praise, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final AppraiseContentData appraiseContentData = (AppraiseContentData) mDatas.get
                (position);
        final int praiseFlag = appraiseContentData.getPraiseFlag();
        if (praiseFlag == 1) {
            //  代表对其进行了点赞
            viewHolder.appraiseIv.setImageResource(R.mipmap.ic_appraise_after_click);
        } else {
            viewHolder.appraiseIv.setImageResource(R.mipmap.ic_praise);
        }
        viewHolder.nameTv.setText(appraiseContentData.getName());
        viewHolder.contentTv.setText(appraiseContentData.getCommentContent());
        viewHolder.appraiseNumberTv.setText(appraiseContentData.getPraiseCnt() + "");
        // The avatar comes from the app photo if it is non-empty, else from the
        // getWechatPictureUrl value, else from the default image, which Glide also shows when a
        // load fails. Both getters must return non-null strings.
        if (appraiseContentData.getAppPhoto().length() > 0) {
            Glide.with(mContext)
                    .load(appraiseContentData.getAppPhoto())
                    .error(R.mipmap.family_user0).into(viewHolder.headIv);
        } else if (appraiseContentData.getWechatPictureUrl().length() > 0) {
            Glide.with(mContext)
                    .load(appraiseContentData.getWechatPictureUrl())
                    .error(R.mipmap.family_user0).into(viewHolder.headIv);
        } else {
            viewHolder.headIv.setImageResource(R.mipmap.family_user0);
        }
        //2016-05-20 15:30
        String  time = appraiseContentData.getCommentTime();
        // Fixed offsets need a time of at least 16 characters laid out as yyyy-MM-dd HH:mm, or
        // substring throws.
        String  year = time.substring(0, 4);
        String  month = time.substring(5, 7);
        String  day = time.substring(8, 10);
        String  time2 = time.substring(11, 16);
        if (time.substring(0,10).equals(CommUtils.getCurrentDataTime().substring(0,10))) {
            //如果是当前天，显示相差的分钟数
            String h1 = CommUtils.getCurrentDataTime().substring(11, 13);
            String h2 = time.substring(11, 13);
            // The age in minutes is the hour difference times 60 plus the minute difference.
            // Example: posted at 14:50 and now 16:05 gives 60*2 + (5-50) = 75, which takes the
            // hours branch and shows 1 followed by hour_ago.
            int  m1 = 60 * (Integer.parseInt(h1) - Integer.parseInt(h2));
            h1 = CommUtils.getCurrentDataTime().substring(14, 16);
            h2 = time.substring(14, 16);
            int m2 = (Integer.parseInt(h1) - Integer.parseInt(h2));
            int m = m1 + m2;
            // A time ahead of the clock is clamped to zero, which shows the moment text.
            if (m < 0) {
                m = 0;
            }
            if (m < 60) {
                if (m < 10) {
                    viewHolder.evaluateDaTv.setText(mContext.getResources().getString(R.string.moment));
                } else {
                    viewHolder.evaluateDaTv.setText(m + mContext.getResources()
                            .getString(R.string.minute_ago));
                }
            } else {
                viewHolder.evaluateDaTv.setText( m / 60 + mContext.getResources()
                        .getString(R.string.hour_ago));
            }
        } else {
            // Other days show the month, the pickerview_month text, the day, the pickerview_day
            // text and then the HH:mm part.
            viewHolder.evaluateDaTv.setText(month + mContext.getResources().getString(R.string.pickerview_month)
                    + day + mContext.getResources().getString(R.string.pickerview_day) + "   " + time2 );
        }

        // The tag carries this row's data, so the click posts the item now shown. The captured
        // flag and position are likewise refreshed with each bind.
        viewHolder.appraiseIv.setTag(appraiseContentData);
        viewHolder.appraiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flag 0 posts; flag 1 or any other value shows the apprase toast.
                if (praiseFlag == 0) {
                    AppContext.appraiseDeatailPosition = position;
                    EventBus.getDefault().post(v.getTag(), "appraisetoLineCourseDetail");
                } else {
                    ViewUtils.showShortToast(mContext.getString(R.string.apprase));
                }
            }
        });
        // Hides the last row's divider but keeps its space. Both branches are needed because
        // recycled rows keep their old visibility.
        if (position == getCount() - 1 ) {
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        return view;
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
        @Bind(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
