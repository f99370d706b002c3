/*
 * Supplies the fixed title string for the ECG report image header.
 */
package com.meldafen.ecglib.utils;

/**
 * 心电报告图片的表头文字。
 */
public class ReportHeaderText {

    public static String getTitle() {
        return "心电图报告";
    }
}
