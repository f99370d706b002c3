/*
 * Horizontal RulerView that passes its start, finish and value-change hooks to one optional
 * listener. Without a listener it still scrolls but reports nothing.
 */
package com.neusoft.lanxi.common.widget.Ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向刻度尺（体重）：左右拖动选值，指针所对的项变化时通知 OnWheelScrollListener
 */
public class RulerWheel extends RulerView {

    /**
     * May be null, so every hook checks it before calling.
     */
    private OnWheelScrollListener<String> listener;

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs, false);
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
        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);

        void onChanged(RulerWheel wheel, T oldValue, T newValue);
    }
}
