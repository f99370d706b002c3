/*
 * One entry for an hour or minute wheel; its display text is formatted once, in the constructor.
 */
package com.neusoft.lanxi.common.widget.wheel;

/**
 * 时间滚轮的一项：小时项（第二个参数为-1时表示“现在”）或分钟项，listItem为显示的文字
 */
public class DateObject {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String listItem;

    /**
     * @param hour       小时（分钟项传-1）
     * @param minute     分钟；小时项中为行号，-1即“现在”这一行
     * @param isHourType true为小时项，false为分钟项
     */
    public DateObject(int hour, int minute, boolean isHourType) {
        this.hour = hour;
        this.minute = minute;
        if (isHourType) {
            // Example: hour 7 gives "07点", while minute -1 gives "现在" whatever the hour.
            listItem = minute == -1 ? "现在" : String.format("%02d点", hour);
        } else {
            // Minute 5 gives "05分"; the hour argument does not affect the text.
            listItem = String.format("%02d分", minute);
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getListItem() {
        return listItem;
    }
}
