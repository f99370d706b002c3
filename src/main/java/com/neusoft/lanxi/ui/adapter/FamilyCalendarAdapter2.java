/*
 * Inflates or reuses item_family_calendar rows for a BaseListAdapter that is used without an item
 * type. A row whose tag is set gets its ViewHolder back, and any other row is inflated, bound
 * through ButterKnife and tagged.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 日历
 */

public class FamilyCalendarAdapter2 extends  BaseListAdapter{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row without a tag is inflated again rather than cast, so a holder is always
        // present.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_family_calendar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.festival_tv)
        TextView festivalTv;
        @Bind(R.id.time_festival_tv)
        TextView timeFestivalTv;
        @Bind(R.id.icon_festival_iv)
        ImageView iconFestivalIv;

        FamilyCalendarAdapter2 adapter;

        public void setAdapter(FamilyCalendarAdapter2 adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
