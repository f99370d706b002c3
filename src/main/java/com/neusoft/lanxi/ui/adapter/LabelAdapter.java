/*
 * Shows each LabelData as a checkbox row and reports taps through EventBus instead of changing the
 * data. getView recycles rows through a ViewHolder kept in the view tag. It picks the label text
 * from the item's state, stores the item on the checkbox tag and mirrors isCheck into the checked
 * state. The click handler reads that tag back and posts the item, so a subscriber must update
 * isCheck and refresh the list before the box changes.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.LabelData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

/**
 * 设备关联人标签列表展示
 */
public class LabelAdapter extends BaseListAdapter<LabelData> {
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            View mItemView = getLayoutInflater(mContext).inflate(R.layout.item_label, null);
            viewHolder = new ViewHolder(mItemView);
            convertView = mItemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // States 1, 2 and 3 select the bad habit, allergy and past history texts; any other state
        // falls back to the label name. Every branch sets the tag because deviceLabel depends on
        // it.
        LabelData labelData = mDatas.get(position);
        if(labelData.getState()==1){
            viewHolder.itemLabelCbx.setText(labelData.getLabelBadHabit());
            viewHolder.itemLabelCbx.setTag(labelData);
        }else if(labelData.getState()==2){
            viewHolder.itemLabelCbx.setText(labelData.getLabelAllergy());
            viewHolder.itemLabelCbx.setTag(labelData);
        }else if(labelData.getState()==3){
            viewHolder.itemLabelCbx.setText(labelData.getLabelPastHistory());
            viewHolder.itemLabelCbx.setTag(labelData);
        }else{
            viewHolder.itemLabelCbx.setText(labelData.getLabelName());
            viewHolder.itemLabelCbx.setTag(labelData);
        }
        // Set both ways, since a recycled checkbox keeps the previous row's checked state.
        if (labelData.isCheck()) {
            viewHolder.itemLabelCbx.setChecked(true);
        } else {
            viewHolder.itemLabelCbx.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_label_cbx)
        CheckBox itemLabelCbx;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.item_label_cbx})
        void deviceLabel(View view) {
            // The tag holds the LabelData bound in getView: a checked item is posted as
            // tag_mark_delete, an unchecked one as tag_mark_add.
            LabelData  label = (LabelData)view.getTag();
            if (label.isCheck()){
                EventBus.getDefault().post(label, "tag_mark_delete");
            }else{
                EventBus.getDefault().post(label, "tag_mark_add");
            }
        }
    }


}
