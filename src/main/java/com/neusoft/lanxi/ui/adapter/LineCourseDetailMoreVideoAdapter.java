/*
 * Shows up to two course videos from a CourseDetailData list. Each row has a title, album name,
 * album size, watch count and a thumbnail loaded from the lesson picture path. getView reuses a
 * row when its tag holds a ViewHolder and fills the fields from the item. It hides the divider
 * under the second row so the block ends without a line.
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
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class LineCourseDetailMoreVideoAdapter extends BaseListAdapter<CourseDetailData> {


    /**
     * At most two rows, and never more rows than mDatas holds.
     */
    @Override
    public int getCount() {
        return Math.min(2, mDatas.size());
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            View mItemView = getLayoutInflater(mContext)
                    .inflate(R.layout.item_more_video, null);
            viewHolder = new ViewHolder(mItemView);
            convertView = mItemView;
            convertView.setTag(viewHolder);

        }

        CourseDetailData data = mDatas.get(position);
        viewHolder.titleTv.setText(data.getInfomationTitle());
        viewHolder.albumNameTv.setText(data.getAlbumName());
        // Concatenating with an empty string makes the argument text, so setText shows the value
        // itself rather than treating a number as a resource id.
        viewHolder.albumNoTv.setText(data.getAlbumSize() + "");
        viewHolder.seeNoTv.setText(data.getWatchCnt());
        ImageManager.loadImage(AppContant.LESSON_PIC + data.getThumbnailUrl(), viewHolder.videoThumbIv);
        // Position 1 is the last of at most two rows, so its divider turns invisible but keeps its
        // space. Other positions reset it to visible, because recycled rows keep the earlier
        // setting.
        if (position ==1){
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.album_name_tv)
        TextView albumNameTv;
        @Bind(R.id.album_no_tv)
        TextView albumNoTv;
        @Bind(R.id.see_no_tv)
        TextView seeNoTv;
        @Bind(R.id.video_thumb_iv)
        ImageView videoThumbIv;
        @Bind(R.id.root_ll)
        LinearLayout rootLl;
        @Bind(R.id.divider_view)
        View dividerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
