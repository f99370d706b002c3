/*
 * A ListView that wraps the caller's adapter so each item view sits in a Row, with a button strip
 * laid out just past its right edge; scrolling the row horizontally reveals the strip.
 * dispatchTouchEvent passes every event to swipe first. Once a horizontal drag passes the touch
 * slop, the list and row get a cancel, the drag moves only the row, and on release the row snaps
 * fully open or closed. openRow holds the one open row, so a touch on another row, a button click
 * or a new adapter closes it.
 */
package com.neusoft.lanxi.common.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可侧滑出菜单的列表：每行右侧藏着 SwipeMenuCreator 创建的按钮，向左滑动一行即露出，
 * 滑过一半松手则保持打开，否则收回；同一时间只开一行。点击按钮通知 OnMenuItemClickListener 并收回菜单。
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Minimum travel in pixels before a drag counts as a swipe rather than a tap or scroll.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The row's scroll offset at touch down, so dragging an already open row continues from its
     * open position.
     */
    private int startOffset;
    private Row touchedRow;
    private Row openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows from the old adapter are discarded, so the reference is dropped.
        openRow = null;
        // The wrapper delegates data and observers to the caller's adapter while this list builds
        // the item views.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before swipe runs, because swipe may set it on this same event.
        boolean wasSwiping = swiping;
        if (swipe(ev)) {
            if (!wasSwiping) {
                // 开始侧滑：取消列表和行自己对这次触摸的处理
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // A single cancel, on the first swiping event, ends any press, long press or
                // scroll the list began for this touch.
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            // Swiping events are consumed here and never reach the list or the row.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean swipe(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) x, (int) downY);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position gives the child index.
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchedRow = child instanceof Row ? (Row) child : null;
                // Touching anywhere other than the open row closes it; the down event still goes
                // on to the list.
                if (openRow != null && openRow != touchedRow) {
                    openRow.setOffset(0);
                    openRow = null;
                }
                startOffset = touchedRow == null ? 0 : touchedRow.getScrollX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                // A swipe starts only on a row that has buttons, after the slop, and when the drag
                // is more horizontal than vertical; otherwise the list keeps handling the move.
                if (!swiping && touchedRow != null && touchedRow.menuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (swiping) {
                    // Moving left makes dx negative, which raises the scroll and reveals more of
                    // the menu; setOffset clamps the result.
                    touchedRow.setOffset(startOffset - (int) dx);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Example: with a 200px menu, release at scroll 120, which is over 100, snaps the
                // row to 200 and makes it openRow; release at 90 snaps it shut.
                boolean open = touchedRow.getScrollX() > touchedRow.menuWidth() / 2;
                touchedRow.setOffset(open ? touchedRow.menuWidth() : 0);
                openRow = open ? touchedRow : null;
                return true;
        }
        return false;
    }

    /**
     * 包装外部适配器：每行由内容和菜单组成
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            // A recycled row is reused only if it has a menu, or if no creator is set; rows built
            // without buttons are rebuilt once a creator exists.
            if (convertView instanceof Row && (((Row) convertView).menuWidth() > 0 || menuCreator == null)) {
                row = (Row) convertView;
                // The inner view is offered back to the caller's adapter as its convertView;
                // setContent swaps it if a different view comes back.
                row.setContent(adapter.getView(position, row.getChildAt(0), parent));
            } else {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new Row(getContext(), adapter.getView(position, null, parent), menu);
            }
            // Updated on every bind because button clicks report this field and recycled rows
            // change position.
            row.position = position;
            // A recycled row may have been open, so each bound row starts closed.
            row.setOffset(0);
            return row;
        }
    }

    /**
     * 一行：内容占满列表宽度，菜单紧接在它右边，横向滚动即露出菜单
     */
    private class Row extends ViewGroup {

        int position;
        private final LinearLayout menuView;

        Row(Context context, View content, final SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(context);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click closes the row and clears openRow before notifying, so no row
                        // is left marked open.
                        setOffset(0);
                        openRow = null;
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // The item width in pixels becomes the button's exact width, and the button fills
                // the row's height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            // Content must be child 0, because setContent, onMeasure and onLayout all find it by
            // that index.
            addView(content);
            addView(menuView);
        }

        void setContent(View content) {
            if (content != getChildAt(0)) {
                removeViewAt(0);
                addView(content, 0);
            }
        }

        int menuWidth() {
            int width = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Sums layout widths rather than measured widths, so the value is known before the
                // row is measured.
                width += menuView.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        void setOffset(int offset) {
            // Clamped to 0 through menuWidth, so over-dragging shows no space past the menu and
            // never scrolls the content right.
            scrollTo(Math.max(0, Math.min(offset, menuWidth())), 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View content = getChildAt(0);
            LayoutParams lp = content.getLayoutParams();
            // A fixed positive height from the content's params is honored; otherwise the content
            // picks its own height.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The content is forced to the full row width, so the menu starts off-screen.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            getChildAt(0).layout(0, 0, width, b - t);
            // The menu sits just past the right edge and shows only when the row scrolls left.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
