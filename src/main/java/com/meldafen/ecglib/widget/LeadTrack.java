/*
 * Holds the display state of one lead as plain getters and setters. The wave point is one final
 * PointF handed out by reference, so callers change it in place and never replace it. The bounds
 * object can be swapped whole through setBounds.
 */
package com.meldafen.ecglib.widget;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * ECGDynamicView 中一个导联的滚动显示窗：显示区域、当前绘制点、波形起始 X、导联名称和各项显示开关。
 * index 为 -1 表示该导联未启用，不参与裁剪和绘制。
 */
public class LeadTrack {
    /**
     * -1 is the disabled marker that disable() restores; any other value is stored without checks.
     */
    private int index = -1;
    private String label = "";
    private RectF bounds = new RectF();
    /** 上次绘制到的位置，x 小于 0 时下次从区域起点重新开始 */
    private final PointF wavePoint = new PointF(-1, -1);
    private float startX;
    private boolean waveVisible;
    private boolean labelVisible;
    private boolean calibrationVisible;

    /**
     * 关闭该导联：不再绘制波形、名称和定标脉冲。
     */
    public void disable() {
        // All three visibility flags are cleared along with the index, so a later setIndex does
        // not bring back the wave, label or calibration pulse on its own.
        index = -1;
        waveVisible = false;
        labelVisible = false;
        calibrationVisible = false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF bounds) {
        // Keeps the caller's RectF object itself, so later edits to that object move this lead's
        // area.
        this.bounds = bounds;
    }

    public PointF getWavePoint() {
        return wavePoint;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public boolean isWaveVisible() {
        return waveVisible;
    }

    public void setWaveVisible(boolean waveVisible) {
        this.waveVisible = waveVisible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public boolean isCalibrationVisible() {
        return calibrationVisible;
    }

    public void setCalibrationVisible(boolean calibrationVisible) {
        this.calibrationVisible = calibrationVisible;
    }
}
