/*
 * Fills each item_intect row with a record's name and a picture that Glide loads from
 * AppContant.DIAGNOSIS_PIC plus the record's url. The row is inflated only when no recycled view
 * is passed in, and its child views are looked up again on every call.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.model.HealthyIntectData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 健康档案页的化验单缩略图：第一张图片与化验单名称。
 */
public class IntectAdapter extends BaseListAdapter<HealthyIntectData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_intect, parent, false);
        }
        HealthyIntectData data = mDatas.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.intect_iv);
        ((TextView) convertView.findViewById(R.id.intect_name_tv)).setText(data.getName());
        // The url is used untrimmed. A null or empty url shows the placeholder, which also
        // replaces any picture left on a recycled row.
        if (data.getUrl() != null && data.getUrl().length() > 0) {
            Glide.with(mContext).load(AppContant.DIAGNOSIS_PIC + data.getUrl())
                    .placeholder(R.mipmap.equipment_img_none).error(R.mipmap.equipment_img_none).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.equipment_img_none);
        }
        return convertView;
    }
}
