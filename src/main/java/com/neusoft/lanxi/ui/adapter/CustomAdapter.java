/*
 * Fills one row per health-information item with a shortened title and abstract, a publish time
 * shortened by how close it is to today, praise and watch counts, and a thumbnail. getView reuses
 * the ViewHolder kept in the row's tag and reads each HealthyInforMoreObjectData straight from
 * mDatas.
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
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.HealthyInforMoreObjectData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class CustomAdapter extends BaseListAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_healthy_information, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HealthyInforMoreObjectData healthyInforMoreObjectData = (HealthyInforMoreObjectData) mDatas.get(position);
        // Titles longer than 10 characters show their first 9 plus "...", e.g. a 12-character
        // title becomes 9 characters and the ellipsis; a title of exactly 10 is shown whole.
        if (healthyInforMoreObjectData.getInfomationTitle().length() > 10) {
            holder.titleTv.setText(healthyInforMoreObjectData.getInfomationTitle().substring(0, 9) + "...");
        } else {
            holder.titleTv.setText(healthyInforMoreObjectData.getInfomationTitle());
        }
        // Abstracts longer than 38 characters keep their first 38 characters plus "...".
        if (healthyInforMoreObjectData.getInfomationAbstract().length() > 38) {
            holder.contentTv.setText(healthyInforMoreObjectData.getInfomationAbstract().substring(0, 38) + "...");
        } else {
            holder.contentTv.setText(healthyInforMoreObjectData.getInfomationAbstract());
        }
        // The time is read by fixed offsets, as in "yyyy-MM-dd HH:mm": year 0-4, month 5-7, day
        // 8-10, hour and minute 11-16. It needs at least 16 characters or substring throws. The
        // same day as CommUtils.getCurrentDataTime() shows only HH:mm, the same year adds month
        // and day with their suffix strings, and any other year adds the year too.
        String time = healthyInforMoreObjectData.getPublishedTime();
        if (time.substring(0, 10).equals(CommUtils.getCurrentDataTime().substring(0, 10))) {
            holder.evaluateTimeTv.setText(time.substring(11, 16).toString());
        } else if (time.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
            holder.evaluateTimeTv.setText(time.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + time.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + time.substring(11, 16));
        } else {
            holder.evaluateTimeTv.setText(time.substring(0, 4) + mContext.getString(R.string.pickerview_year) + time.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + time.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + time.substring(11, 16));
        }

        holder.praiseNumberTv.setText(healthyInforMoreObjectData.getPraiseCnt());
        holder.readNumberTv.setText(healthyInforMoreObjectData.getWatchCnt());
        // With no thumbnail the placeholder is set directly, so a recycled row does not keep the
        // previous item's picture.
        if (StringUtils.isNotBlank(healthyInforMoreObjectData.getThumbnailUrl())) {
            ImageManager.loadImage(AppContant.HEALTH_PIC + healthyInforMoreObjectData.getThumbnailUrl(), holder.imageIv, null,
                    mContext.getResources().getDrawable(R.mipmap.equipment_img_none));
        } else {
            holder.imageIv.setImageResource(R.mipmap.equipment_img_none);
        }

        // The divider is hidden on the last row only; INVISIBLE keeps its height.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.root_ll)
        LinearLayout rootLl;
        @Bind(R.id.read_number_tv)
        TextView readNumberTv;
        @Bind(R.id.praise_number_tv)
        TextView praiseNumberTv;
        @Bind(R.id.evaluate_time_tv)
        TextView evaluateTimeTv;
        @Bind(R.id.praise_iv)
        ImageView praiseIv;
        @Bind(R.id.image_iv)
        ImageView imageIv;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
