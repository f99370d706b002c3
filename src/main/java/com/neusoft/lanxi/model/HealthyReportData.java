/*
 * Describes one report with seven String fields for device type, date, year, month and type codes,
 * none of which are parsed or validated. The underscore names device_type and report_type carry
 * through to getDevice_type and getReport_type, so under JavaBean naming those properties keep the
 * underscore.
 */
package com.neusoft.lanxi.model;

/**
 * 每日或月报告的基本信息
 */
public class HealthyReportData extends Data {

    /**
     * 设备类型
     */
    private String device_type;
    /**
     * 测量日期
     */
    private String hdate;
    /**
     * 报告月
     */
    private String month;
    /**
     * 测量类型
     */
    private String mtype;
    /**
     * 报告分析类型
     */
    private String report_type;
    /**
     * 报告类型
     */
    private String rtype;
    /**
     * 报告年
     */
    private String year;

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getHdate() {
        return hdate;
    }

    public void setHdate(String hdate) {
        this.hdate = hdate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * Stored separately from rtype; setting one never changes the other.
     */
    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
