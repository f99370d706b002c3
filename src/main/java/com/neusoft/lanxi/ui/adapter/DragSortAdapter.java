/*
 * Turns a RecyclerView into a drag-to-reorder list with platform drag and drop. The constructor
 * adds a touch listener that remembers each touch point and a drag listener on the RecyclerView
 * itself. A holder's startDrag records the item's stable id and starts the drag with a shadow
 * anchored at the finger. While the drag moves, the child under the finger gives the target
 * position and the subclass's move decides the swap. The item is tracked by id, not position,
 * because positions change with every move. The id is cleared when the drag ends.
 */
package com.neusoft.lanxi.ui.adapter;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可拖动排序的 RecyclerView 适配器：ViewHolder.startDrag() 以系统拖放拖起一项，拖过其他项时调用
 * move(from, to)(返回 true 表示已交换)，松手后调用 moveEnd()。子类提供稳定的 id(getItemId)以及
 * id 到位置的换算(getPositionForId)；拖动中的那一项可由 getDraggingId() 判断。
 */
public abstract class DragSortAdapter<VH extends DragSortAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final RecyclerView mRecyclerView;
    /**
     * Set only in startDrag, and cleared at drag end or when a drag fails to start. Drag events
     * are declined while it is NO_ID.
     */
    private long mDraggingId = RecyclerView.NO_ID;
    /**
     * The last touch point in RecyclerView coordinates, refreshed on every intercepted event.
     */
    private float mTouchX, mTouchY;

    public DragSortAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Stable ids keep an item's getItemId the same wherever it moves, which the id-to-position
        // lookup depends on.
        setHasStableIds(true);
        // 记录按下的位置，拖动的阴影以此为触点
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                mTouchX = e.getX();
                mTouchY = e.getY();
                // Returning false only observes the touch, so scrolling and clicks go on as
                // before.
                return false;
            }
        });
        recyclerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (mDraggingId == RecyclerView.NO_ID) {
                    // Declining tells the system this view wants no more events of that drag, so
                    // drags not started by this adapter are left alone.
                    return false;
                }
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_LOCATION:
                        View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                        // When nothing is under the finger, such as a gap between items, the
                        // target is NO_POSITION and no move happens.
                        int toPosition = child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
                        int fromPosition = getPositionForId(mDraggingId);
                        // Example: while id 42 sits at position 2 and the finger is over position
                        // 5, move(2, 5) runs. After a true result the list is redrawn, and the
                        // next location event reads the new position from getPositionForId(42).
                        if (toPosition != RecyclerView.NO_POSITION && fromPosition >= 0 && fromPosition != toPosition
                                && move(fromPosition, toPosition)) {
                            notifyDataSetChanged();
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // The id is cleared before the redraw so every item rebinds as not
                        // dragging. moveEnd runs last.
                        mDraggingId = RecyclerView.NO_ID;
                        notifyDataSetChanged();
                        moveEnd();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 正在拖动的项的 id，没有拖动时为 RecyclerView.NO_ID
     */
    public long getDraggingId() {
        return mDraggingId;
    }

    /**
     * id 对应的当前位置，未知的 id 为 -1
     */
    public abstract int getPositionForId(long id);

    /**
     * 把 fromPosition 的项移到 toPosition，不允许时返回 false
     */
    public abstract boolean move(int fromPosition, int toPosition);

    /**
     * 一次拖动结束(松手)
     */
    public void moveEnd() {
    }

    private void startDrag(ViewHolder holder) {
        View itemView = holder.itemView;
        // Converts the touch from RecyclerView coordinates to the item's own. For example, a touch
        // at (150, 420) on an item at left 100, top 400 gives (50, 20).
        Point touchPoint = new Point((int) (mTouchX - itemView.getLeft()), (int) (mTouchY - itemView.getTop()));
        // The id is set before the drag starts so the listener accepts the drag's first events.
        mDraggingId = holder.getItemId();
        if (itemView.startDrag(null, holder.getShadowBuilder(itemView, touchPoint), null, 0)) {
            // Rebinding the item lets the subclass draw it differently while getDraggingId matches
            // it. A refused drag clears the id again.
            notifyItemChanged(holder.getAdapterPosition());
        } else {
            mDraggingId = RecyclerView.NO_ID;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final DragSortAdapter<?> mAdapter;

        /**
         * The holder keeps its adapter so that startDrag can call back into it.
         */
        public ViewHolder(DragSortAdapter<?> adapter, View itemView) {
            super(itemView);
            mAdapter = adapter;
        }

        /**
         * 拖起这一项
         */
        public final void startDrag() {
            mAdapter.startDrag(this);
        }

        /**
         * 拖动时显示的阴影，touchPoint 为手指在该项中的位置
         */
        public View.DragShadowBuilder getShadowBuilder(View itemView, Point touchPoint) {
            // Subclasses may override this to supply a different shadow.
            return new NoForegroundShadowBuilder(itemView, touchPoint);
        }
    }
}
