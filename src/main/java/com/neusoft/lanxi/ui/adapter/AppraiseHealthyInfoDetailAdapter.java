/*
 * Binds AppraiseContentData comments to recycled item_praise rows, the same layout the course
 * adapter uses, filling the avatar, name, text, praise count, comment time and praise icon.
 * Tapping the icon on an unpraised row (flag 0) records the row index in
 * AppContext.healthyInfoPosition. It then posts the row's data on the default EventBus under the
 * tag appraiseHealthyInfor, where a subscriber handles it; other rows get a toast.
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

public class AppraiseHealthyInfoDetailAdapter extends BaseListAdapter {
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuse needs a holder in the tag; a view without one is replaced by a freshly inflated
        // row.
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
        // Only flag 1 gets the clicked icon; 0 and unknown values share the plain one.
        if (praiseFlag == 1) {
            viewHolder.appraiseIv.setImageResource(R.mipmap.ic_appraise_after_click);
        } else {
            viewHolder.appraiseIv.setImageResource(R.mipmap.ic_praise);
        }
        viewHolder.nameTv.setText(appraiseContentData.getName());
        viewHolder.contentTv.setText(appraiseContentData.getCommentContent());
        viewHolder.appraiseNumberTv.setText(appraiseContentData.getPraiseCnt() + "");
        // 显示头像
        if (appraiseContentData.getAppPhoto().length() > 0) {
            // The app photo wins when it is non-empty, then the getWechatPictureUrl value, and a
            // failed load falls back to family_user0. Both getters must not return null.
            Glide.with(mContext)
                    .load(appraiseContentData.getAppPhoto())
                    .error(R.mipmap.family_user0).into(viewHolder.headIv);
        } else if (appraiseContentData.getWechatPictureUrl().length() > 0) {
            Glide.with(mContext)
                    .load(appraiseContentData.getWechatPictureUrl())
                    .error(R.mipmap.family_user0).into(viewHolder.headIv);
        } else {
            // With neither URL the default image is set directly, which also replaces any avatar
            // left on a recycled row.
            viewHolder.headIv.setImageResource(R.mipmap.family_user0);
        }
        String  time = appraiseContentData.getCommentTime();
        // Month, day and HH:mm come from fixed offsets, so the time must have the yyyy-MM-dd HH:mm
        // layout and at least 16 characters.
        String  year = time.substring(0, 4);
        String  month = time.substring(5, 7);
        String  day = time.substring(8, 10);
        String  time2 = time.substring(11, 16);
        // The first ten characters, the date part, decide between a relative age and a dated
        // label.
        if (time.substring(0,10).equals(CommUtils.getCurrentDataTime().substring(0,10))) {
            //如果是当前天，显示相差的分钟数
            String h1 = CommUtils.getCurrentDataTime().substring(11, 13);
            String h2 = time.substring(11, 13);
            int  m1 = 60 * (Integer.parseInt(h1) - Integer.parseInt(h2));
            h1 = CommUtils.getCurrentDataTime().substring(14, 16);
            h2 = time.substring(14, 16);
            int m2 = (Integer.parseInt(h1) - Integer.parseInt(h2));
            // Example: posted at 10:40 and now 10:58 gives 60*0 + 18 = 18 minutes, which shows 18
            // followed by minute_ago. Nine or fewer minutes show the moment text.
            int m = m1 + m2;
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
                // Integer division floors the hours, so 119 minutes shows 1.
                viewHolder.evaluateDaTv.setText( m / 60 + mContext.getResources()
                        .getString(R.string.hour_ago));
            }
        } else {
            // Earlier days show the month and day with the pickerview labels, then the HH:mm part.
            viewHolder.evaluateDaTv.setText(month + mContext.getResources().getString(R.string.pickerview_month)
                    + day + mContext.getResources().getString(R.string.pickerview_day) + "   " + time2 );
        }

        // The click handler reads the data back from the tag, so the posted object is the row
        // currently shown.
        viewHolder.appraiseIv.setTag(appraiseContentData);
        viewHolder.appraiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseFlag == 0) {
                    // 向详情页面进行传点赞的文本数据
                    AppContext.healthyInfoPosition = position;
                    EventBus.getDefault().post(v.getTag(), "appraiseHealthyInfor");
                } else {
                    // Flag 1 and any other value show the apprase toast instead.
                    ViewUtils.showShortToast(mContext.getString(R.string.apprase));
                }
            }
        });
        // INVISIBLE keeps the divider's space on the last row, and the else branch restores the
        // divider on recycled rows.
        if (position == getCount() - 1) {
            viewHolder.view.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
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
        View view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
