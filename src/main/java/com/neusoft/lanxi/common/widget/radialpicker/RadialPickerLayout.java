/*
 * Draws a 12-hour dial with a shaded allowed range and a one-hour highlighted wedge centered on
 * the current value, and lets the user drag that value when editable. initialize sets the range,
 * color and value. A touch becomes an angle, then clock hours, and clamp snaps it to half hours
 * inside the range before the view redraws and the listener hears of the change. Ranges may wrap
 * past 12; clamp and onDraw handle this with the same modulo-12 span.
 */
package com.neusoft.lanxi.common.widget.radialpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 用餐时间表盘：12小时的钟面上以主题色标出可选时段（startTime 到 endTime，可跨过12点），
 * 指针指向一小时时间窗的中点。可编辑时拖动指针，值按半小时对齐、限制在时段内（窗口不出时段），
 * 值变化和松手时通知 OnValueSelectedListener，值为钟面上的小时数（0到12，如 7.5 即 7:30）。
 */
public class RadialPickerLayout extends FrameLayout {

    private float value;
    private int startTime;
    /**
     * With startTime 0 and endTime 12 the span works out to 0, which both clamp and onDraw read as
     * the whole dial.
     */
    private int endTime = 12;
    private int color = 0xFF3490CA;
    private boolean editable;
    private boolean autoAdvance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnValueSelectedListener listener;

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * @param initTime    指针的初始值（钟面小时数）
     * @param startTime   可选时段的起点（钟面整点）
     * @param endTime     可选时段的终点
     * @param color       主题色
     * @param editable    能否拖动指针
     * @param autoAdvance 原样传给监听
     */
    public void initialize(Context context, float initTime, int startTime, int endTime, int color,
                           boolean editable, boolean autoAdvance) {
        this.value = initTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.editable = editable;
        this.autoAdvance = autoAdvance;
        invalidate();
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 把触点的钟面小时数对齐到半小时，再限制到时段内
     */
    private float clamp(float hours) {
        // Rounds to the nearest half hour, so 4.3 becomes 4.5.
        float h = Math.round(hours * 2) / 2f;
        // The double modulo keeps the length positive when the range wraps: start 11 and end 2
        // give ((-9 % 12) + 12) % 12 = 3 hours.
        float span = ((endTime - startTime) % 12 + 12) % 12;
        if (span == 0) {
            span = 12;
        }
        // Clockwise distance from the start: with start 11, 4.5 gives 5.5, which lies past the
        // 3-hour span.
        float d = ((h - startTime) % 12 + 12) % 12;
        if (d > span) {
            // 落在时段外：归到较近的一端
            d = (d - span) < (12 - d) ? span : 0;
        }
        // Keeps the one-hour window inside the range, with the center at least half an hour from
        // each end. In the example, 3 becomes 2.5, and the result is 11 + 2.5 - 12 = 1.5.
        d = Math.max(0.5f, Math.min(span - 0.5f, d));
        float v = startTime + d;
        // Maps results past 12 back onto the dial; exactly 12 is kept as 12.
        return v > 12 ? v - 12 : v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            // Leaves the touch unconsumed when the dial is read-only.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over once a drag starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // atan2 of (dx, -dy) measures clockwise from 12 o'clock, so a touch straight right of
            // center gives 90 degrees, which is 3 hours after dividing by 30.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            float v = clamp((float) ((angle + 360) % 360) / 30f);
            boolean changed = v != value;
            value = v;
            invalidate();
            // ACTION_UP reports even without a change, so the listener also learns when the drag
            // ends.
            if (listener != null && (changed || action == MotionEvent.ACTION_UP)) {
                listener.onValueSelected(0, value, autoAdvance);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF2F2F2);
        canvas.drawCircle(cx, cy, r, paint);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Same span as in clamp; 0 means a full circle.
        float span = ((endTime - startTime) % 12 + 12) % 12;
        // Theme color at about a quarter of full opacity marks the allowed range.
        paint.setColor((color & 0x00FFFFFF) | 0x40000000);
        // Canvas angles start at 3 o'clock, so subtracting 90 puts hour 0 at the top; each hour is
        // 30 degrees.
        canvas.drawArc(oval, startTime * 30 - 90, (span == 0 ? 12 : span) * 30, true, paint);
        paint.setColor(color);
        // The wedge runs from value - 0.5 to value + 0.5 hours.
        canvas.drawArc(oval, (value - 0.5f) * 30 - 90, 30, true, paint);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        for (int i = 1; i <= 12; i++) {
            double a = Math.toRadians(i * 30);
            // Subtracting half of descent plus ascent centers each numeral vertically on its point
            // at 80% of the radius.
            canvas.drawText(String.valueOf(i), cx + (float) Math.sin(a) * r * 0.8f,
                    cy - (float) Math.cos(a) * r * 0.8f - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // The hand reaches 65% of the radius, inside the numerals.
        double a = Math.toRadians(value * 30);
        float hx = cx + (float) Math.sin(a) * r * 0.65f;
        float hy = cy - (float) Math.cos(a) * r * 0.65f;
        paint.setColor(color);
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(cx, cy, hx, hy, paint);
        canvas.drawCircle(hx, hy, 6 * density, paint);
        canvas.drawCircle(cx, cy, 4 * density, paint);
    }

    /**
     * 指针选值监听：pickerIndex 恒为0（只有小时），newValue 为钟面小时数
     */
    public interface OnValueSelectedListener {
        void onValueSelected(int pickerIndex, float newValue, boolean autoAdvance);
    }
}
