/*
 * Draws a horizontal or vertical ruler on which each data item is one tick, with ticks 10dp apart.
 * pos is a pixel offset along the axis, and the item at pos / spacing sits under the fixed centre
 * pointer. A touch drag changes pos directly. On release, an optional Scroller fling starts, and
 * scrollTask, reposted every 16ms, follows the fling, then snaps to the selected tick over 200ms,
 * then calls onFinished. Subclasses supply the three hooks, while setData and setSelectedValue
 * jump to an item without calling onChanged.
 */
package com.neusoft.lanxi.common.widget.Ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.List;

/**
 * 刻度尺的共同部分：数据列表的每一项是一格刻度，整数项画长刻度并标出数字；
 * 拖动或甩动刻度尺，中间指针所对的项即当前值，松手后对齐到最近的刻度。
 * 当前值变化时通知 onChanged，拖动开始和停下时通知 onStarted / onFinished。
 */
abstract class RulerView extends View {

    /**
     * Chooses whether touches, scrolling and drawing use the Y axis or the X axis.
     */
    private final boolean vertical;
    private List<String> data;
    /**
     * Index of the item nearest to pos. setPos rounds to it, so it can differ from pos / spacing
     * while a drag is in progress.
     */
    private int selectedIndex;
    /**
     * 当前位置（px）：第i项对准指针时为 i * 刻度间距
     */
    private int pos;
    /**
     * When false, onTouchEvent returns false, so the ruler ignores touches but can still be moved
     * in code.
     */
    private boolean canScroll = true;
    /**
     * Set on ACTION_DOWN and cleared only once scrollTask finds pos on a tick. This pairs each
     * onStarted with exactly one onFinished.
     */
    private boolean scrolling;
    /**
     * Coordinate along the axis from the previous touch event, used to turn a move into a pos
     * delta.
     */
    private float last;
    private VelocityTracker tracker;
    private final Scroller scroller;
    private final int minFling;
    private final int maxFling;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Each run does one step. The order of the checks makes a fling finish first, then a snap, and
     * only then the end of the gesture.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // While the scroller is still running, pos follows its offset through setPos, which
            // clamps it and updates the selected item.
            if (scroller.computeScrollOffset()) {
                setPos(vertical ? scroller.getCurrY() : scroller.getCurrX());
                postDelayed(this, 16);
            } else if (pos != selectedIndex * spacing()) {
                // Once the motion stops between ticks, a 200ms scroll to the selected tick starts.
                // For example, with spacing 20 and pos 47, the index is round(2.35) = 2, so the
                // scroll moves by -7 to 40. Both axes get the same values because only one axis is
                // read.
                scroller.startScroll(pos, pos, selectedIndex * spacing() - pos, selectedIndex * spacing() - pos, 200);
                postDelayed(this, 16);
            } else if (scrolling) {
                // Reached only when pos sits exactly on the selected tick, so onFinished fires
                // once per gesture.
                scrolling = false;
                onFinished();
            }
        }
    };

    RulerView(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        density = getResources().getDisplayMetrics().density;
    }

    abstract void onStarted();

    abstract void onFinished();

    abstract void onChanged(String oldValue, String newValue);

    /**
     * Cancels any motion and jumps to item 0 without calling onChanged.
     */
    public void setData(List<String> data) {
        this.data = data;
        stop();
        setIndex(0, false);
    }

    /**
     * 把指针移到等于value的项（找不到时不动），不通知监听
     */
    public void setSelectedValue(String value) {
        // Matching uses List.indexOf, so the first equal item wins.
        if (data != null && data.indexOf(value) >= 0) {
            stop();
            setIndex(data.indexOf(value), false);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private int spacing() {
        // Ten dp truncated to whole pixels. For example, density 1.5 gives 15px and density 2
        // gives 20px.
        return (int) (10 * density);
    }

    private int count() {
        return data == null ? 0 : data.size();
    }

    /**
     * Removes any queued step and halts the scroller, so a new touch or new data replaces a
     * running fling or snap. The scrolling flag is left as it is.
     */
    private void stop() {
        removeCallbacks(scrollTask);
        scroller.forceFinished(true);
    }

    /**
     * Puts pos exactly on the tick of the index. Callbacks fire only when notify is set and the
     * index really changed. Both old and index must be valid positions in the current data.
     */
    private void setIndex(int index, boolean notify) {
        pos = index * spacing();
        int old = selectedIndex;
        selectedIndex = index;
        if (notify && old != index) {
            onChanged(data.get(old), data.get(index));
        }
        invalidate();
    }

    private void setPos(int p) {
        // Clamps p to the range from 0 to (count − 1) × spacing, then rounds to the nearest index.
        // For example, with spacing 20 and p 31, the index is round(1.55) = 2.
        p = Math.max(0, Math.min(p, (count() - 1) * spacing()));
        int index = Math.round(p / (float) spacing());
        setIndex(index, true);
        // Runs after setIndex, which snapped pos to the tick, so the exact unsnapped offset is
        // restored and the ruler follows the finger between ticks.
        pos = p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent receive the events when scrolling is off or there are no
        // items.
        if (!canScroll || count() == 0) {
            return false;
        }
        float v = vertical ? event.getY() : event.getX();
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                last = v;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!scrolling) {
                    scrolling = true;
                    onStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left or up by d raises pos by d, so the ruler follows the
                // finger and higher items come toward the centre.
                setPos(pos + (int) (last - v));
                last = v;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000, maxFling);
                // The velocity is capped at maxFling pixels per second, and its sign is flipped to
                // match the direction in which pos grows.
                int velocity = (int) -(vertical ? tracker.getYVelocity() : tracker.getXVelocity());
                // Recycling and nulling the tracker makes the next touch obtain a fresh one.
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    int max = (count() - 1) * spacing();
                    // Both axes are bounded to the valid pos range, so a fling cannot leave the
                    // data.
                    scroller.fling(pos, pos, velocity, velocity, 0, max, 0, max);
                }
                // Running the task at once starts following the fling, or starts the snap, or ends
                // the gesture if pos already sits on a tick.
                scrollTask.run();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Across the ruler it asks for 60dp, limited by the parent. Along the ruler it takes the
        // default size.
        int thickness = (int) (60 * density);
        setMeasuredDimension(vertical ? resolveSize(thickness, widthMeasureSpec) : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                vertical ? getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) : resolveSize(thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = vertical ? getHeight() : getWidth();
        int thickness = vertical ? getWidth() : getHeight();
        float centre = length / 2f;
        int s = spacing();
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.CENTER);
        // Only items within half the view of the centre, plus one extra on each side, are drawn.
        // For example, with pos 400, centre 150 and s 20, first is 11 and last is min(count − 1,
        // 28).
        int first = Math.max(0, (int) ((pos - centre) / s) - 1);
        int last = Math.min(count() - 1, (int) ((pos + centre) / s) + 1);
        for (int i = first; i <= last; i++) {
            String item = data.get(i);
            // An item without "." gets a long tick at 45% of the thickness and a label. An item
            // ending in ".5" gets a 30% tick, and any other item gets a 20% tick.
            boolean whole = item.indexOf(".") < 0;
            // Maps the item to the screen so the item at pos lands on the centre.
            float at = centre + i * s - pos;
            float tick = thickness * (whole ? 0.45f : item.endsWith(".5") ? 0.3f : 0.2f);
            paint.setColor(0xFF999999);
            if (vertical) {
                canvas.drawLine(0, at, tick, at, paint);
                if (whole) {
                    // The label sits 4dp to the right of the tick and is centred vertically on it.
                    canvas.drawText(item, tick + 4 * density, at - (paint.descent() + paint.ascent()) / 2, paint);
                }
            } else {
                canvas.drawLine(at, 0, at, tick, paint);
                if (whole) {
                    // The label is centred under the tick. Subtracting ascent puts the top of the
                    // text 4dp below the end of the tick.
                    canvas.drawText(item, at, tick + 4 * density - paint.ascent(), paint);
                }
            }
        }
        // 中间的指针
        paint.setColor(0xFF3490CA);
        // The pointer is drawn after the ticks so it lies on top, and it spans 60% of the
        // thickness.
        paint.setStrokeWidth(3 * density);
        if (vertical) {
            canvas.drawLine(0, centre, thickness * 0.6f, centre, paint);
        } else {
            canvas.drawLine(centre, 0, centre, thickness * 0.6f, paint);
        }
    }
}
