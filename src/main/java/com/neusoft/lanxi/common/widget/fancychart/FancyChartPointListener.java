/*
 * Receives the Point that FancyChart finds nearest a tap, which is the same object held in the
 * ChartData.
 */
package com.neusoft.lanxi.common.widget.fancychart;

import com.neusoft.lanxi.common.widget.fancychart.data.Point;

/**
 * 点击折线上的点时的监听
 */
public interface FancyChartPointListener {
    /**
     * Called only when some point lies within 20dp of where the finger was lifted.
     */
    void onClick(Point p);
}
