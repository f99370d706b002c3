/*
 * Builds a sexagenary year name from two cyclic indexes; the branch index also picks the zodiac
 * animal, so DI_ZHI and SHENG_XIAO must stay in the same order.
 */
package com.neusoft.lanxi.common.utils;

/**
 * 农历年的干支与生肖，如 1984 为 "甲子鼠年"、2024 为 "甲辰龙年"。
 */
public class TianGanDizhiShengXiao {

    private static final String[] TIAN_GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] DI_ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] SHENG_XIAO = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * 农历年的干支生肖名("甲子鼠年")；公元4年为甲子年
     */
    public static String getTGDZName(int lunarYear) {
        // Adding 10 or 12 before the second modulo keeps the index non-negative for years below 4:
        // year 1 gives gan 7 and zhi 9.
        int gan = ((lunarYear - 4) % 10 + 10) % 10;
        int zhi = ((lunarYear - 4) % 12 + 12) % 12;
        return TIAN_GAN[gan] + DI_ZHI[zhi] + SHENG_XIAO[zhi] + "年";
    }
}
