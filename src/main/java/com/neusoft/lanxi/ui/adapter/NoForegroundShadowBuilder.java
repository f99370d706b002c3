/*
 * Draws the drag shadow from the item's own rendering, sized to the view and anchored where the
 * finger pressed, so the item stays put under the finger when the drag begins.
 */
package com.neusoft.lanxi.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 拖动阴影：画出该项但不画前景(按下时的点击效果)，触点为手指在该项中的位置。
 */
public class NoForegroundShadowBuilder extends View.DragShadowBuilder {

    private final Point mTouchPoint;

    public NoForegroundShadowBuilder(View view, Point touchPoint) {
        super(view);
        mTouchPoint = touchPoint;
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        View view = getView();
        // Each size is at least 1, because startDrag rejects a zero-sized shadow, for example from
        // a view that has not been laid out.
        shadowSize.set(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
        shadowTouchPoint.set(mTouchPoint.x, mTouchPoint.y);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        View view = getView();
        // View foregrounds exist from API 23 on. The foreground is removed only while drawing and
        // restored right away, so the view on screen keeps it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable foreground = view.getForeground();
            view.setForeground(null);
            view.draw(canvas);
            view.setForeground(foreground);
        } else {
            view.draw(canvas);
        }
    }
}
