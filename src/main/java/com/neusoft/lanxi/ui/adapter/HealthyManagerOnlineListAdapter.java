/*
 * Lists online-time entries, one row per OnlineData item showing its week day and a time value.
 * getView reuses a row only when its tag already holds a ViewHolder; otherwise it inflates
 * item_online_time, and the holder's constructor has ButterKnife fill its fields through the
 * matching ViewBinder. The item at the position then fills both texts.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.OnlineData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class HealthyManagerOnlineListAdapter extends BaseListAdapter<OnlineData> {
    private View.OnClickListener onclick;
    private static Context context = null;
    private static int type = 1;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row with no holder in its tag is inflated again, so the cast on the next line only
        // runs on tagged views.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_online_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final OnlineData online = mDatas.get(position);
        holder.mweekday.setText(online.getDayWeek());
        holder.mdaytime.setText(online.geteTimeAm());
        return convertView;
    }


    /**
     * The fields stay package-private so the ViewBinder in this package can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.tv_day_week)
        TextView mweekday;
        @Bind(R.id.tv_day_time)
        TextView mdaytime;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
