/*
 * Fills rows of a health-information list from SportPlanHealthyInfoData.SportPlanHealthyData items
 * held in the base adapter's mDatas. getView reuses a row that carries a ViewHolder tag, or else
 * inflates item_healthy_information and lets ButterKnife bind the holder's fields. It then writes
 * a shortened title and abstract, a publish time whose format depends on how close it is to the
 * current time, the praise and read counts, and a thumbnail loaded by Glide. The divider under
 * each row is hidden only for the last row.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.SportPlanHealthyInfoData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 健康信息列表
 */

public class SportPlanHealthyInfoAdapter extends BaseListAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row without a tag is inflated again like a new one, so any row that reaches
        // the else branch is known to hold a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_healthy_information, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SportPlanHealthyInfoData.SportPlanHealthyData sportPlanHealthyData = (SportPlanHealthyInfoData.SportPlanHealthyData) mDatas.get(position);

        if (sportPlanHealthyData.getINFOMATION_TITLE() != null) {
            // Titles over ten characters keep only their first nine plus an ellipsis: a
            // 12-character title shows characters 0 to 8 followed by '...', while a 10-character
            // title is shown whole.
            if (sportPlanHealthyData.getINFOMATION_TITLE().length() > 10) {
                holder.titleTv.setText(sportPlanHealthyData.getINFOMATION_TITLE().substring(0, 9) + "...");

            } else {
                holder.titleTv.setText(sportPlanHealthyData.getINFOMATION_TITLE());
            }

        }

        // Abstracts longer than 38 characters are cut to 38 plus '...', and a blank abstract
        // clears the text so a reused row does not show the previous item's summary.
        if (StringUtils.isNotBlank(sportPlanHealthyData.getINFOMATION_ABSTRACT())){
            if (sportPlanHealthyData.getINFOMATION_ABSTRACT().length() > 38) {
                holder.contentTv.setText(sportPlanHealthyData.getINFOMATION_ABSTRACT().substring(0, 38) + "...");

            } else {
                holder.contentTv.setText(sportPlanHealthyData.getINFOMATION_ABSTRACT());
            }
        }else {
            holder.contentTv.setText("");
        }


        // The pattern yields a 16-character string, so indexes 0-10 hold the date, 0-4 the year,
        // 5-7 the month, 8-10 the day and 11-16 the HH:mm time used below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String tiemStr = sdf.format(new Date(sportPlanHealthyData.getPUBLISHED_TIME()));

        // If the date matches the first ten characters of CommUtils.getCurrentDataTime(), only
        // HH:mm is shown; if just the year matches, month and day with their resource suffixes
        // come before the time; any other year also puts the year and its suffix in front.
        if (tiemStr.substring(0, 10).equals(CommUtils.getCurrentDataTime().substring(0, 10))) {
            holder.evaluateTimeTv.setText(tiemStr.substring(11, 16).toString());
        } else if (tiemStr.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
            holder.evaluateTimeTv.setText(tiemStr.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month)
                    + tiemStr.substring(8, 10) + mContext.getString(R.string.pickerview_day)
                    + " " + tiemStr.substring(11, 16));
        } else {
            holder.evaluateTimeTv.setText(tiemStr.substring(0, 4) + mContext.getString(R.string.pickerview_year)
                    + tiemStr.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month)
                    + tiemStr.substring(8, 10) + mContext.getString(R.string.pickerview_day)
                    + " " + tiemStr.substring(11, 16));
        }

        holder.praiseNumberTv.setText(String.valueOf(sportPlanHealthyData.getPRAISE_CNT()));//点赞数
        holder.readNumberTv.setText(String.valueOf(sportPlanHealthyData.getWATCH_CNT()));//阅读数

        // With no thumbnail the placeholder is loaded explicitly, which also replaces any image
        // left over from a reused row; a failed remote load falls back to the same placeholder.
        if (StringUtils.isNotBlank(sportPlanHealthyData.getTHUMBNAIL_URL())){
            Glide.with(mContext).load(AppContant.HEALTH_PIC + sportPlanHealthyData.getTHUMBNAIL_URL())
                    .error(R.mipmap.equipment_img_none).into(holder.imageIv);
        }else {
            Glide.with(mContext).load( R.mipmap.equipment_img_none).into(holder.imageIv);
        }


        // INVISIBLE rather than GONE hides the last row's divider while keeping its space, so the
        // row's height matches the others.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }


        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;//标题
        @Bind(R.id.content_tv)
        TextView contentTv;//摘要
        @Bind(R.id.root_ll)
        LinearLayout rootLl;//根节点
        @Bind(R.id.read_number_tv)
        TextView readNumberTv;//阅读数量
        @Bind(R.id.praise_number_tv)
        TextView praiseNumberTv;//赞的数量
        @Bind(R.id.evaluate_time_tv)
        TextView evaluateTimeTv;//发表时间
        @Bind(R.id.praise_iv)
        ImageView praiseIv;//赞的图片
        @Bind(R.id.image_iv)
        ImageView imageIv;//背景图片
        @Bind(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
