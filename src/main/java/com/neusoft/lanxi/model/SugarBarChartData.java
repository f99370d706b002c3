/*
 * Holds one bar of a chart: a date label and two float values, exposed both as public fields and
 * through accessors.
 */
package com.neusoft.lanxi.model;

public class SugarBarChartData {


    public String date;

    public float UpSugar;

    public float DownSugar;

    public String getDate() {
        return date;
    }

    /**
     * Returns the date it stores, e.g. setDate("05-01") returns "05-01".
     */
    public String setDate(String date) {
        this.date = date;
        return date;
    }

    public float getUpSugar() {
        return UpSugar;
    }

    public void setUpSugar(float upSugar) {
        UpSugar = upSugar;
    }

    public float getDownSugar() {
        return DownSugar;
    }

    public void setDownSugar(float downSugar) {
        DownSugar = downSugar;
    }

}
