/*
 * Holds the report list as a List of HealthyReportData under initBeanList, which is null rather
 * than empty until set.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * 每日和月报告表类
 */
public class HealthyReportListData extends Data {
    /**
     * 每日和月报告数组列表
     */
    private List<HealthyReportData> initBeanList;

    public List<HealthyReportData> getInitBeanList() {
        return initBeanList;
    }

    public void setInitBeanList(List<HealthyReportData> initBeanList) {
        this.initBeanList = initBeanList;
    }

}
