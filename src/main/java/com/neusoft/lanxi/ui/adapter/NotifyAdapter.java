/*
 * Inflates item_notify rows for NotifyData items and tags each with an empty holder so recycled
 * views can be reused. No item data is written to the row, so every row shows the layout as
 * inflated.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.NotifyData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class NotifyAdapter extends BaseListAdapter<NotifyData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolderMessage viewHolder;

        // A recycled view without a tag is inflated again, as in the other list adapters.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_notify, null);
            viewHolder = new viewHolderMessage();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolderMessage) convertView.getTag();
        }
        return convertView;
    }

    static class viewHolderMessage {



    }
}
