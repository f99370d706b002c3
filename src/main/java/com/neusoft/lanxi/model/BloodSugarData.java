/*
 * Holds one blood sugar reading: the value, its contrast mark and colour, the test and record
 * times, member and device ids, and a flag for showing the value. All fields are private with
 * plain accessors.
 */
package com.neusoft.lanxi.model;

/**
 * 血糖
 */
public class BloodSugarData extends Data {

    //bs_contrast_mark与bs_contrast_color同一内容  一个表示的文字 一个用来判断用什么图片
    // bs_contrast_color  bs_contrast_mark  * 0低   1正常  *2偏高

    /**
     * 是否显示血糖值
     */
    private boolean  isShowBsVal;

    /**
     * Both contrast fields are strings, so matching them against the 0, 1 and 2 codes is a text
     * comparison, for example "1".equals(getBs_contrast_color()).
     */
    private String bs_contrast_mark;
    private String bs_contrast_color;
    /**
     * bsVal is kept as text, so any numeric use needs the caller to parse it, and parsing fails on
     * non-numeric content.
     */
    private String bsVal;
    private String time;
    private String member_id;
    private String device_id;
    private String bs_test_time;


    /**
     * Returns false until setIsShowBsVal(true) is called.
     */
    public boolean isShowBsVal() {
        return isShowBsVal;
    }

    public void setIsShowBsVal(boolean isShowBsVal) {
        this.isShowBsVal = isShowBsVal;
    }

    public String getBs_contrast_mark() {
        return bs_contrast_mark;
    }

    public void setBs_contrast_mark(String bs_contrast_mark) {
        this.bs_contrast_mark = bs_contrast_mark;
    }

    public String getBs_contrast_color() {
        return bs_contrast_color;
    }

    public void setBs_contrast_color(String bs_contrast_color) {
        this.bs_contrast_color = bs_contrast_color;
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

    public String getBs_test_time() {
        return bs_test_time;
    }

    public void setBs_test_time(String bs_test_time) {
        this.bs_test_time = bs_test_time;
    }
}
