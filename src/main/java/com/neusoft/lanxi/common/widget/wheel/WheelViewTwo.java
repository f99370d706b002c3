/*
 * Loads a string list into WheelView, exposes its text alignment and selection background fields,
 * and turns the base hooks into OnSelectListener calls. Each time the centred row changes during a
 * scroll, the optional Handler gets an empty message whose what is the item index, and selecting
 * is called. When a user scroll stops, endSelect gets the settled index and text even if it is
 * unchanged, after the base OnWheelChangedListener.
 */
package com.neusoft.lanxi.common.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.List;

/**
 * 年月日等文字列表的滚轮：滚动中经过的项以 selecting 通知（并给 Handler 发一条消息），
 * 停下时以 endSelect 通知停下的项和它的文字。
 */
public class WheelViewTwo extends WheelView {

    private Handler handler;
    private OnSelectListener onSelectListener;

    public WheelViewTwo(Context context) {
        super(context);
    }

    public WheelViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        setAdapter(new StringWheelAdapter(data));
    }

    /**
     * 设定选中项（从0起），不通知监听
     */
    public void setDefault(int index) {
        // setCurrentItem clamps the index, or wraps it on a cyclic wheel.
        setCurrentItem(index);
    }

    /**
     * 0居中，1靠左，2靠右
     */
    public void setTextGravity(int gravity) {
        textGravity = gravity;
        invalidate();
    }

    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        invalidate();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    protected void onItemPassing(int item) {
        if (handler != null) {
            // The message's what field carries the passing item's index.
            handler.sendEmptyMessage(item);
        }
        if (onSelectListener != null) {
            onSelectListener.selecting(item, getItemText(item));
        }
    }

    @Override
    protected void onSettled(int oldItem, int item) {
        // The base change listener runs first, and only when the item changed.
        super.onSettled(oldItem, item);
        if (onSelectListener != null) {
            onSelectListener.endSelect(item, getItemText(item));
        }
    }

    public interface OnSelectListener {
        /**
         * 滚动停下，id为选中项（从0起），text为它的文字
         */
        void endSelect(int id, String text);

        /**
         * 滚动中经过的项
         */
        void selecting(int id, String text);
    }
}
