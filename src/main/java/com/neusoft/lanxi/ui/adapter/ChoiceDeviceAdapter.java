/*
 * Fills each device row in a list where the user picks a device and, for devices of type "1", one
 * of two user slots. getView reuses a row's ViewHolder through the view tag. It then paints the
 * selection marker, slot images, picture, user names and text from the DeviceListData at that
 * position. The same item is stored as the tag of the marker and of both slot images, so the
 * holder's click methods can read it back and post it on the default EventBus under "radioButton"
 * or "choiceButton". buttonOne and buttonTwo also write buttonNo into the item, and getView reads
 * it on the next redraw.
 */
package com.neusoft.lanxi.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.model.DeviceListData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

/**
 * 类：ChoiceDeviceAdapter<br>
 * 描述：选择绑定设备适配器
 */
public class ChoiceDeviceAdapter extends BaseListAdapter<DeviceListData> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; a recycled view carries its
		// holder in the tag, so the id lookups happen once per row view.
		if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(
			        R.layout.item_device_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
            holder = (ViewHolder) convertView.getTag();
		}
		DeviceListData deviceListData = mDatas.get(position);
		// A null item leaves the recycled row showing whatever it last displayed.
		if (deviceListData != null) {
			holder.isImageView.setTag(deviceListData);
			// Every branch sets all three images, because a recycled row would otherwise keep the
			// previous item's highlight. An unselected item shows no slot highlighted even when
			// buttonNo is set.
			if(!(deviceListData.isSelected())){
				holder.isImageView
				.setImageResource(R.mipmap.devicebutton1);
				holder.userOneImage.setImageResource(R.mipmap.userman1);
				holder.userTwoImage.setImageResource(R.mipmap.userwoman1);
			} else {
				holder.isImageView
					.setImageResource(R.mipmap.devicebutton2);
				// buttonNo 1 highlights the first slot and 2 the second; any other value, such as
				// 0, highlights neither.
				if(deviceListData.getButtonNo()==1) {
					holder.userOneImage.setImageResource(R.mipmap.userman2);
					holder.userTwoImage.setImageResource(R.mipmap.userwoman1);
				} else if(deviceListData.getButtonNo()==2) {
					holder.userOneImage.setImageResource(R.mipmap.userman1);
					holder.userTwoImage.setImageResource(R.mipmap.userwoman2);
				} else {
					holder.userOneImage.setImageResource(R.mipmap.userman1);
					holder.userTwoImage.setImageResource(R.mipmap.userwoman1);
				}
			}
			// The relative picture URL is appended to AppContant.DEVICE_PIC; when there is no URL,
			// a placeholder image is shown.
			if(deviceListData.getDevicePictureUrl() != null) {
  	        	ImageManager.loadImage(AppContant.DEVICE_PIC+deviceListData.getDevicePictureUrl(), 
  	        			holder.deviceImage);
  			} else {
  				holder.deviceImage.setImageResource(R.mipmap.equipment_img_none);
  			}
			// Only type "1" devices show the two user slots. A slot whose user id is above zero
			// shows that user's name in one colour; otherwise it shows the default slot label in
			// another.
			if("1".equals(deviceListData.getDeviceType())) {
				holder.userButtonLayout.setVisibility(View.VISIBLE);
				if(deviceListData.getUser1Id()>0) {
					holder.oneUser.setText(deviceListData.getUser1Name());
					holder.oneUser.setTextColor(Color.parseColor("#3987C3"));
					} else {
						holder.oneUser.setText(R.string.userone);
						holder.oneUser.setTextColor(Color.parseColor("#7E858586"));
					}
					if(deviceListData.getUser2Id()>0) {
						holder.twoUser.setText(deviceListData.getUser2Name());
						holder.twoUser.setTextColor(Color.parseColor("#3987C3"));
					} else {
						holder.twoUser.setText(R.string.usertwo);
						holder.twoUser.setTextColor(Color.parseColor("#7E858586"));
					}
			} else {
				holder.userButtonLayout.setVisibility(View.GONE);
			}
			// The tags are refreshed on every call because the recycled views may still hold the
			// item they showed before.
			holder.userOneImage.setTag(deviceListData);
			holder.userTwoImage.setTag(deviceListData);
			// The device name is used only when the remark is null; an empty remark is still
			// shown.
			if(deviceListData.getRemark() != null){
  	   		  holder.remarksTV.setText(deviceListData.getRemark());
  	   	  } else {
  		   	  holder.remarksTV.setText(deviceListData.getDeviceName());
  	   	  }
    	  // Each line is a label string followed by the raw value, for example the device_model
    	  // label followed by the model text.
    	  holder.typeTv.setText(mContext.getResources().getString(R.string.device_model)
    			  +deviceListData.getDeviceModel());
		  holder.numberTv.setText(mContext.getResources().getString(R.string.device_id)
				  +deviceListData.getDeviceNo());
		}
		return convertView;
	}

	/**
	 * 类：ViewHolder<br>
	 */
	class ViewHolder {
		/** 设备图像 **/
		@Bind(R.id.choice_image) ImageView deviceImage;
		/** 设备备注 **/
		@Bind(R.id.choice_remarks) TextView remarksTV;
		/** 设备型号 **/
		@Bind(R.id.choice_type) TextView typeTv;
		/** 设备id **/
		@Bind(R.id.choice_number) TextView numberTv;
		/** 未绑定/绑定 **/
		@Bind(R.id.is_choice_image) ImageView isImageView;
		/** 绑定用户按钮区域 **/
		@Bind(R.id.user_button) RelativeLayout userButtonLayout;
		/** 绑定用户 1 **/
		@Bind(R.id.userone) TextView oneUser;
		/** 绑定用户 2 **/
		@Bind(R.id.usertwo) TextView twoUser;
		/** 绑定用户 1 选择 **/
		@Bind(R.id.userman) ImageView userOneImage;
		/** 绑定用户 2 选择 **/
		@Bind(R.id.userwoman) ImageView userTwoImage;
		
		/**
		 * Holds the item from the last radioButton click; nothing else in this class reads it.
		 */
		private DeviceListData mData;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
		/**
		 * Sends the tapped row's item to subscribers tagged "radioButton". The selected flag is
		 * not changed here, so the marker image changes only after the receiver updates the item
		 * and the list is redrawn.
		 */
		@OnClick(R.id.is_choice_image)
		void radioButton(View view) {
			mData = (DeviceListData) view.getTag();
	        EventBus.getDefault().post(mData, "radioButton");
		}
		
		@OnClick(R.id.userman)
		void buttonOne(View view) {
			// Repaints this row's images at once, before any list refresh. Storing slot 1 in the
			// item lets later getView calls keep the highlight while the item is selected.
			userOneImage.setImageResource(R.mipmap.userman2);
			userTwoImage.setImageResource(R.mipmap.userwoman1);
			DeviceListData DeviceList = (DeviceListData) view.getTag();
			DeviceList.setButtonNo(1);
	        EventBus.getDefault().post(DeviceList, "choiceButton");
		}
		
		@OnClick(R.id.userwoman)
		void buttonTwo(View view) {
			// Mirrors buttonOne for slot 2.
			userOneImage.setImageResource(R.mipmap.userman1);
			userTwoImage.setImageResource(R.mipmap.userwoman2);
			DeviceListData DeviceList = (DeviceListData) view.getTag();
			DeviceList.setButtonNo(2);
	        EventBus.getDefault().post(DeviceList, "choiceButton");
		}
		
	}
}
