/*
 * Renders one row per LabelDrugTimeData, showing its drug time on a button with a delete image
 * beside it. getView fills the row and tags the delete image with its item. The holder's click
 * handler reads that tag back. When AppContext.isAmin is true it posts the item on EventBus under
 * the tag delete_time_label; otherwise it shows a toast.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.LabelDrugTimeData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

public class MakeDrugTimeAdapter extends BaseListAdapter<LabelDrugTimeData> {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(
                    R.layout.item_drug_time_label, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LabelDrugTimeData labelDrugTimeData = mDatas.get(position);
        viewHolder.labelTv.setText(labelDrugTimeData.getDrugTime());
        // The tag is rewritten on every bind because rows are recycled; without this, deleteLabel
        // would post whichever item the view showed last.
        viewHolder.deleteImage.setTag(labelDrugTimeData);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_drug_label)
        Button labelTv;
        @Bind(R.id.drug_time_delete)
        ImageView deleteImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.drug_time_delete)
        void deleteLabel(View view) {
            if (!AppContext.isAmin) {
                ViewUtils.showShortToast(view.getResources().getString(R.string.cannot_edit_this_infomation));
            }else{
                LabelDrugTimeData labelDrugTimeData = (LabelDrugTimeData) view.getTag();
                // Only subscribers registered for the delete_time_label tag receive the item; this
                // adapter leaves mDatas unchanged.
                EventBus.getDefault().post(labelDrugTimeData, "delete_time_label");
            }
        }
    }
}
