/*
 * Plain holder for one range in a sequence: pointer start, start and end times, a period tag, a
 * theme color and a drag flag, each set independently with no checks between them.
 */
package com.neusoft.lanxi.model;

/**
 * 序列对象
 */
public class ClockRangeData {

    /**
     * A float, while startTime and endTime are ints, so only this field can keep fractions.
     */
    private float initTime; //指针起始时间
    private int startTime; //服药开始时间
    private int endTime; //服药结束时间

    /**
     * The constants below give 0, 1 and 2, but the setter accepts any int; a new instance reads 0,
     * which is the MORNING value.
     */
    private int mornNoonNight; //早中晚标识
    //早
    public static final int MORNING=0;
    //中
    public static final int NOON=1;
    //晚
    public static final int NIGHT=2;


    private int themeColor; //主题色

    private boolean editable; //是否允许拖拽

    public float getInitTime() {
        return initTime;
    }

    public void setInitTime(float initTime) {
        this.initTime = initTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getMornNoonNight() {
        return mornNoonNight;
    }

    public void setMornNoonNight(int mornNoonNight) {
        this.mornNoonNight = mornNoonNight;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
