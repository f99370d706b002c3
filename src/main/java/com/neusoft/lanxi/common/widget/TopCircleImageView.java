/*
 * Clips the image drawing to a rectangle whose top two corners are rounded with an 8dp radius.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上边两个角为圆角的图片（卡片顶部的缩略图），下边保持直角
 */
public class TopCircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public TopCircleImageView(Context context) {
        super(context);
    }

    public TopCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The radii come in x, y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the first two corners are rounded.
        clipPath.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        // Saving and restoring around the clip limits it to the image and keeps it off anything
        // drawn afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
