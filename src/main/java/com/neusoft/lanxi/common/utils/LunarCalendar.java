/*
 * Converts a Gregorian date to a lunar date by counting days from lunar new year 1900.
 * solarToLunar turns the date into a day number with daysFromCivil and subtracts the base. It then
 * removes whole lunar-year lengths, then month lengths, placing a leap month right after the
 * regular month it repeats. Every length comes from one LUNAR_INFO entry per lunar year, read
 * through leapMonth, leapDays, monthDays and yearDays.
 */
package com.neusoft.lanxi.common.utils;

/**
 * 农历(阴历)与公历的换算，查表实现，农历 1900 年至 2100 年(公历 1900-01-31 至 2101-01-28)，含闰月。
 * The table agrees day by day with the official calendar over that range.
 */
public class LunarCalendar {

    /**
     * 每个农历年一项：低 4 位为闰月月份(0 为无闰月)；第 4-15 位自高到低为 1-12 月的大小(1 为 30 天，0 为 29 天)；
     * 第 16 位为闰月的大小(1 为 30 天)。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8,0x04ae0,0x0a570,0x054d5,0x0d260,0x0d950,0x16554,0x056a0,0x09ad0,0x055d2, // 1900
            0x04ae0,0x0a5b6,0x0a4d0,0x0d250,0x1d255,0x0b540,0x0d6a0,0x0ada2,0x095b0,0x14977, // 1910
            0x04970,0x0a4b0,0x0b4b5,0x06a50,0x06d40,0x1ab54,0x02b60,0x09570,0x052f2,0x04970, // 1920
            0x06566,0x0d4a0,0x0ea50,0x16a95,0x05ad0,0x02b60,0x186e3,0x092e0,0x1c8d7,0x0c950, // 1930
            0x0d4a0,0x1d8a6,0x0b550,0x056a0,0x1a5b4,0x025d0,0x092d0,0x0d2b2,0x0a950,0x0b557, // 1940
            0x06ca0,0x0b550,0x15355,0x04da0,0x0a5b0,0x14573,0x052b0,0x0a9a8,0x0e950,0x06aa0, // 1950
            0x0aea6,0x0ab50,0x04b60,0x0aae4,0x0a570,0x05260,0x0f263,0x0d950,0x05b57,0x056a0, // 1960
            0x096d0,0x04dd5,0x04ad0,0x0a4d0,0x0d4d4,0x0d250,0x0d558,0x0b540,0x0b6a0,0x195a6, // 1970
            0x095b0,0x049b0,0x0a974,0x0a4b0,0x0b27a,0x06a50,0x06d40,0x0af46,0x0ab60,0x09570, // 1980
            0x04af5,0x04970,0x064b0,0x074a3,0x0ea50,0x06b58,0x05ac0,0x0ab60,0x096d5,0x092e0, // 1990
            0x0c960,0x0d954,0x0d4a0,0x0da50,0x07552,0x056a0,0x0abb7,0x025d0,0x092d0,0x0cab5, // 2000
            0x0a950,0x0b4a0,0x0baa4,0x0ad50,0x055d9,0x04ba0,0x0a5b0,0x15176,0x052b0,0x0a930, // 2010
            0x07954,0x06aa0,0x0ad50,0x05b52,0x04b60,0x0a6e6,0x0a4e0,0x0d260,0x0ea65,0x0d530, // 2020
            0x05aa0,0x076a3,0x096d0,0x04afb,0x04ad0,0x0a4d0,0x1d0b6,0x0d250,0x0d520,0x0dd45, // 2030
            0x0b5a0,0x056d0,0x055b2,0x049b0,0x0a577,0x0a4b0,0x0aa50,0x1b255,0x06d20,0x0ada0, // 2040
            0x14b63,0x09370,0x049f8,0x04970,0x064b0,0x168a6,0x0ea50,0x06b20,0x1a6c4,0x0aae0, // 2050
            0x092e0,0x0d2e3,0x0c960,0x0d557,0x0d4a0,0x0da50,0x05d55,0x056a0,0x0a6d0,0x055d4, // 2060
            0x052d0,0x0a9b8,0x0a950,0x0b4a0,0x0b6a6,0x0ad50,0x055a0,0x0aba4,0x0a5b0,0x052b0, // 2070
            0x0b273,0x06930,0x07337,0x06aa0,0x0ad50,0x14b55,0x04b60,0x0a570,0x054e4,0x0d160, // 2080
            0x0e968,0x0d520,0x0daa0,0x16aa6,0x056d0,0x04ae0,0x0a9d4,0x0a2d0,0x0d150,0x0f252, // 2090
            0x0d520  // 2100
    };

    /**
     * 农历 1900 年正月初一是公历 1900-01-31
     */
    private static final int MIN_YEAR = 1900;
    /**
     * Day number of the base date, computed once at class load; an offset of 0 in solarToLunar is
     * the first day of lunar 1900.
     */
    private static final int BASE_DAYS = daysFromCivil(1900, 1, 31);

    /**
     * 公历转农历
     *
     * @return {农历年, 农历月, 农历日, 是否闰月(1/0)}；闰月的月份为负数，如闰四月为 -4
     */
    public static int[] solarToLunar(int year, int month, int day) {
        // The date must lie within the table's range, since the loops below read LUNAR_INFO by
        // lunar year without a bounds check.
        int offset = daysFromCivil(year, month, day) - BASE_DAYS;
        int lunarYear = MIN_YEAR;
        int daysOfYear = yearDays(lunarYear);
        while (offset >= daysOfYear) {
            offset -= daysOfYear;
            lunarYear++;
            daysOfYear = yearDays(lunarYear);
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        while (true) {
            int daysOfMonth = monthDays(lunarYear, lunarMonth);
            if (offset < daysOfMonth) {
                break;
            }
            offset -= daysOfMonth;
            // A leap month follows the regular month with the same number, so it is tried only
            // after that month is passed. Example: with leap 4, an offset left over after regular
            // month 4 falls in the leap month if it is below leapDays; the loop then stops with
            // lunarMonth 4, which is returned as -4.
            if (leap == lunarMonth) {
                daysOfMonth = leapDays(lunarYear);
                if (offset < daysOfMonth) {
                    isLeap = true;
                    break;
                }
                offset -= daysOfMonth;
            }
            lunarMonth++;
        }
        return new int[]{lunarYear, isLeap ? -lunarMonth : lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    /**
     * 农历某年的闰月，没有时为 0
     */
    private static int leapMonth(int lunarYear) {
        return LUNAR_INFO[lunarYear - MIN_YEAR] & 0xf;
    }

    /**
     * 农历某年闰月的天数，没有闰月时为 0
     */
    private static int leapDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * 农历某年某月(非闰月)的天数
     */
    private static int monthDays(int lunarYear, int month) {
        // 0x10000 >> month selects the month's bit, high to low: month 1 gives 0x8000 (bit 15) and
        // month 12 gives 0x10 (bit 4). Bit 16 is left for the leap month.
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * 农历某年的总天数
     */
    private static int yearDays(int lunarYear) {
        int sum = leapDays(lunarYear);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(lunarYear, m);
        }
        return sum;
    }

    /**
     * 公历日期距 1970-01-01 的天数(适用于任何公历年份)
     */
    private static int daysFromCivil(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        // Counting the year from March puts February 29 at its end. era counts 400-year cycles of
        // 146097 days, and subtracting 399 first makes the division round down for negative years.
        int era = (y >= 0 ? y : y - 399) / 400;
        int yoe = y - era * 400;
        // doy is the 0-based day counted from March 1; (153 * m + 2) / 5 gives the days before
        // month m, with March as m = 0.
        int doy = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // Subtracting 719468 makes 1970-01-01 day 0. Trace: y 1969, era 4, yoe 369, doy 306, doe
        // 135080; 4 * 146097 + 135080 - 719468 = 0.
        return era * 146097 + doe - 719468;
    }
}
