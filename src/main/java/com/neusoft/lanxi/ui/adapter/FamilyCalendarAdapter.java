/*
 * Shows a list of CalendarData reminders, one row per item, each with an icon chosen by calendar
 * type, the name and the stored date. Entries not marked as solar also get a second line built
 * from LunarCalendar.solarToLunar. getView inflates item_family_calendar only when no view is
 * passed in, stores the four looked-up views in a ViewHolder tag, and on reuse reads them back
 * from that tag. The list passed to the constructor is held by reference, so getCount and getItem
 * follow later changes to it.
 */
package com.neusoft.lanxi.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.DatepickerUtil;
import com.neusoft.lanxi.common.utils.LunarCalendar;
import com.neusoft.lanxi.common.utils.TianGanDizhiShengXiao;
import com.neusoft.lanxi.model.CalendarData;

import java.util.List;

/**
 * 日历
 */

public class FamilyCalendarAdapter extends BaseAdapter {

    private LayoutInflater layoutinflater;
    private List<CalendarData> listItems;
    private Activity mActivity;
    public  boolean isEdit;

    public FamilyCalendarAdapter(Activity context, List<CalendarData> data) {
        this.listItems = data;
        layoutinflater = LayoutInflater.from(context);
        mActivity = context;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutinflater.inflate(R.layout.item_family_calendar, null);
            holder.calendarName = (TextView) view.findViewById(R.id.festival_tv);
            holder.calendarTime = (TextView) view.findViewById(R.id.time_festival_tv);
            holder.chinese_time_festival_tv = (TextView) view
                    .findViewById(R.id.chinese_time_festival_tv);
            holder.iconFestivalIv = (ImageView) view.findViewById(R.id.icon_festival_iv);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Type "1" uses the birthday icon and "2" the memorial-day icon; any other value, null
        // included, uses the festival icon.
        if ("1".equals(listItems.get(i).getCalendarType())) {
            holder.iconFestivalIv.setImageResource(R.mipmap.birthday_remind);
        } else if ("2".equals(listItems.get(i).getCalendarType())) {
            holder.iconFestivalIv.setImageResource(R.mipmap.memorial_day_remind);
        } else {
            holder.iconFestivalIv.setImageResource(R.mipmap.festival_remind);
        }

        holder.calendarName.setText(listItems.get(i).getCalendarName());

        // 区分阴历与公历
        if ("1".equals(listItems.get(i).getSolarLunar())) {// 公历
            holder.calendarTime.setText(listItems.get(i).getCalendarYMD());
            holder.chinese_time_festival_tv.setVisibility(View.GONE);
        } else {// 阴历
            holder.calendarTime.setText(listItems.get(i).getCalendarYMD());
            // Only a date with at least three dash-separated parts gets the lunar line. For
            // example, "2016-09-15" splits into "2016", "09" and "15", which parseInt turns into
            // 2016, 9 and 15 before they reach solarToLunar. A part that is not a number makes
            // parseInt throw NumberFormatException.
            if (listItems.get(i).getCalendarYMD().contains("-")) {
                String date[] = listItems.get(i).getCalendarYMD().split("-");
                if (date.length > 2) {
                    // Element 0 of the solarToLunar result goes to getTGDZName, followed by the
                    // solar year in full-width parentheses and then the DatepickerUtil names of
                    // elements 1 and 2. solarToLunar is called once for each element, always with
                    // the same three arguments.
                    holder.chinese_time_festival_tv
                            .setText(TianGanDizhiShengXiao.getTGDZName(LunarCalendar
                                    .solarToLunar(Integer.parseInt(date[0]),
                                            Integer.parseInt(date[1]), Integer.parseInt(date[2]))[0])
                                    + "（"
                                    + date[0]
                                    + "）"
                                    + DatepickerUtil.getLunarNameOfMonth(LunarCalendar.solarToLunar(
                                    Integer.parseInt(date[0]), Integer
                                            .parseInt(date[1]), Integer.parseInt(date[2]))[1])
                                    + DatepickerUtil.getLunarNameOfDay(LunarCalendar.solarToLunar(
                                    Integer.parseInt(date[0]), Integer
                                            .parseInt(date[1]), Integer
                                            .parseInt(date[2]))[2]));

                    holder.chinese_time_festival_tv.setVisibility(View.VISIBLE);

                }

            }
        }

        return view;
    }

    static class ViewHolder {

        TextView calendarName;
        TextView calendarTime;
        TextView chinese_time_festival_tv;
        ImageView iconFestivalIv;

    }


}
