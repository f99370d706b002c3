/*
 * Shows at most four course rows from mDatas, each with a title, album name, watch count and a
 * thumbnail loaded by Glide. getCount caps the number of rows. getView casts each item to
 * CourseDetailData, because the adapter extends BaseListAdapter without a type argument, so the
 * list must hold only that type.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class MoreLineCourseAdapter extends BaseListAdapter {

    /**
     * A null list gives 0 rows, and seven items give 4, so only positions 0 to 3 ever reach
     * getView.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (mDatas != null) {
            count = mDatas.size();
        }
        return (count > 4) ? 4 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(
                    R.layout.item_community_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CourseDetailData courseDetailData = (CourseDetailData) mDatas.get(position);
        viewHolder.titleTv.setText(courseDetailData.getInfomationTitle());
        viewHolder.tagTv.setText(courseDetailData.getAlbumName());
        viewHolder.numberTv.setText(courseDetailData.getWatchCnt());
        // A null thumbnail path loads the placeholder directly. Otherwise the path is appended to
        // AppContant.LESSON_PIC, and the same placeholder is shown if the load fails. Loading into
        // the view on every bind replaces any request left over from the recycled row.
        if (courseDetailData.getThumbnailUrl() != null) {
            Glide.with(mContext)
                    .load(StringUtils.formatObject(AppContant.LESSON_PIC + courseDetailData.getThumbnailUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.equipment_img_none)
                    .dontAnimate()
                    .into(viewHolder.videoThumbIv);
        } else {
            Glide.with(mContext).load(R.mipmap.equipment_img_none).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(viewHolder.videoThumbIv);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.tag_tv)
        TextView tagTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.video_thumb_iv)
        ImageView videoThumbIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
