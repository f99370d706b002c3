/*
 * Shows one family member per row from mDatas, loading the member's photo into the image view and
 * writing the name, or a fallback string, into the text view. getView inflates item_family_list
 * only when no view is passed in. Otherwise it takes the ViewHolder from the view's tag, which the
 * holder's constructor has bound through ButterKnife.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.FamilyInforData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 家庭成员列表
 */
public class FamilyListAdapter extends BaseListAdapter<FamilyInforData> {

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_family_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FamilyInforData data = mDatas.get(i);

        ImageManager.loadImage(StringUtils.formatObject(data.getAPPPHOTO()),
                holder.familyImage);
        // A null or empty USER_NAME shows the no_have_name string, and any other value goes
        // through StringUtils.formatObject.
        if ("".equals(data.getUSER_NAME()) || data.getUSER_NAME() == null) {
            holder.familyName.setText(mContext.getResources().getString(R.string.no_have_name));
        } else {
            holder.familyName.setText(StringUtils.formatObject(data.getUSER_NAME()));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_family_image)
        ImageView familyImage;
        @Bind(R.id.item_family_name)
        TextView familyName;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
