/*
 * Supplies course items to a grid that can be collapsed or expanded. getCount reads the isShow
 * flag of the first item only: when it is false, at most four items are shown; otherwise all are.
 * getView reuses a row or inflates item_course_video, keeps its views in a ViewHolder filled
 * through ButterKnife, and sets the title, watch count, album name and thumbnail from the item at
 * that position. The init flag is only stored and returned here.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.LineCourseDataManyObjectData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * Description : 更多课程的适配器
 */
public class MoreVideoGridViewAdapter extends BaseListAdapter<LineCourseDataManyObjectData> {

    private boolean init = true;
    /**
     * Cached list size, refreshed from mDatas on each getCount call; it keeps its last value if
     * mDatas becomes null.
     */
    int listSize = 0;

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean isInit() {
        return this.init;
    }

    //默认显示最少的条目数
    @Override
    public int getCount() {
        int count;
        if (mDatas != null) {
            listSize = mDatas.size();
        }
        if (listSize == 0) {
            return 0;
        }
        // The first item's flag decides the state of the whole grid: 7 items give a count of 4
        // when the flag is false, and 7 when it is true.
        LineCourseDataManyObjectData mData = mDatas.get(0);
        if (!mData.isShow()) {
            if (listSize > 4) {//收起时最多显示4条
                count = 4;
            } else {
                count = listSize;
            }
        } else {//展开就显示全部
            count = listSize;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is inflated again, so a holder exists before the cast
        // below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_course_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineCourseDataManyObjectData courseData = mDatas.get(position);
        holder.titleTv.setText(courseData.getInfomationTitle());
        holder.numberTv.setText(courseData.getWatchCnt());
        holder.tagTv.setText(courseData.getAlbumName());
        // The thumbnail path is appended to AppContant.LESSON_PIC; a blank path shows the
        // equipment_img_none image directly instead.
        if (StringUtils.isNotBlank(courseData.getThumbnailUrl())) {
            ImageManager.loadImage(AppContant.LESSON_PIC + courseData.getThumbnailUrl(), holder.videoThumbIv, null, mContext.getResources().getDrawable(R.mipmap.equipment_img_none));
        } else {
            holder.videoThumbIv.setImageResource(R.mipmap.equipment_img_none);
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;//标题
        @Bind(R.id.tag_tv)
        TextView tagTv;//标签
        @Bind(R.id.number_tv)
        TextView numberTv;//数量
        @Bind(R.id.video_thumb_iv)
        ImageView videoThumbIv;//视频的缩略图

        @Bind(R.id.root_ll)
        LinearLayout mLayout;//根布局

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
