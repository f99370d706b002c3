/*
 * Renders a numbered list of video entries. Each row shows the album number and title; the
 * selected entry is highlighted in blue with a play icon, and the divider under the final row is
 * hidden. getView reuses holders through the view tag, and which row is highlighted comes only
 * from each item's isblue flag, so changing the selection means updating the items and redrawing
 * the list.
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
import com.neusoft.lanxi.model.SportInforData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 视频列表
 */
public class SportInforAdapter extends BaseListAdapter<SportInforData> {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_special_course_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Looked up again on every bind because ButterKnife doesn't bind this field.
        viewHolder.line =convertView.findViewById(R.id.line);

        SportInforData data = mDatas.get(position);
        // Appending "" turns the album number into text.
        viewHolder.albumNoTv.setText(data.getAlbumNo() + "");
        viewHolder.albumTitleTv.setText(data.getInfomationTitle());

        // With 5 items, only position 4 hides its divider. Every other row must set VISIBLE again,
        // because a recycled row keeps the last state it was given.
        if(position == getCount() -1){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // Both branches set all four text colours and the icon, so a recycled row never keeps
        // colours from the other state.
        if (data.isblue()) {
            viewHolder.albumNoTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            viewHolder.albumTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            viewHolder.noTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            viewHolder.noDividerTv.setTextColor(mContext.getResources().getColor(R.color.blue));

            viewHolder.notSelectIv.setImageResource(R.mipmap.ic_video_play);
        } else {
            viewHolder.albumNoTv.setTextColor(mContext.getResources().getColor(R.color.text_light));
            viewHolder.albumTitleTv.setTextColor(mContext.getResources().getColor(R.color.text_light));
            viewHolder.noTv.setTextColor(mContext.getResources().getColor(R.color.text_light));
            viewHolder.noDividerTv.setTextColor(mContext.getResources().getColor(R.color.text_light));

            viewHolder.notSelectIv.setImageResource(R.mipmap.ic_video_not_select);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.root_ll)
        LinearLayout rootLl;
        @Bind(R.id.album_no_tv)
        TextView albumNoTv;
        @Bind(R.id.album_title_tv)
        TextView albumTitleTv;
        @Bind(R.id.no_tv)
        TextView noTv;
        @Bind(R.id.no_divider_tv)
        TextView noDividerTv;
        @Bind(R.id.not_select_iv)
        ImageView notSelectIv;
        /**
         * Divider under the row, filled in by getView rather than by ButterKnife.
         */
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
