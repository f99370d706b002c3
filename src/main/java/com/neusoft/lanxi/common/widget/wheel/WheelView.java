/*
 * Draws a vertical wheel of adapter items and turns touch drags and flings into a pixel scroll
 * position, pos, where item i sits centred at i times the row height. onTouchEvent moves pos while
 * a finger is down. On release it may start a Scroller fling, then runs scrollTask, which follows
 * the scroller about once a frame, eases pos onto the nearest row and calls settle. settle turns
 * pos back into currentItem and reports it through onSettled, and onItemPassing fires whenever the
 * centred row changes on the way. The moving flag tells onDraw whether to draw from pos or from
 * currentItem, and stopScrolling cancels all of this without notifying anyone.
 */
package com.neusoft.lanxi.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 滚轮选择控件：上下拖动（可甩动）滚轮，松手后停在最近的一项；
 * 停下的项与原来的不同时通知 OnWheelChangedListener。setCurrentItem 只设定位置，不通知。
 */
public class WheelView extends View {

    /**
     * 文字大小（px），不大于0时用18sp；行高为文字大小的两倍
     */
    public int TEXT_SIZE;

    /**
     * 文字对齐：0居中，1靠左，2靠右
     */
    protected int textGravity;
    /**
     * 选中行的背景色，0时只画两条分隔线
     */
    protected int selectedBackgroundColor;

    private WheelAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * The settled selection. onDraw positions rows from it whenever moving is false.
     */
    private int currentItem;
    /**
     * 滚动中的位置（px）：第i项居中时为 i * 行高
     */
    private int pos;
    /**
     * True from ACTION_DOWN until settle or stopScrolling; while it is true, pos is what gets
     * drawn.
     */
    private boolean moving;
    /**
     * Last row reported through onItemPassing, so small movements within the same row report
     * nothing new.
     */
    private int passingItem;
    /**
     * Y of the previous touch event; each ACTION_MOVE scrolls by the difference from it.
     */
    private float lastY;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker tracker;
    private final Scroller scroller;
    private final int minFling;
    private final int maxFling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelChangedListener onWheelChangedListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // While the fling or snap animation is running, follow it and poll again about one
            // frame later.
            if (scroller.computeScrollOffset()) {
                setPos(scroller.getCurrY());
                postDelayed(this, 16);
            } else if (pos != nearestPos()) {
                scroller.startScroll(0, pos, 0, nearestPos() - pos, 200);
                postDelayed(this, 16);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopScrolling();
        // Pulls currentItem into the new adapter's range. With an empty adapter, min gives -1 and
        // max then gives 0.
        currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int n = getCount();
        if (n > 0) {
            // Cyclic wheels wrap and others clamp. With n = 5, index -1 wraps to 4 and 7 wraps to
            // 2, while a non-cyclic wheel turns 7 into 4. When n is 0 the index is stored as
            // given.
            index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
        }
        // Stopping first keeps a queued scrollTask from settling over the new value. No listener
        // is notified.
        stopScrolling();
        currentItem = index;
        invalidate();
    }

    /**
     * 滚动中经过（居中）的项变化时调用
     */
    protected void onItemPassing(int item) {
    }

    /**
     * 用户的滚动停下时调用，item为停下的项
     */
    protected void onSettled(int oldItem, int item) {
        // Listeners hear only real changes; settling back on the same row stays silent here.
        if (oldItem != item && onWheelChangedListener != null) {
            onWheelChangedListener.onChanged(this, oldItem, item);
        }
    }

    protected String getItemText(int index) {
        return adapter == null ? null : adapter.getItem(index);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getTextSize() {
        // The default is 18sp converted with scaledDensity. At a density of 2 that is 36 px,
        // giving a row height of 72.
        return TEXT_SIZE > 0 ? TEXT_SIZE : 18 * getResources().getDisplayMetrics().scaledDensity;
    }

    private int getItemHeight() {
        return (int) (getTextSize() * 2);
    }

    private int indexAt(int position) {
        int n = getCount();
        // Rounds to the nearest row. With a row height of 100, pos 149 gives row 1 and pos 150
        // gives row 2.
        int i = Math.round(position / (float) getItemHeight());
        // For cyclic wheels the double modulo keeps negative rows in range: with n = 5, row -2
        // maps to 3.
        return cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    private int nearestPos() {
        int h = getItemHeight();
        // Snaps pos to a multiple of the row height. With a height of 100, pos -130 gives -100.
        return Math.round(pos / (float) h) * h;
    }

    private void setPos(int p) {
        // Non-cyclic wheels are held between the first and last row positions. Cyclic pos runs
        // unbounded, and indexAt wraps it.
        if (!cyclic) {
            p = Math.max(0, Math.min(p, (getCount() - 1) * getItemHeight()));
        }
        pos = p;
        int item = indexAt(pos);
        if (item != passingItem) {
            passingItem = item;
            onItemPassing(item);
        }
        invalidate();
    }

    private void stopScrolling() {
        // Dropping the queued task and finishing the scroller together ensures no later frame
        // moves pos or settles.
        removeCallbacks(scrollTask);
        scroller.forceFinished(true);
        moving = false;
    }

    private void settle() {
        // moving is cleared before onSettled, so drawing triggered from a listener uses the new
        // currentItem.
        moving = false;
        int old = currentItem;
        currentItem = indexAt(pos);
        invalidate();
        onSettled(old, currentItem);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty or disabled wheel returns false, so the gesture is left for other views.
        if (getCount() == 0 || !isEnabled()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any fling in progress. If the wheel was already moving, pos is
                // kept so it is caught where it is; otherwise pos starts at currentItem's row.
                removeCallbacks(scrollTask);
                scroller.forceFinished(true);
                if (!moving) {
                    moving = true;
                    pos = currentItem * getItemHeight();
                    passingItem = currentItem;
                }
                lastY = event.getY();
                // Asks parents not to intercept, so vertical drags inside a scrolling container
                // stay with the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (Y falling) increases pos, which brings later items to the
                // centre.
                setPos(pos + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second, capped at maxFling. It is negated so it has the
                // same sign as pos changes.
                tracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                // Only releases faster than the system minimum fling. Slower ones go straight to
                // the snap step in scrollTask.
                if (Math.abs(velocity) > minFling) {
                    // Cyclic wheels get bounds of plus or minus Integer.MAX_VALUE/2, which is
                    // effectively unbounded. Others stop at the first and last rows.
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (getCount() - 1) * getItemHeight();
                    scroller.fling(0, pos, 0, velocity, 0, 0, cyclic ? -max : 0, max);
                }
                // Runs once right away: it either starts the polling loop or snaps or settles
                // directly when no fling was started.
                scrollTask.run();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = getTextSize();
        int maxLength = adapter == null ? -1 : adapter.getMaxTextLength();
        // Width is maxLength+2 text sizes. Four characters at 36 px give 216 px plus padding, and
        // an unknown (-1) or 0 length uses 4 text sizes.
        int w = (int) ((maxLength > 0 ? maxLength + 2 : 4) * textSize) + getPaddingLeft() + getPaddingRight();
        // Asks for exactly visibleItems rows plus vertical padding.
        int h = visibleItems * getItemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        float cy = getHeight() / 2f;
        // A filled band marks the centre row; without a colour, two lines above and below it do
        // the same.
        if (selectedBackgroundColor != 0) {
            paint.setColor(selectedBackgroundColor);
            canvas.drawRect(0, cy - h / 2f, getWidth(), cy + h / 2f, paint);
        } else {
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
            canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
        }
        int n = getCount();
        if (n == 0) {
            return;
        }
        // Draws from the live scroll position while moving and from the settled item otherwise.
        int p = moving ? pos : currentItem * h;
        paint.setTextSize(getTextSize());
        paint.setTextAlign(textGravity == 1 ? Paint.Align.LEFT : textGravity == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        // Left- and right-aligned text is inset by half a text size from the padding edge.
        float x = textGravity == 1 ? getPaddingLeft() + getTextSize() / 2
                : textGravity == 2 ? getWidth() - getPaddingRight() - getTextSize() / 2 : getWidth() / 2f;
        // Covers every row whose centre lies within half a view height of the middle. With p =
        // 200, cy = 250 and h = 100, rows -1 through 5 are visited.
        int first = (int) Math.floor((p - cy) / h);
        int last = (int) Math.ceil((p + cy) / h);
        for (int i = first; i <= last; i++) {
            // Non-cyclic wheels skip rows outside 0..n-1. Cyclic ones wrap the row with a modulo
            // that keeps negatives in range.
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            String text = getItemText(((i % n) + n) % n);
            if (text == null) {
                continue;
            }
            // The row's centre in view coordinates, offset by the current scroll.
            float y = cy + i * h - p;
            // A row within half a row of the middle counts as selected. It is white on a filled
            // band, dark otherwise, and other rows are grey.
            boolean centre = Math.abs(y - cy) < h / 2f;
            paint.setColor(centre ? (selectedBackgroundColor != 0 ? 0xFFFFFFFF : 0xFF333333) : 0xFF999999);
            // Shifts the baseline by half of ascent plus descent so the text is centred vertically
            // on y.
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * 滚轮停在新的一项时的监听
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
