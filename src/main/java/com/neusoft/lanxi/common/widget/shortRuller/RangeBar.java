/*
 * A horizontal range slider whose two thumbs hold values between minValue and maxValue, snapped to
 * tickCount evenly spaced ticks. xOf and valueAt convert between values and x positions inside the
 * padding, inset by a thumb radius at each end. onTouchEvent picks the nearer thumb on down,
 * converts moves with valueAt, and commits them through setThumbIndices, which validates the pair,
 * redraws and notifies the listener. onDraw paints the bar, the ticks, the segment between the
 * thumbs and a value label above each thumb.
 */
package com.neusoft.lanxi.common.widget.shortRuller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区间刻度尺：一条带刻度的横条上有左右两个滑块，拖动滑块选出一个区间。
 * 滑块的“index”即它所在刻度的值：minValue 加上从左数的格数（tickCount 格覆盖 minValue 到 maxValue）。
 * 滑块移到新的刻度或 setThumbIndices 时通知 OnRangeBarChangeListener。
 * mode 为1时滑块上的数字按十分之一显示（血糖），否则按原值显示（血压）。
 */
public class RangeBar extends View {

    private int minValue = 0;
    private int maxValue = 100;
    /**
     * 101 ticks over 0 to 100 give one tick per unit.
     */
    private int tickCount = 101;
    private int leftIndex;
    private int rightIndex = 100;
    private int mode;
    private int barColor = 0xFFCCCCCC;
    private int connectingLineColor = 0xFF3490CA;
    private int thumbColor = 0xFF3490CA;
    /**
     * 正在拖动的滑块：0无，1左，2右
     */
    private int dragging;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Pulls the thumbs up to the new minimum without notifying the listener.
        leftIndex = Math.max(leftIndex, minValue);
        rightIndex = Math.max(rightIndex, minValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        leftIndex = Math.min(leftIndex, maxValue);
        rightIndex = Math.min(rightIndex, maxValue);
        invalidate();
    }

    public void setTickCount(int tickCount) {
        // At least 2 ticks keeps the divisor in valueStep nonzero.
        this.tickCount = Math.max(2, tickCount);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    /**
     * 给滑块上色；控件本身的背景不变，以免盖住同色的刻度条
     */
    @Override
    public void setBackgroundColor(int color) {
        thumbColor = color;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置两个滑块的值，超出范围或左大于右时不变
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        // Rejects the whole pair rather than clamping it; equal values are allowed.
        if (leftThumbIndex < minValue || rightThumbIndex > maxValue || leftThumbIndex > rightThumbIndex) {
            return;
        }
        leftIndex = leftThumbIndex;
        rightIndex = rightThumbIndex;
        invalidate();
        if (listener != null) {
            listener.onIndexChangeListener(this, leftIndex, rightIndex);
        }
    }

    private float radius() {
        return 10 * density;
    }

    private float valueStep() {
        // Value per tick: a range of 40 to 200 with 17 ticks gives 10.
        return (maxValue - minValue) / (float) (tickCount - 1);
    }

    private float xOf(int value) {
        // Inset by a thumb radius so thumbs at the ends are drawn fully inside the view.
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        // The guard avoids dividing by zero when min equals max.
        return maxValue == minValue ? left : left + width * (value - minValue) / (maxValue - minValue);
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        // Touches beyond either end clamp to that end.
        float fraction = Math.max(0, Math.min(1, (x - left) / width));
        // Example: range 40 to 200, 17 ticks, fraction 0.33 gives tick round(5.28) = 5, and then
        // 40 + 50 = 90.
        int tick = Math.round(fraction * (tickCount - 1));
        return Math.min(maxValue, minValue + Math.round(tick * valueStep()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 拿起离手指较近的滑块
                dragging = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex)) ? 1 : 2;
                // When the thumbs overlap, the distance test always picks the left one, so the
                // side of the touch decides instead and the pair can be pulled apart either way.
                if (leftIndex == rightIndex) {
                    dragging = x < xOf(leftIndex) ? 1 : 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from stealing the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int value = valueAt(x);
                // A thumb cannot pass the other one, and the thumb not being dragged keeps its
                // value.
                int left = dragging == 1 ? Math.min(value, rightIndex) : leftIndex;
                int right = dragging == 2 ? Math.max(value, leftIndex) : rightIndex;
                // Commits only when a thumb lands on a new value, so the listener is not called
                // for moves within the same tick.
                if (dragging != 0 && (left != leftIndex || right != rightIndex)) {
                    setThumbIndices(left, right);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height defaults to 60dp where the spec allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Placing the bar at 60% of the height leaves room above it for the thumb labels.
        float cy = getHeight() * 0.6f;
        float r = radius();
        paint.setStrokeWidth(2 * density);
        paint.setColor(barColor);
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, paint);
        for (int i = 0; i < tickCount; i++) {
            float x = xOf(minValue + Math.round(i * valueStep()));
            // Every tenth tick, counting from the first, is drawn twice as tall.
            float h = (i % 10 == 0 ? 8 : 4) * density;
            canvas.drawLine(x, cy - h, x, cy, paint);
        }
        paint.setStrokeWidth(4 * density);
        paint.setColor(connectingLineColor);
        canvas.drawLine(xOf(leftIndex), cy, xOf(rightIndex), cy, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        int[] thumbs = {leftIndex, rightIndex};
        for (int value : thumbs) {
            paint.setColor(thumbColor);
            canvas.drawCircle(xOf(value), cy, r, paint);
            paint.setColor(0xFF333333);
            // Mode 1 shows tenths, so value 56 is labeled 5.6.
            canvas.drawText(mode == 1 ? String.valueOf(value / 10.0f) : String.valueOf(value), xOf(value), cy - r - 4 * density, paint);
        }
    }

    /**
     * 滑块变化的监听：两个参数为左右滑块的值
     */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
