/*
 * Shows one row per user of a company device: the user's photo, their name (last name directly
 * followed by first name), and the time of the record's update. The update time is formatted as
 * "yyyy-MM-dd HH:mm" and then shortened according to how it compares with the current time from
 * CommUtils.getCurrentDataTime(). Rows are recycled through a ViewHolder stored in the view tag.
 * Because the adapter uses the raw BaseListAdapter type, every list item is cast to
 * UserDetailData.
 */
package com.neusoft.lanxi.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.model.CompanyEquipmentUsersData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Desc:企业版设备用户Adapter
 */
public class CompanyEquipmentUersAdapter extends BaseListAdapter {

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_company_equipment_users, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The list is untyped, so an item of any other class here throws ClassCastException.
        CompanyEquipmentUsersData.UserDetailData userDetailData = (CompanyEquipmentUsersData.UserDetailData) mDatas.get(position);
        // 定义格式，不显示毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The stored value is divided by 1000 before being given to Date, which takes
        // milliseconds. The result always has the fixed layout yyyy-MM-dd HH:mm, so the substring
        // offsets below rely on it: 0–4 is the year, 5–7 the month, 8–10 the day and 11–16 the
        // time.
        String str = sdf.format(new Date(userDetailData.getUPD_YMD_HMS()/1000L));
        // When the first 10 characters (the date) match today's, only the time is shown; when just
        // the first 4 (the year) match, month and day are shown with localized unit strings;
        // otherwise the year is included as well.
        if (str.substring(0, 10).equals(CommUtils.getCurrentDataTime().substring(0, 10))) {
            //时刻显示格式
            holder.dateTv.setText(str.substring(11, 16).toString());
        } else if (str.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
            holder.dateTv.setText(str.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + str.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + str.substring(11, 16));
        } else {
            holder.dateTv.setText(str.substring(0, 4) + mContext.getString(R.string.pickerview_year) + str.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + str.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + str.substring(11, 16));
        }
        Log.e("time",str);
        // The photo is loaded through ImageManager, which is handed the raw APPPHOTO value as it
        // is.
        ImageManager.loadImage(userDetailData.getAPPPHOTO(), holder.headIv);
        holder.userNameTv.setText(userDetailData.getLASTNAME() + userDetailData.getFIRSTNAME());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.head_iv)
        ImageView headIv;
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.date_tv)
        TextView dateTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
