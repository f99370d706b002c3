/*
 * Builds each row of a follow-user list from FollowUserData. getView reuses a recycled row and its
 * tagged ViewHolder, or it inflates item_follow_user and binds a new holder through ButterKnife.
 * It then gives the user's picture URL and the family_user0 drawable to ImageManager.loadImage for
 * the avatar. Finally it fills in the name, using a fixed string resource when the name is null.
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
import com.neusoft.lanxi.model.FollowUserData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class FollowAdapter extends BaseListAdapter<FollowUserData>
{
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row stores its holder as the view tag, so later reuses of the same view skip the
		// id lookups.
		if(convertView == null)
		{
			convertView = getLayoutInflater(mContext).inflate(R.layout.item_follow_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		FollowUserData userData = mDatas.get(position);
		if(userData != null)
		{
			ImageManager.loadImage(userData.getWechatPictureUrl(), holder.userImage, null,mContext.getResources().getDrawable(R.mipmap.family_user0));
			
		}
		
		if(userData.getWechatName() == null){
			holder.userName.setText(mContext.getResources().getString(R.string.no_have_name));
		}else{
			// Only a non-null name reaches StringUtils.formatObject; a null name takes the
			// no_have_name resource above instead.
			holder.userName.setText(StringUtils.formatObject(userData.getWechatName()));
		}
		
		return convertView;
	}
	
    class ViewHolder
    {
        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    
        @Bind(R.id.follow_item_image)
        ImageView userImage;
        
        @Bind(R.id.follow_item_text)
        TextView userName;
        
    }

	
	
}
