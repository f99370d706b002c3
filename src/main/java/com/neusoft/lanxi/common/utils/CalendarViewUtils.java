package com.neusoft.lanxi.common.utils;

/**
 * 日历选择工具。资料页(BasicInformationActivity 等)只声明了此类型的字段，没有调用它的任何成员。
 */
public class CalendarViewUtils {
}
