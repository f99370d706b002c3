/*
 * Renders SpecialData items as the rows of a numbered album list. getView reuses a row whose tag
 * holds a ViewHolder, or inflates item_special_course_list and tags it with a new holder. It then
 * writes the album number and title and hides the divider on the last row. Items whose isblue()
 * flag is set are colored blue with a play icon; all others are black with the not-selected icon.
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
import com.neusoft.lanxi.model.SpecialData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class AlbumListAdapter extends BaseListAdapter<SpecialData> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated as new, so every row returned carries a holder.
        if (convertView != null&&convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_special_course_list,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // line has no @Bind, so it is looked up again on each call instead of once when the holder
        // is created.
        holder.line = convertView.findViewById(R.id.line);

        SpecialData specialData = mDatas.get(position);
        holder.albumNoTv.setText(specialData.getAlbumNo() + "");
        holder.albumTitleTv.setText(specialData.getInfomationTitle());
        // The divider is hidden only on the last row, e.g. position 3 of 4 items.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Both branches set every color and the icon, because a recycled row may still show the
        // other state.
        if(specialData.isblue()){
            holder.albumNoTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.albumTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.noTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.noDividerTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.notSelectIv.setImageResource(R.mipmap.ic_video_play);

        }else{
            holder.albumNoTv.setTextColor(mContext.getResources().getColor(R.color.black_text));
            holder.albumTitleTv.setTextColor(mContext.getResources().getColor(R.color.black_text));
            holder.noTv.setTextColor(mContext.getResources().getColor(R.color.black_text));
            holder.noDividerTv.setTextColor(mContext.getResources().getColor(R.color.black_text));

            holder.notSelectIv.setImageResource(R.mipmap.ic_video_not_select);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.album_no_tv)
        TextView albumNoTv;
        @Bind(R.id.album_title_tv)
        TextView albumTitleTv;
        @Bind(R.id.root_ll)
        LinearLayout rootLl;
        @Bind(R.id.not_select_iv)
        ImageView notSelectIv;
        View line;
        @Bind(R.id.no_tv)
        TextView noTv;
        @Bind(R.id.no_divider_tv)
        TextView noDividerTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
