/*
 * Shows tappable labels and highlights them through the isBlue flag on each LabelData. getView
 * picks the label text by state and styles the view by isBlue. A tap highlights the tapped label,
 * clears the label tapped just before it, redraws the list and posts the tapped LabelData under
 * the "deviceRemarks" EventBus tag.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.LabelData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

public class DeviceRemaksAdapter extends BaseListAdapter<LabelData> {
    
    /**
     * Position of the last tapped label; 100 means no label has been tapped yet.
     */
    int mPostion = 100;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(null == convertView) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_device_remarks,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        LabelData labelData = mDatas.get(position);
        // States 1, 2 and 3 choose the bad-habit, allergy or past-history text, and any other
        // state shows the plain label name. Each branch tags the view with its LabelData so the
        // click listener can post it.
        if(labelData.getState() == 1) {
            holder.itemLabelCbx.setText(labelData.getLabelBadHabit());
            holder.itemLabelCbx.setTag(labelData);
        }else if(labelData.getState() == 2){
            holder.itemLabelCbx.setText(labelData.getLabelAllergy());
            holder.itemLabelCbx.setTag(labelData);
        }else if(labelData.getState() == 3) {
            holder.itemLabelCbx.setText(labelData.getLabelPastHistory());
            holder.itemLabelCbx.setTag(labelData);
        }else {
            holder.itemLabelCbx.setText(labelData.getLabelName());
            holder.itemLabelCbx.setTag(labelData);
        }
        
        // Both branches set background and text color, so a recycled view never keeps the other
        // style.
        if(labelData.isBlue()) {
            holder.itemLabelCbx.setBackground(mContext.getResources().getDrawable(R.drawable.equipment_remarks_click_bg));
            holder.itemLabelCbx.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.itemLabelCbx.setTextColor(mContext.getResources().getColor(R.color.text_family));
            holder.itemLabelCbx.setBackground(mContext.getResources().getDrawable(R.drawable.shape_device_remaks));
        }
        
        holder.itemLabelCbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping 2 then 5 first highlights 2, then clears 2, highlights 5 and
                // stores 5; tapping 5 again keeps it highlighted.
                mDatas.get(position).setBlue(true);
                if(mPostion != 100 && mPostion != position) {
                    mDatas.get(mPostion).setBlue(false);
                }
                mPostion = position;
                DeviceRemaksAdapter.this.notifyDataSetChanged();
                EventBus.getDefault().post((LabelData)v.getTag(),"deviceRemarks");
            }
        });
        
        return  convertView;
    }
    
    class ViewHolder {
        @Bind(R.id.item_device_cbx)
        TextView itemLabelCbx;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
