/*
 * Formats millisecond timestamps for display and accepts blank or non-numeric input.
 */
package com.neusoft.lanxi.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间的显示处理。
 */
public class DealDate {

    /**
     * 毫秒时间戳(字符串)显示为 "yyyy-MM-dd HH:mm"；空值为空串，不是数字的文字原样返回
     */
    public static String getDateTime(String millis) {
        if (StringUtils.isBlank(millis)) {
            return "";
        }
        try {
            // Spaces around the number are trimmed before parsing, so " 0 " formats as the epoch
            // in local time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
