/*
 * Fills each device row from DeviceListData: service status, a picture loaded with Glide, remarks,
 * model and name, and battery level as text, icon and color. On page 1 it also writes a tester
 * line. pageState, set through setPageState, chooses which picture URL field is used (1 or 2,
 * otherwise none) and whether the user line is written (1 only). Rows are recycled through the
 * holder stored in the view tag.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.DeviceListData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * <p>Title:设备adapter</p>
 */
public class EquipmentListAdapter extends BaseListAdapter<DeviceListData> {

    /**
     * Stays 0 unless setPageState is called. With 0, no picture URL is built and userTv is never
     * set.
     */
    private int pageState = 0;
    /**
     * Only the values 1 and 2 change behavior in getView. The new value applies to rows drawn
     * after this call.
     */
    public void setPageState(int pageState) {
        this.pageState = pageState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_device, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DeviceListData  deviceListData = mDatas.get(position);
        // A null item skips every setter, so a recycled row keeps the contents of the item it
        // showed before.
        if(deviceListData != null) {
            //服务状态
            if(StringUtils.isNotBlank(deviceListData.getServiceStatusName())) {
                viewHolder.serviceStatusTv.setText(deviceListData.getServiceStatusName());
            }else {
                viewHolder.serviceStatusTv.setText(mContext.getResources().getString(R.string.nothing));
            }
            //设备图片
            String url = null;
            // The URL is DEVICE_PIC followed by getPictureUrl on page 1 or getAppPictureUrl on
            // page 2. Any other page leaves it null.
            if(pageState == 1){
                url = AppContant.DEVICE_PIC + deviceListData.getPictureUrl();
            }else if(pageState == 2){
                url = AppContant.DEVICE_PIC + deviceListData.getAppPictureUrl();
            }
            // error() supplies the equipment_img_none image when loading fails.
            Glide.with(mContext).load(url).error(R.mipmap.equipment_img_none).into(viewHolder.deviceImage);
            //备注
            if(deviceListData.getRemark() != null){
                viewHolder.remarksTv.setVisibility(View.VISIBLE);
                viewHolder.remarksTv.setText(deviceListData.getRemark());
            }else {
                viewHolder.remarksTv.setVisibility(View.INVISIBLE);
            }
            //设备型号
            if(deviceListData.getDeviceName() != null){
                viewHolder.typeTv.setVisibility(View.VISIBLE);
                viewHolder.typeTv.setText(StringUtils.formatObject(deviceListData.getDeviceModel()) + StringUtils.formatObject(deviceListData.getDeviceName()));
            }else {
                viewHolder.typeTv.setVisibility(View.INVISIBLE);
            }
            //电量
            if (deviceListData.getPower() != null && deviceListData.getPower().length() > 0) {
                viewHolder.electricityIv.setVisibility(View.VISIBLE);
                viewHolder.electricityTv.setVisibility(View.VISIBLE);
                // A power containing a dot is shown without its fraction, e.g. "85.0" shows "85%";
                // a power without a dot is shown as is, e.g. "85" shows "85%".
                if(deviceListData.getPower().indexOf(".")>0){
                    // A leading dot has index 0 and fails the test above, so ".5" takes the else
                    // branch and shows ".5%".
                    viewHolder.electricityTv.setText(StringUtils.formatObject(deviceListData.getPower()
                        .toString().substring(0, deviceListData.getPower().indexOf("."))) + "%");
                }else {
                    viewHolder.electricityTv.setText(StringUtils.formatObject(deviceListData.getPower()
                        .toString())+ "%");
                }
                String deviceElective = deviceListData.getPower();
                // Parsing happens after the text is set. A non-empty but non-numeric power such as
                // "abc" throws NumberFormatException here.
                float fl = Float.parseFloat(deviceElective);
                // The level picks an icon in steps of ten. Zero or below hides both views, below
                // 30 uses color 0xffda2b17, and 30 to 100 uses 0xff51a907. For example, 25 gets
                // the thirty icon with the first color, while 30 gets the forty icon with the
                // second.
                if(fl <= 0){
                    viewHolder.electricityIv.setVisibility(View.INVISIBLE);
                    viewHolder.electricityTv.setVisibility(View.INVISIBLE);
                }else if (fl > 0 && fl <= 10) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.ten);
                    viewHolder.electricityTv.setTextColor(0xffda2b17);
                } else if (fl > 10 && fl <= 20) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.twenty);
                    viewHolder.electricityTv.setTextColor(0xffda2b17);
                } else if (fl > 20 && fl < 30) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.thirty);
                    viewHolder.electricityTv.setTextColor(0xffda2b17);
                } else if (fl >= 30 && fl <= 40) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.forty);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 40 && fl <= 50) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.fifty);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 50 && fl <= 60) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.sixty);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 60 && fl <= 70) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.seventy);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 70 && fl <= 80) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.eighty);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 80 && fl <= 90) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.ninety);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else if (fl > 90 && fl <= 100) {
                    viewHolder.electricityIv.setImageResource(R.mipmap.hundred);
                    viewHolder.electricityTv.setTextColor(0xff51a907);
                } else {
                    viewHolder.electricityTv.setText("0%");
                    viewHolder.electricityTv.setTextColor(0xffda2b17);
                }
            }else{
                viewHolder.electricityIv.setVisibility(View.INVISIBLE);
                viewHolder.electricityTv.setVisibility(View.INVISIBLE);
            }
            // Only page 1 writes userTv. It prefers the org name, then the user name, then the
            // noHave text, each after the test_man prefix. On other pages the view keeps its
            // layout or recycled text.
            if(pageState == 1) {
                if (StringUtils.isNotBlank(deviceListData.getOrgName())) {
                    viewHolder.userTv.setText(mContext.getResources().getString(R.string.test_man) + deviceListData.getOrgName());
                } else if (StringUtils.isNotBlank(deviceListData.getUserName())) {
                    viewHolder.userTv.setText(mContext.getResources().getString(R.string.test_man) + deviceListData.getUserName());
                }else {
                    viewHolder.userTv.setText(mContext.getResources().getString(R.string.test_man) + mContext.getResources().getString(R.string.noHave));
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the eight row views. ButterKnife.bind in the constructor fills them using the
     * annotated ids.
     */
    class ViewHolder {
        @Bind(R.id.root_ll)
        LinearLayout rootLl;
        @Bind(R.id.device_image)
        ImageView deviceImage;
        @Bind(R.id.device_remarks)
        TextView remarksTv;
        @Bind(R.id.device_type)
        TextView typeTv;
        @Bind(R.id.username)
        TextView userTv;
        @Bind(R.id.service_status_tv)
        TextView serviceStatusTv;
        @Bind(R.id.electricity_tv)
        TextView electricityTv;
        @Bind(R.id.electricity_iv)
        ImageView electricityIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
