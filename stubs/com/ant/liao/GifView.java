package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Working replacement for GifView (com.ant.liao): a view that plays a GIF resource in a loop with
 * android.graphics.Movie, scaled to the size given by {@link #setShowDimension} (pixels). A resource
 * that Movie cannot decode, such as a still PNG, is shown as a plain image.
 */
public class GifView extends ImageView {

    /** How the image shows while it decodes. Movie decodes it whole before the first frame, so every type shows the same. */
    public enum GifImageType {
        COVER
    }

    private Movie mMovie;
    private long mStart;
    private int mShowWidth;
    private int mShowHeight;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageType(GifImageType type) {
    }

    public void setShowDimension(int width, int height) {
        mShowWidth = width;
        mShowHeight = height;
        requestLayout();
    }

    public void setGifImage(int resId) {
        InputStream in = getResources().openRawResource(resId);
        mMovie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (IOException ignored) {
        }
        if (mMovie == null) {
            setImageResource(resId);
        } else {
            // Movie draws on a software canvas only.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mStart = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mShowWidth > 0 && mShowHeight > 0) {
            setMeasuredDimension(mShowWidth, mShowHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStart == 0) {
            mStart = now;
        }
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mStart) % duration));
        canvas.save();
        canvas.scale(getWidth() / (float) mMovie.width(), getHeight() / (float) mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
