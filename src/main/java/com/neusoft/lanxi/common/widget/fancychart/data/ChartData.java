/*
 * Holds one chart line's colour, its points in the order they were added, and its x-axis labels
 * sorted by x.
 */
package com.neusoft.lanxi.common.widget.fancychart.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * FancyChart 的一条折线：颜色、点和横轴各位置的标签
 */
public class ChartData {

    private final int color;
    private final List<Point> points = new ArrayList<Point>();
    /**
     * A TreeMap keeps the labels in ascending x order, and a repeated x replaces the earlier
     * label.
     */
    private final Map<Integer, String> xValues = new TreeMap<Integer, String>();

    /**
     * @param color 颜色，如 "#F9AE88"
     */
    public ChartData(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read.
        this.color = Color.parseColor(color);
    }

    public void addPoint(int x, int y) {
        points.add(new Point(x, y));
    }

    public void addXValue(int x, String label) {
        xValues.put(x, label);
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns the stored list itself, so points added later show up at the chart's next redraw.
     */
    public List<Point> getPoints() {
        return points;
    }

    public Map<Integer, String> getXValues() {
        return xValues;
    }
}
