/*
 * Pairs a ContentData record with a text label. Both are plain fields and are null until set.
 */
package com.neusoft.lanxi.model;

public class BadHabitData extends Data {
    private ContentData healRecord;

    public ContentData getHealRecord() {
        return healRecord;
    }

    public void setHealRecord(ContentData healRecord) {
        this.healRecord = healRecord;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;
}
