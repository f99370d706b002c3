package com.neusoft.lanxi.model;

/**
 * Holds only the name of one medication time slot. It stays null until set.
 */
public class LabelDrugTimeData extends Data {
    
    private String drugTime; // 用药时间段的名字

    public String getDrugTime() {
        return drugTime;
    }

    public void setDrugTime(String drugTime) {
        this.drugTime = drugTime;
    }

}
