/*
 * Carries one sleep record as plain fields with getters and setters and no logic of its own; every
 * value, including the start, end and test times and the BS score, is kept as a String or boolean
 * and left for callers to parse.
 */
package com.neusoft.lanxi.model;

/**
 * Inherits from Data; the fields below add sleep-specific values on top of whatever Data holds.
 */
public class SleeperData extends Data {
    //睡眠质量名称（很好，好，不好等）
    private String sleepName;
    //睡眠质量图标颜色
    private String sleepColor;
    //是否要显示BS值
    private boolean isShowBsVal;
    //结束时间
    private String s_end_time;
    //开始时间
    private String s_start_time;
    //变异性评分
    private String bsVal;
    //时间
    private String time;

    /**
     * Underscore names such as member_id and s_end_time carry through to their accessors verbatim
     * (getMember_id, getS_end_time), so the property names derived from those accessors keep the
     * underscores too.
     */
    private String member_id;
    private String device_id;
    private String sleep_test_time;
    /**
     * sleepTime sits next to sleep_test_time as a separate field; nothing here links or converts
     * between them, so each must be set on its own.
     */
    private String sleepTime;
    private String sleep_ua;

    public String getSleepName() {
        return sleepName;
    }

    public void setSleepName(String sleepName) {
        this.sleepName = sleepName;
    }

    public String getSleepColor() {
        return sleepColor;
    }

    public void setSleepColor(String sleepColor) {
        this.sleepColor = sleepColor;
    }

    /**
     * The flag defaults to false until setIsShowBsVal is called, so a newly created record does
     * not ask for the BS value to be shown.
     */
    public boolean isShowBsVal() {
        return isShowBsVal;
    }

    public void setIsShowBsVal(boolean isShowBsVal) {
        this.isShowBsVal = isShowBsVal;
    }

    public String getS_end_time() {
        return s_end_time;
    }

    public void setS_end_time(String s_end_time) {
        this.s_end_time = s_end_time;
    }

    public String getS_start_time() {
        return s_start_time;
    }

    public void setS_start_time(String s_start_time) {
        this.s_start_time = s_start_time;
    }

    public String getBsVal() {
        return bsVal;
    }

    public void setBsVal(String bsVal) {
        this.bsVal = bsVal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSleep_test_time() {
        return sleep_test_time;
    }

    public void setSleep_test_time(String sleep_test_time) {
        this.sleep_test_time = sleep_test_time;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getSleep_ua() {
        return sleep_ua;
    }

    public void setSleep_ua(String sleep_ua) {
        this.sleep_ua = sleep_ua;
    }
}
