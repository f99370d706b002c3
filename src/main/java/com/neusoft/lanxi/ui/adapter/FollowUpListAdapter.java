/*
 * Renders follow-up records as list rows. getView reuses a row and its tagged ViewHolder, or it
 * inflates item_followup_list and looks up its five views by id. It then sets an icon chosen by
 * the follow-up type code, the type name, a time built from a millisecond timestamp and the
 * content. Last, it sets a vertical view that is hidden only on the final row.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.FollowupData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.util.Calendar;

public class FollowUpListAdapter extends BaseListAdapter<FollowupData>
{
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if(convertView == null){
			convertView = getLayoutInflater(mContext).inflate(R.layout.item_followup_list, null);
			holder=new ViewHolder();
			holder.image_type=(ImageView)convertView.findViewById(R.id.image_type);
			holder.tv_typeName=(TextView)convertView.findViewById(R.id.tv_typeName);
			holder.tv_followUpTime=(TextView)convertView.findViewById(R.id.tv_followUpTime);
			holder.tv_followUpContent=(TextView)convertView.findViewById(R.id.tv_followUpContent);
			holder.v_vertical=convertView.findViewById(R.id.v_vertical);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		FollowupData followupData = mDatas.get(position);
		// Type codes are compared as strings, so a null code matches no branch. Codes 2 and 3
		// share one icon, as do 4 and 9. A code outside 1 to 9 sets no image, so a recycled row
		// keeps the icon it last showed.
		if("1".equals(followupData.getFollowUpType())){
			holder.image_type.setImageResource(R.mipmap.first_followup);
		}else if("2".equals(followupData.getFollowUpType())){
			holder.image_type.setImageResource(R.mipmap.unusual_followup);
		}else if("3".equals(followupData.getFollowUpType())){
			holder.image_type.setImageResource(R.mipmap.unusual_followup);
		}else if("4".equals(followupData.getFollowUpType())){
			holder.image_type.setImageResource(R.mipmap.daily_followup);
	    }else if("5".equals(followupData.getFollowUpType())){
	    	holder.image_type.setImageResource(R.mipmap.deadlining_followup);
	    }else if("6".equals(followupData.getFollowUpType())){
	    	holder.image_type.setImageResource(R.mipmap.deadline_followup);
	    }else if("7".equals(followupData.getFollowUpType())){
	    	holder.image_type.setImageResource(R.mipmap.night_followup);
	    }else if("8".equals(followupData.getFollowUpType())){
	    	holder.image_type.setImageResource(R.mipmap.unnormal_followup);
	    }else if("9".equals(followupData.getFollowUpType())){
	    	holder.image_type.setImageResource(R.mipmap.daily_followup);
	    }
		holder.tv_typeName.setText(followupData.getTypeName());
		if(followupData.getFollowUpTime()!=null){
			
			// The time string is read as epoch milliseconds, so a non-numeric value throws
			// NumberFormatException here.
			long followUpMillis=Long.parseLong(followupData.getFollowUpTime());
			Calendar c=Calendar.getInstance();
			c.setTimeInMillis(followUpMillis);
			// Calendar.MONTH counts from 0, hence the +1. The fields use the device's default time
			// zone and have no zero padding, so the eleventh month, day 7, at 9:05 prints "11-7
			// 9:5".
			holder.tv_followUpTime.setText(
					(c.get(Calendar.MONTH)+1)
					+"-"
					+c.get(Calendar.DAY_OF_MONTH)
					+" "
					+c.get(Calendar.HOUR_OF_DAY)
					+":"
					+c.get(Calendar.MINUTE));
			
		}else{
			// The text is cleared explicitly because a recycled row would otherwise still show the
			// previous item's time.
			holder.tv_followUpTime.setText("");
		}
		holder.tv_followUpContent.setText(followupData.getFollowUpContent());
		// The vertical view is set to VISIBLE on every other row because a recycled row may have
		// been hidden as a last row.
		if (position == mDatas.size() - 1) {
			holder.v_vertical.setVisibility(View.GONE);
		} else {
			holder.v_vertical.setVisibility(View.VISIBLE);
		}
		
			return convertView;
			
		}
    
	
	class ViewHolder {
		
		ImageView image_type;
		TextView tv_typeName;
		TextView tv_followUpTime;
		TextView tv_followUpContent;
		View v_vertical;
		
	}
	
	
	
	
}
