/*
 * A CompoundButton drawn entirely in onDraw as a pill-shaped track with a round knob. Because it
 * is clickable, a tap goes through CompoundButton's click handling, which toggles the checked
 * state.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，画成圆角滑槽和圆形滑块（选中时滑块在右、滑槽为蓝色）
 */
public class MySwitch extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MySwitch(Context context) {
        this(context, null);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** The look comes from onDraw alone, so a new state is drawn again. */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 30 dp, which resolveSize gives up for an exact or smaller
        // parent spec.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? 0xFF3490CA : 0xFFCCCCCC);
        // A corner radius of half the height turns the track into a pill. The knob is inset 2 px:
        // at 100 x 60 px, r is 30 and the knob, of radius 28, sits at x 30 when off and 70 when
        // on.
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(isChecked() ? w - r : r, r, r - 2, paint);
    }
}
