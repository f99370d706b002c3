/*
 * Groups the monthly received and sent report totals, kept as Strings, with a row count and a list
 * of UserHelloInfoData records.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class UserHelloData extends Data {

    private String monthlyRecReportTotal;
    private String monthlySentReportTotal;
    /**
     * rowCount is stored separately from recordList; nothing here keeps it equal to
     * recordList.size(), e.g. rowCount can be 20 while the list holds 10.
     */
    private int rowCount;

    private List<UserHelloInfoData> recordList;

    public List<UserHelloInfoData> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<UserHelloInfoData> recordList) {
        this.recordList = recordList;
    }

    public String getMonthlySentReportTotal() {
        return monthlySentReportTotal;
    }

    public void setMonthlySentReportTotal(String monthlySentReportTotal) {
        this.monthlySentReportTotal = monthlySentReportTotal;
    }

    public String getMonthlyRecReportTotal() {
        return monthlyRecReportTotal;
    }

    public void setMonthlyRecReportTotal(String monthlyRecReportTotal) {
        this.monthlyRecReportTotal = monthlyRecReportTotal;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
