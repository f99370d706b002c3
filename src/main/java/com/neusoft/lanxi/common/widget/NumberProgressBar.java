/*
 * Draws one row made of a blue line for the reached part, the integer percentage text, and a grey
 * line for the rest, with the split point moving as progress grows toward max. setProgress stores
 * the value, redraws and reports it to the optional listener. onMeasure makes the bar one text
 * line tall plus padding.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条（下载更新时用）：已完成部分、数字、未完成部分排成一行
 */
public class NumberProgressBar extends View {

    /**
     * One paint is shared by the lines and the text. Its text size is set once in the constructor,
     * while its stroke width and colour are set again on every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // A value below 0 or above max is dropped without any redraw or callback. For example,
        // with max 100, setProgress(120) leaves the bar as it was.
        if (progress < 0 || progress > max) {
            return;
        }
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChange(progress, max);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one line of the 12sp text. resolveSize lets an exact or smaller parent
        // limit override it.
        int h = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates, so progress 2 of max 3 shows "66%".
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The reached line covers only the width left after the text and its two gaps. For
        // example, with left 0, right 300, text 30 and gap 8, it spans 254 × progress / max, which
        // is 127px at 50 of 100.
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * progress / max;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3490CA);
        canvas.drawLine(left, cy, reachedEnd, cy, paint);
        // Shifting the baseline by half of ascent plus descent centres the text on cy.
        canvas.drawText(text, reachedEnd + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        // The grey line starts after the text and the second gap and runs to the right padding.
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, cy, right, cy, paint);
    }

    /**
     * 进度变化监听
     */
    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }
}
