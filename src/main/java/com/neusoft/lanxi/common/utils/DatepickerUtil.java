package com.neusoft.lanxi.common.utils;

/**
 * 农历月、日的中文名称。
 */
public class DatepickerUtil {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 农历月名，如 1 为 "正月"、12 为 "腊月"；闰月以负数表示，如 -4 为 "闰四月"
     */
    public static String getLunarNameOfMonth(int month) {
        String name = MONTH_NAMES[Math.abs(month) - 1] + "月";
        return month < 0 ? "闰" + name : name;
    }

    /**
     * 农历日名，如 1 为 "初一"、10 为 "初十"、20 为 "二十"、21 为 "廿一"、30 为 "三十"
     */
    public static String getLunarNameOfDay(int day) {
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[(day - 1) / 10] + DAY_UNITS[day % 10];
    }
}
