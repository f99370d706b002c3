/*
 * An immutable pair of chart coordinates in data units, not pixels.
 */
package com.neusoft.lanxi.common.widget.fancychart.data;

/**
 * 折线上的一个点：x 为横轴位置（如日期），y 为数值
 */
public class Point {

    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
