/*
 * A row of dots sized from density-scaled constants. setCount changes the dot count and triggers a
 * new layout, while setSeletion only repaints to move the highlight.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示器：一排圆点，当前页的圆点高亮
 */
public class FlowIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private final float radius;
    private final float space;

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 4 dp radius and an 8 dp gap, converted to pixels once in the constructor.
        radius = 4 * density;
        space = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        this.selection = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count diameters plus count - 1 gaps plus padding. At density 2 with 3 dots: 3 *
        // 16 + 2 * 16 = 80 px. resolveSize lets the parent's spec limit or override this.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * space;
        // The row is centered in the full width, with padding ignored; a selection outside
        // 0..count-1 leaves every dot gray.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF3490CA : 0xFFCCCCCC);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + space;
        }
    }
}
