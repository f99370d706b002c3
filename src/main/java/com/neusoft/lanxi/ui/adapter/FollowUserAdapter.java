/*
 * Fills rows of a user list from FollowUserData using the item_follow_him layout. getView reuses a
 * recycled row's tagged ViewHolder or inflates the layout and binds a new holder with ButterKnife.
 * It then passes the user's picture URL and the family_user0 drawable to ImageManager.loadImage
 * for the avatar. It shows the name, or a fixed string resource when the name is null.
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

public class FollowUserAdapter extends BaseListAdapter<FollowUserData>
{
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row keeps its holder in the view tag, so when the view comes back as convertView
		// the cast below finds it without another id lookup.
		if(convertView == null)
		{
			convertView = getLayoutInflater(mContext).inflate(R.layout.item_follow_him, null);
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
			// A non-null name goes through StringUtils.formatObject, while a null name takes the
			// no_have_name resource instead.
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
    
        @Bind(R.id.follow_him_item_image)
        ImageView userImage;
        
        @Bind(R.id.follow_him_item_text)
        TextView userName;
        
    }

	
	
}
