/*
 * Lists every activity in mDatas with title, date range and follower count, using the inherited
 * getCount without a cap. getView reuses tagged rows and casts each entry to ActiveData. It
 * formats the begin and end times into yyyy-MM-dd strings held in adapter fields. It then picks a
 * short or full date range depending on whether both years equal the current year.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.widget.TopCircleImageView;
import com.neusoft.lanxi.model.LanXiActiveData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class LanXiActiveMoreAdapter extends BaseListAdapter {
    /**
     * Per-row scratch state: the formatted begin and end dates, and whether each falls in the
     * current year.
     */
    String beginTime;
    String endTime;
    boolean beginTimeBoolean;
    boolean endTimeBoolean;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Rows without a ViewHolder tag are inflated anew from item_lanxi_active_more.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            View mItemView = getLayoutInflater(mContext).inflate(R.layout.item_lanxi_active_more, null);
            viewHolder = new ViewHolder(mItemView);
            convertView = mItemView;
            convertView.setTag(viewHolder);
        }
        LanXiActiveData.ActiveData data = (LanXiActiveData.ActiveData) mDatas.get(position);
        viewHolder.titleTv.setText(data.getActivityTitle());
        beginTime = CommUtils.getMillisSecsDate(data.getActivityBeginTime(), "yyyy-MM-dd");
        endTime = CommUtils.getMillisSecsDate(data.getActivityEndTime(), "yyyy-MM-dd");
        // Both flags are recomputed only when both strings are non-blank. The year is characters 0
        // to 3, matched against the same prefix of the current date-time.
        if (StringUtils.isNotBlank(beginTime) && StringUtils.isNotBlank(endTime)) {
            if (beginTime.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
                beginTimeBoolean = true;
            } else {
                beginTimeBoolean = false;
            }
        }
        if (StringUtils.isNotBlank(beginTime) && StringUtils.isNotBlank(endTime)) {
            if (endTime.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
                endTimeBoolean = true;
            } else {
                endTimeBoolean = false;
            }
        }
        // Same-year ranges show month and day only, so yyyy-03-07 gives 03, month label, 07, day
        // label. Otherwise each side also starts with its four-digit year and the year label, and
        // the two sides are joined by a dash.
        if (beginTimeBoolean && endTimeBoolean) {
            viewHolder.timetv.setText(beginTime.substring(5, 7) + mContext.getString(R.string.pickerview_month) + beginTime.substring(8) + mContext.getString(R.string.pickerview_day) + "—" + endTime.substring(5, 7) + mContext.getString(R.string.pickerview_month) + endTime.substring(8) + mContext.getString(R.string.pickerview_day));
        } else {
            viewHolder.timetv.setText(beginTime.substring(0, 4) + mContext.getString(R.string.pickerview_year) + beginTime.substring(5, 7) + mContext.getString(R.string.pickerview_month) + beginTime.substring(8) + mContext.getString(R.string.pickerview_day) + "—" + endTime.substring(0, 4) + mContext.getString(R.string.pickerview_year) + endTime.substring(5, 7) + mContext.getString(R.string.pickerview_month) + endTime.substring(8) + mContext.getString(R.string.pickerview_day));
        }
        // The follower count is followed by the have_watch string; this adapter sets no cover
        // image on the thumbnail.
        viewHolder.watchNumberTv.setText(data.getFollowCount() + mContext.getResources().getString(R.string.have_watch));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.time_tv)
        TextView timetv;
        @Bind(R.id.watch_number_tv)
        TextView watchNumberTv;
        @Bind(R.id.active_thumb_iv)
        TopCircleImageView activeThumbIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
