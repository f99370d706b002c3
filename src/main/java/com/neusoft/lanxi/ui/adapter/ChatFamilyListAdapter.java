/*
 * Shows ChatFamilyData members in recycled item_family_list rows, each with a head picture loaded
 * by ImageManager and either a user name or a fallback text.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.ChatFamilyData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class ChatFamilyListAdapter extends BaseListAdapter<ChatFamilyData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Any non-null convertView is reused and its tag is cast to the holder, so only views made
        // by this method should be passed back in.
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_family_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatFamilyData messageFriendListData = mDatas.get(position);
        // The picture address is AppContant.USER_HEAD_PIC followed by the picture URL as returned
        // by StringUtils.formatObject.
        ImageManager.loadImage(AppContant.USER_HEAD_PIC + StringUtils.formatObject(messageFriendListData.getPictureUrl()), holder.familyImage);
        // A name that is non-null and not empty is shown after formatObject; otherwise the
        // no_have_name string is used.
        if (!"".equals(messageFriendListData.getUsername()) && messageFriendListData.getUsername() != null) {
            holder.familyName.setText(StringUtils.formatObject(messageFriendListData.getUsername()));
        } else {
            holder.familyName.setText(mContext.getResources().getString(R.string.no_have_name));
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
