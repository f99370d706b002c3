/*
 * Shows CalendarData entries in recycled item_family_calendar rows: an icon chosen by calendar
 * type, the name and the stored date. Non-solar entries also get an extra line built from
 * LunarCalendar.solarToLunar with TianGanDizhiShengXiao and DatepickerUtil names. The holder lives
 * in the row's tag and its views are bound by ButterKnife.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.DatepickerUtil;
import com.neusoft.lanxi.common.utils.LunarCalendar;
import com.neusoft.lanxi.common.utils.TianGanDizhiShengXiao;
import com.neusoft.lanxi.model.CalendarData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 *
 * 展示所有纪念日信息的adapter
 */
public class CalendarAdapter extends BaseListAdapter<CalendarData> {

    /**
     * 记录当前是否处于编辑状态
     */
    public boolean isEdit;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is reused only if its tag holds a holder; otherwise item_family_calendar is
        // inflated anew.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(mContext).inflate(R.layout.item_family_calendar, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        // Type "1" shows birthday_remind, "2" shows memorial_day_remind, and anything else shows
        // festival_remind. equals is called on the literal, so a null type takes the last branch
        // without an exception.
        final CalendarData calendarData = mDatas.get(position);

        //根据类型
        if ("1".equals(calendarData.getCalendarType())) {
            //1 生日
            viewHolder.iconFestivalIv.setImageResource(R.mipmap.birthday_remind);
        } else if ("2".equals(calendarData.getCalendarType())) {
            //2 纪念日
            viewHolder.iconFestivalIv.setImageResource(R.mipmap.memorial_day_remind);
        } else {
            //3 节日
            viewHolder.iconFestivalIv.setImageResource(R.mipmap.festival_remind);
        }
        //纪念日名称
        viewHolder.calendarName.setText(calendarData.getCalendarName());
        //是否为农历
        if ("1".equals(calendarData.getSolarLunar())) {
            //1  公历
            viewHolder.calendarTime.setText(calendarData.getCalendarYMD());
            viewHolder.chinese_time_festival_tv.setVisibility(View.GONE);
        } else {
            // Both branches show the stored date unchanged and hide the extra line first, so a
            // recycled row never keeps lunar text from another entry.
            viewHolder.calendarTime.setText(calendarData.getCalendarYMD());
            viewHolder.chinese_time_festival_tv.setVisibility(View.GONE);
            //农历下显示干支年及农历月日
            if (calendarData.getCalendarYMD().contains("-")) {
                // A value with at least three dash-separated parts is parsed as the three numbers
                // passed to solarToLunar. Non-numeric parts make parseInt throw, and fewer than
                // three parts leave the line hidden.
                String[] temps = calendarData.getCalendarYMD().split("-");
                //需要年，月，日
                if (temps.length > 2) {
                    int[] lunarCalendars = LunarCalendar.solarToLunar(
                            Integer.parseInt(temps[0]),
                            Integer.parseInt(temps[1]),
                            Integer.parseInt(temps[2]));
                    // Entry 0 of the result goes to getTGDZName, and the original year text
                    // follows in full-width brackets. The month and day names then come from
                    // entries 1 and 2.
                    viewHolder.chinese_time_festival_tv.setText(TianGanDizhiShengXiao.getTGDZName(lunarCalendars[0]) +
                            "（" + temps[0] + "）"
                            + DatepickerUtil.getLunarNameOfMonth(lunarCalendars[1]) +
                            DatepickerUtil.getLunarNameOfDay(lunarCalendars[2]));
                    viewHolder.chinese_time_festival_tv.setVisibility(View.VISIBLE);
                }
            }

        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.festival_tv)
        TextView calendarName;
        @Bind(R.id.time_festival_tv)
        TextView calendarTime;
        @Bind(R.id.chinese_time_festival_tv)
        TextView chinese_time_festival_tv;
        @Bind(R.id.icon_festival_iv)
        ImageView iconFestivalIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
