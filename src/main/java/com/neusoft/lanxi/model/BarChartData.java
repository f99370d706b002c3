/*
 * Holds a date string and four int values: UpSBP, DownSBP, UpDBP and DownDBP. Unlike the
 * neighbouring models it does not extend Data. Its fields are public, so the getters and setters
 * are optional and can be bypassed.
 */
package com.neusoft.lanxi.model;

public class BarChartData {

    public String date;
    public int UpSBP;
    public int DownSBP;
    public int UpDBP;
    public int DownDBP;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getUpSBP() {
        return UpSBP;
    }

    public void setUpSBP(int upSBP) {
        UpSBP = upSBP;
    }

    public int getDownSBP() {
        return DownSBP;
    }

    public void setDownSBP(int downSBP) {
        DownSBP = downSBP;
    }

    public int getUpDBP() {
        return UpDBP;
    }

    public void setUpDBP(int upDBP) {
        UpDBP = upDBP;
    }

    public int getDownDBP() {
        return DownDBP;
    }

    public void setDownDBP(int downDBP) {
        DownDBP = downDBP;
    }
}
