/*
 * Keeps one selected date in a LunarFieldsCalendar and shows it on three WheelViews. Any wheel
 * change runs onWheelSettled, which rebuilds the date from the wheel positions. It then calls
 * refresh to refill all wheels from that date, so the wheels follow the stored date. In lunar mode
 * the month list comes from lunarMonths, which walks day by day through
 * LunarCalendar.solarToLunar, and refresh keeps that list in a field for the next wheel change.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.DatepickerUtil;
import com.neusoft.lanxi.common.utils.LunarCalendar;
import com.neusoft.lanxi.common.widget.wheel.StringWheelAdapter;
import com.neusoft.lanxi.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 公历/农历日期选择：年、月、日三个滚轮。公历模式显示公历年月日；农历模式显示农历年、农历月（含闰月）和农历日，
 * 选定后换算回公历。任一滚轮停下即更新所选日期（公历1901至2099年），getCalendarData 取出：
 * 它的 Calendar 按公历字段取值，另可用 801、802、803 取农历年、月（闰月为负）、日。
 */
public class GregorianLunarCalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final LunarFieldsCalendar calendar = new LunarFieldsCalendar();
    private boolean gregorian = true;
    /**
     * 农历模式下所示农历年的各月：{月（闰月为负）, 天数, 初一的公历年, 月(0起), 日}
     */
    private List<int[]> lunarMonths;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // One listener serves all three wheels, because a change to any of them recomputes the
        // whole date.
        WheelView.OnWheelChangedListener listener = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelSettled();
            }
        };
        yearWheel = addWheel(listener);
        monthWheel = addWheel(listener);
        dayWheel = addWheel(listener);
        refresh();
    }

    private WheelView addWheel(WheelView.OnWheelChangedListener listener) {
        WheelView wheel = new WheelView(getContext());
        wheel.setOnWheelChangedListener(listener);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 以日期c和模式（true为公历）开始
     */
    public void initConfigs(Calendar c, boolean isGregorian) {
        calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        gregorian = isGregorian;
        refresh();
    }

    /**
     * 切换公历（true）/农历显示，所选日期不变
     */
    public void setGregorian(boolean isGregorian) {
        gregorian = isGregorian;
        refresh();
    }

    public CalendarData getCalendarData() {
        // A copy is handed out so callers cannot move the view's date; as a clone it is still a
        // LunarFieldsCalendar, so fields 801-803 work on it.
        return new CalendarData((Calendar) calendar.clone());
    }

    private String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * 按所选日期和模式重填三个滚轮
     */
    private void refresh() {
        // The Gregorian year is clamped to 1901..2099 and written back before the lists are built.
        int year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, calendar.get(Calendar.YEAR)));
        calendar.set(Calendar.YEAR, year);
        List<String> years = new ArrayList<String>();
        List<String> months = new ArrayList<String>();
        List<String> days = new ArrayList<String>();
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(y + getString(R.string.pickerview_year));
        }
        int monthIndex;
        int dayIndex;
        if (gregorian) {
            for (int m = 1; m <= 12; m++) {
                months.add(m + getString(R.string.pickerview_month));
            }
            // The day count follows the real month length, e.g. 29 for February 2024. The month
            // index equals Calendar.MONTH because the list starts at month 1.
            for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                days.add(d + getString(R.string.pickerview_day));
            }
            monthIndex = calendar.get(Calendar.MONTH);
            dayIndex = calendar.get(Calendar.DATE) - 1;
        } else {
            // In this mode the year wheel shows the lunar year. A date early in 1901 that is still
            // in lunar 1900 is moved to the first day of lunar 1901, so its year exists on the
            // wheel.
            year = Math.max(MIN_YEAR, calendar.get(LunarFieldsCalendar.CHINESE_YEAR));
            lunarMonths = lunarMonths(year);
            if (calendar.get(LunarFieldsCalendar.CHINESE_YEAR) < MIN_YEAR) {
                calendar.set(lunarMonths.get(0)[2], lunarMonths.get(0)[3], lunarMonths.get(0)[4]);
            }
            monthIndex = 0;
            for (int i = 0; i < lunarMonths.size(); i++) {
                months.add(DatepickerUtil.getLunarNameOfMonth(lunarMonths.get(i)[0]));
                // Matching on the signed month keeps a leap month apart from its regular month;
                // with no match, the first month stays selected.
                if (lunarMonths.get(i)[0] == calendar.get(LunarFieldsCalendar.CHINESE_MONTH)) {
                    monthIndex = i;
                }
            }
            for (int d = 1; d <= lunarMonths.get(monthIndex)[1]; d++) {
                days.add(DatepickerUtil.getLunarNameOfDay(d));
            }
            dayIndex = calendar.get(LunarFieldsCalendar.CHINESE_DATE) - 1;
        }
        setWheel(yearWheel, years, year - MIN_YEAR);
        setWheel(monthWheel, months, monthIndex);
        setWheel(dayWheel, days, dayIndex);
    }

    private static void setWheel(WheelView wheel, List<String> items, int index) {
        wheel.setAdapter(new StringWheelAdapter(items));
        wheel.setCurrentItem(index);
    }

    /**
     * 某个滚轮停下：按三个滚轮的值算出新的日期，日超出所选月时取月末
     */
    private void onWheelSettled() {
        int year = MIN_YEAR + yearWheel.getCurrentItem();
        if (gregorian) {
            Calendar first = new GregorianCalendar(year, monthWheel.getCurrentItem(), 1);
            // A day wheel past the month's end is cut back to the last day: day 31 with April
            // picked gives April 30.
            int day = Math.min(dayWheel.getCurrentItem() + 1, first.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(year, monthWheel.getCurrentItem(), day);
        } else {
            // The month wheel index refers to the list shown before this change. Its signed month
            // is therefore read from the old list and then looked up in the newly chosen year,
            // which the year wheel gives as a lunar year.
            int shownMonth = lunarMonths.get(monthWheel.getCurrentItem())[0];
            List<int[]> months = lunarMonths(year);
            int index = -1;
            for (int i = 0; i < months.size(); i++) {
                // An exact signed match wins even if it comes later; the plain month number is
                // only a first fallback. So a leap month -4 picked in a year without one lands on
                // month 4.
                if (months.get(i)[0] == shownMonth || (index < 0 && months.get(i)[0] == Math.abs(shownMonth))) {
                    index = i;
                }
            }
            int[] month = months.get(Math.max(0, index));
            Calendar c = new GregorianCalendar(month[2], month[3], month[4]);
            // The Gregorian date is the month's first day plus day - 1, with the day capped at the
            // month length, so day 30 in a 29-day month gives its last day.
            c.add(Calendar.DATE, Math.min(dayWheel.getCurrentItem() + 1, month[1]) - 1);
            calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
        refresh();
    }

    private static int[] lunar(Calendar c) {
        return LunarCalendar.solarToLunar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    /**
     * 农历某年的各月，从正月初一（公历1月21日到2月20日之间）逐月往后数
     */
    private static List<int[]> lunarMonths(int lunarYear) {
        Calendar c = new GregorianCalendar(lunarYear, Calendar.JANUARY, 21);
        int[] l = lunar(c);
        // The walk starts on January 21 and stops at the first day whose lunar date is (lunarYear,
        // 1, 1); a start after that day would miss it and run on into later years.
        while (l[0] != lunarYear || l[1] != 1 || l[2] != 1) {
            c.add(Calendar.DATE, 1);
            l = lunar(c);
        }
        List<int[]> months = new ArrayList<int[]>();
        // Stops once the next month belongs to the following lunar year. The list therefore holds
        // 12 or 13 entries, a leap month included with its negative number.
        while (l[0] == lunarYear) {
            Calendar day30 = (Calendar) c.clone();
            day30.add(Calendar.DATE, 29);
            // The date 29 days after day 1 is day 30 only in a 30-day month; otherwise it is
            // already day 1 of the next month, so the length is 29.
            int days = lunar(day30)[2] == 30 ? 30 : 29;
            months.add(new int[]{l[1], days, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)});
            c.add(Calendar.DATE, days);
            l = lunar(c);
        }
        return months;
    }

    /**
     * 选中的日期
     */
    public static class CalendarData {

        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    /**
     * 公历日历，另以字段801、802、803给出该日的农历年、月（闰月为负）、日
     */
    private static class LunarFieldsCalendar extends GregorianCalendar {

        static final int CHINESE_YEAR = 801;
        static final int CHINESE_MONTH = 802;
        static final int CHINESE_DATE = 803;

        @Override
        public int get(int field) {
            if (field >= CHINESE_YEAR && field <= CHINESE_DATE) {
                // Fields 801-803 lie outside the Calendar fields, so they are answered here and
                // never reach super.get. Each call recomputes the lunar date from the current
                // Gregorian fields.
                return lunar(this)[field - CHINESE_YEAR];
            }
            return super.get(field);
        }
    }
}
