/*
 * Lists hot activities, showing at most two entries from mDatas, each with title, date range,
 * follower count and cover image. getView recycles rows through a ViewHolder stored in the view
 * tag. It formats the begin and end times through adapter fields, then loads the cover from the
 * server picture path or shows a placeholder. Those fields are shared, so each call overwrites the
 * values the previous row left.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.widget.TopCircleImageView;
import com.neusoft.lanxi.model.LanXiActiveData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 热门活动列表
 */
public class LanXiActiveAdapter extends BaseListAdapter {
    /**
     * Scratch values for the row being bound: yyyy-MM-dd strings and whether each one's year
     * matches the current year.
     */
    String beginTime;
    String endTime;
    boolean beginTimeBoolean;
    boolean endTimeBoolean;
    @Override
    public int getCount() {
        // Caps the row count at two: null mDatas gives 0, one item gives 1, five items give 2.
        int len = 0;
        if (mDatas != null){
            len = mDatas.size();
        }
        if(len > 2){
            len = 2;
        }
        return len;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A convertView without a tag is treated as fresh and replaced by a newly inflated row.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            View mItemView = getLayoutInflater(mContext).inflate(R.layout.item_lanxi_active, null);
            viewHolder = new ViewHolder(mItemView);
            convertView = mItemView;
            convertView.setTag(viewHolder);
        }
        // mDatas is untyped in this adapter, so each entry is cast to ActiveData.
        LanXiActiveData.ActiveData data = (LanXiActiveData.ActiveData)mDatas.get(position);
        viewHolder.titleTv.setText(data.getActivityTitle());
        beginTime = CommUtils.getMillisSecsDate(data.getActivityBeginTime(), "yyyy-MM-dd");
        endTime = CommUtils.getMillisSecsDate(data.getActivityEndTime(), "yyyy-MM-dd");
       if (StringUtils.isNotBlank(beginTime)&&StringUtils.isNotBlank(endTime)){
           // The year is the first four characters of the formatted date, compared with the first
           // four characters of the current date-time string.
           if (beginTime.substring(0,4).equals(CommUtils.getCurrentDataTime().substring(0, 4))){
               beginTimeBoolean = true;
           }else{
               beginTimeBoolean = false;
           }
       }
        if (StringUtils.isNotBlank(beginTime)&&StringUtils.isNotBlank(endTime)){
            if (endTime.substring(0,4).equals(CommUtils.getCurrentDataTime().substring(0, 4))){
                endTimeBoolean = true;
            }else{
                endTimeBoolean = false;
            }
        }   if (beginTimeBoolean&&endTimeBoolean){
        // When both years are the current year, the year is dropped. substring(5,7) is the month
        // and substring(8) the day, so yyyy-05-09 renders as 05, month label, 09, day label, then
        // a dash and the end date in the same form. Otherwise each date starts with its year and
        // the year label.
        viewHolder.timetv.setText(beginTime.substring(5,7)+mContext.getString(R.string.pickerview_month)+beginTime.substring(8)+mContext.getString(R.string.pickerview_day)+"—"+endTime.substring(5,7)+mContext.getString(R.string.pickerview_month)+endTime.substring(8)+mContext.getString(R.string.pickerview_day));
       }else{
            viewHolder.timetv.setText(beginTime.substring(0,4)+mContext.getString(R.string.pickerview_year)+beginTime.substring(5,7)+mContext.getString(R.string.pickerview_month)+beginTime.substring(8)+mContext.getString(R.string.pickerview_day)+"—"+endTime.substring(0,4)+mContext.getString(R.string.pickerview_year)+endTime.substring(5,7)+mContext.getString(R.string.pickerview_month)+endTime.substring(8)+mContext.getString(R.string.pickerview_day));
        }
        viewHolder.watchNumberTv.setText(data.getFollowCount()+mContext.getResources().getString(R.string.have_watch));
        // String.valueOf turns a null cover into the text null, which matches neither suffix. Only
        // a non-blank name ending in .jpg or .png is loaded from SERVICE_PIC, with the placeholder
        // as fallback. Every other case sets the placeholder directly, so a recycled row drops its
        // old picture.
        String coverpic = String.valueOf(data.getActivityCoverPic());
        boolean isJpg = coverpic.endsWith(".jpg");
        boolean isPng = coverpic.endsWith(".png");
        if(StringUtils.isNotBlank(data.getActivityCoverPic())){
            if(data.getActivityCoverPic() != null && (isPng || isJpg)){
                ImageManager.loadImage(AppContant.SERVICE_PIC + data.getActivityCoverPic(), viewHolder.activeThumbIv,
                        null,
                        mContext.getResources().getDrawable(R.mipmap.equipment_img_none));

            }else {
                viewHolder.activeThumbIv.setImageResource(R.mipmap.equipment_img_none);
            }
        }else {
            viewHolder.activeThumbIv.setImageResource(R.mipmap.equipment_img_none);
        }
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
