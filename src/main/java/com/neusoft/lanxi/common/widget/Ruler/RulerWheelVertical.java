/*
 * Vertical RulerView that passes its start, finish and value-change hooks to one optional
 * listener. Without a listener it still scrolls but reports nothing.
 */
package com.neusoft.lanxi.common.widget.Ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖直刻度尺（身高）：上下拖动选值，指针所对的项变化时通知 OnWheelScrollListener
 */
public class RulerWheelVertical extends RulerView {

    /**
     * May be null, so every hook checks it before calling.
     */
    private OnWheelScrollListener<String> listener;

    public RulerWheelVertical(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    /**
     * Replaces any earlier listener. Passing null silences the callbacks.
     */
    public void setScrollingListener(OnWheelScrollListener<String> listener) {
        this.listener = listener;
    }

    @Override
    void onStarted() {
        if (listener != null) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    void onFinished() {
        if (listener != null) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    void onChanged(String oldValue, String newValue) {
        if (listener != null) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * The callbacks receive this ruler itself, so one listener can tell several rulers apart.
     */
    public interface OnWheelScrollListener<T> {
        void onScrollingStarted(RulerWheelVertical wheel);

        void onScrollingFinished(RulerWheelVertical wheel);

        void onChanged(RulerWheelVertical wheel, T oldValue, T newValue);
    }
}
