/*
 * A ring chart. setData5 or setData8 stores the counts and requests a redraw, and onDraw splits
 * 360 degrees among them in order, coloring each piece by its index.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 彩色环形图：每个计数占圆环的一段，段长与计数成正比（血压五个时段、血糖八个时段）；全为0时画灰色圆环
 */
public class ColorfulRingChartView extends View {

    private static final int[] COLORS = {0xFF48C9EF, 0xFFF9AE88, 0xFF81B9E9, 0xFFF1A749, 0xFF9C8FE0,
            0xFF6FD3A0, 0xFFED6D6D, 0xFFB3B3B3};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts empty, so a view drawn before any setData shows the gray ring.
     */
    private int[] data = new int[0];

    public ColorfulRingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData5(int a, int b, int c, int d, int e) {
        setData(new int[]{a, b, c, d, e});
    }

    public void setData8(int a, int b, int c, int d, int e, int f, int g, int h) {
        setData(new int[]{a, b, c, d, e, f, g, h});
    }

    private void setData(int[] data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8;
        paint.setStrokeWidth(stroke);
        // The ring fits the largest centered square and is inset by half the stroke, so the stroke
        // stays inside that square. At 200 x 200 the stroke is 25 and the oval spans 12.5 to
        // 187.5.
        oval.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        int total = 0;
        for (int v : data) {
            total += v;
        }
        if (total <= 0) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // Arcs start at the top (-90 degrees) and run clockwise: counts {1, 1, 2} give sweeps of
        // 90, 90 and 180. Colors repeat after the eighth count.
        float start = -90;
        for (int i = 0; i < data.length; i++) {
            float sweep = 360f * data[i] / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
