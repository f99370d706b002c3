/*
 * Shows a list of city weather cards in a RecyclerView and reports user actions over EventBus
 * instead of acting on them itself. onBindViewHolder picks one of two layouts for each row: a
 * filled city card when the item has a city code, otherwise a blank add slot that appears only
 * when isAdd is set. onItemMove and onItemDismiss are drag callbacks that change mItems in place;
 * because mItems is the same list object the caller passed in, the caller sees those changes too.
 * A row whose remarks text is non-empty is fixed: it has no delete button and can't be dragged or
 * be a drag target.
 */
package com.neusoft.lanxi.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.helper.ItemTouchHelperAdapter;
import com.neusoft.lanxi.helper.ItemTouchHelperViewHolder;
import com.neusoft.lanxi.model.FamilyWeatherData;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * RecyclerView适配器
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Kept by reference from the constructor or updateAdapter, so removals and reorders here also
     * change the caller's list.
     */
    private List<FamilyWeatherData> mItems;
    private Activity activity;
    /**
     * Decides whether a row without a city code shows the blank add slot. Only the two-argument
     * updateAdapter changes it, so the one-argument form keeps the previous value.
     */
    private boolean isAdd = false;

    public RecyclerListAdapter(List<FamilyWeatherData> data, Activity activity) {
        mItems = data;

        this.activity = activity;
    }

    /**
     * Replaces the data and redraws every row; isAdd stays as it was.
     */
    public void updateAdapter(List<FamilyWeatherData> data) {
        mItems = data;
        notifyDataSetChanged();
    }

    public void updateAdapter(List<FamilyWeatherData> data, boolean isAdd) {
        mItems = data;
        this.isAdd = isAdd;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_weather, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // A null entry is allowed here and is drawn as the blank slot.
        final FamilyWeatherData w = mItems.get(position);

        // Both layouts share one view type, so each branch must set the visibility of both cityLl
        // and blankLl, because a recycled holder keeps whatever the previous row set.
        if (w != null && w.getCityCode() != null) {
            holder.cityLl.setVisibility(View.VISIBLE);
            holder.blankLl.setVisibility(View.GONE);
            //设置数据
            holder.cityTv.setText(w.getCityName());
            // Drops any delete listener left by a recycled holder; the branch below attaches a new
            // one only for rows without remarks.
            holder.itemDel.setOnClickListener(null);

            holder.today.setText(w.getTodays());
            holder.tomorrow.setText(w.getTomorrow());
            holder.future1.setText(w.getFuture1());
            holder.future2.setText(w.getFuture2());
            holder.future3.setText(w.getFuture3());

            // Only the today image is null-checked, and when it is present all five icons are
            // loaded. When it is null, the image views keep whatever a recycled holder last
            // showed.
            if (w.getTodaysImg() != null) {
                ImageManager.loadImage(w.getTodaysImg(), holder.todayImg);
                ImageManager.loadImage(w.getTomorrowImg(), holder.tomorrowImg);
                ImageManager.loadImage(w.getFuture1Img(), holder.future1Img);
                ImageManager.loadImage(w.getFuture2Img(), holder.future2Img);
                ImageManager.loadImage(w.getFuture3Img(), holder.future3Img);
            }

            // Non-empty remarks mark a fixed row: the remarks and the isDevice label show and
            // delete is hidden. An empty string counts as no remarks.
            if (w.getRemarks() != null && w.getRemarks().length() != 0) {
                holder.isDevice.setVisibility(View.VISIBLE);
                holder.itemRemarks.setVisibility(View.VISIBLE);
                holder.itemRemarks.setText(w.getRemarks());
                holder.itemDel.setVisibility(View.GONE);
            } else {
                holder.isDevice.setVisibility(View.GONE);
                holder.itemRemarks.setVisibility(View.GONE);
                holder.itemDel.setVisibility(View.VISIBLE);
                holder.itemDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the city code under the tag "del_weather"; the subscriber does the
                        // deletion, and this adapter removes nothing itself.
                        EventBus.getDefault().post(w.getCityCode(), "del_weather");
                    }
                });
            }
        } else {

            holder.cityLl.setVisibility(View.GONE);
            // With isAdd false, the blank row hides entirely, so an item without a city code takes
            // up no visible space.
            if (isAdd) {
                holder.blankLl.setOnClickListener(null);
                holder.blankLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts "1" under the tag "add_weather"; the payload carries no item data.
                        EventBus.getDefault().post("1", "add_weather");
                    }
                });
                holder.blankLl.setVisibility(View.VISIBLE);
            } else {
                holder.blankLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from the shared list, then notifies only that position so RecyclerView
        // can animate the removal; later items shift down by one.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // For example, with 4 items getItemCount()-1 is 3, so positions 0 to 2 can swap, but
        // position 3 (the last row) can be neither source nor target. A row with remarks at either
        // end also blocks the move.
        if (fromPosition < getItemCount() - 1 && toPosition < getItemCount() - 1
                && (mItems.get(fromPosition).getRemarks() == null || mItems.get(fromPosition).getRemarks().length() <= 0)
                && (mItems.get(toPosition).getRemarks() == null || mItems.get(toPosition).getRemarks().length() <= 0)) {
            FamilyWeatherData prev = mItems.remove(fromPosition);
            mItems.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
            // Posts the whole reordered list under the tag "order_weather" after every single
            // step, so a long drag posts once per swap.
            EventBus.getDefault().post(mItems, "order_weather");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Looks up every child view once in the constructor; those fields are then reused each time
     * the holder is recycled.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * 添加城市图标 布局
         */
        private LinearLayout blankLl;
        /**
         * 城市布局
         */
        private LinearLayout cityLl;
        /**
         * 城市名称
         */
        public TextView cityTv;
        /**
         * 切换
         */
        public TextView itemRemarks;
        /**
         * 删除
         */
        public ImageView itemDel;
        /**
         * 当前位置
         */
        public TextView isDevice;
        /**
         * 预报
         */
        public TextView today, tomorrow, future1, future2, future3;

        public ImageView todayImg, tomorrowImg, future1Img, future2Img, future3Img;


        public ItemViewHolder(View itemView) {
            super(itemView);
            blankLl = (LinearLayout) itemView.findViewById(R.id.blank_ll);
            cityLl = (LinearLayout) itemView.findViewById(R.id.city_ll);
            cityTv = (TextView) itemView.findViewById(R.id.city_tv);
            itemRemarks = (TextView) itemView.findViewById(R.id.item_remarks);
            itemDel = (ImageView) itemView.findViewById(R.id.item_del);
            isDevice = (TextView) itemView.findViewById(R.id.is_device);

            today = (TextView) itemView.findViewById(R.id.today);
            tomorrow = (TextView) itemView.findViewById(R.id.tomorrow);
            future1 = (TextView) itemView.findViewById(R.id.future1);
            future2 = (TextView) itemView.findViewById(R.id.future2);
            future3 = (TextView) itemView.findViewById(R.id.future3);

            todayImg = (ImageView) itemView.findViewById(R.id.today_img);
            tomorrowImg = (ImageView) itemView.findViewById(R.id.tomorrow_img);
            future1Img = (ImageView) itemView.findViewById(R.id.future1_img);
            future2Img = (ImageView) itemView.findViewById(R.id.future2_img);
            future3Img = (ImageView) itemView.findViewById(R.id.future3_img);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is selected for dragging; onItemClear sets it back
            // to transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Transparent undoes the gray set during a drag.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
