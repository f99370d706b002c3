/*
 * Backs a ListView of Bluetooth devices with an untyped list, filled one device at a time by
 * addDevice, which skips duplicates and refreshes the view, or in bulk by addAll. getView reuses
 * rows through ViewHolder. Each row shows the device's name, its address and an RSSI value read
 * from UtilConstants.devRssiValues by that address. A row turns yellow when its address equals
 * UtilConstants.deviceMac. The list holds BluetoothDevice objects by convention only: getDevice
 * and getView cast every entry.
 */
package com.meldafen.ecglib.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.constant.UtilConstants;

import java.util.ArrayList;
import java.util.List;

public class LeDeviceListAdapter extends BaseAdapter {
	private ArrayList mLeDevices;
	private LayoutInflater mInflater;
	private Context context;
	@SuppressWarnings("unchecked")
	public LeDeviceListAdapter(Context context) {
		super();
		this.context = context;
		mLeDevices = new ArrayList();
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}
    /**
     * Appends every entry, duplicates included, and does not call notifyDataSetChanged, so callers
     * refresh the view themselves.
     */
    public void addAll(List devices){
    	mLeDevices.addAll(devices);
    }
	public void addDevice(BluetoothDevice device) {
		
		// BluetoothDevice.equals compares hardware addresses, so a repeated scan result for the
		// same device is ignored and the view is refreshed only when the list grows.
		if (!mLeDevices.contains(device)) {
			mLeDevices.add(device);
			
			notifyDataSetChanged();
		}
	}


	/**
	 * Empties the list without notifying the view.
	 */
	public void clear() {
		mLeDevices.clear();
	}

	@Override
	public int getCount() {
		return mLeDevices.size();
	}

	@Override
	public Object getItem(int i) {
		return mLeDevices.get(i);
	}
	public BluetoothDevice getDevice(int position){
		return (BluetoothDevice) mLeDevices.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// General ListView optimization code.
		if (view == null) {
			view = mInflater.inflate(R.layout.listitem_device, null);

			viewHolder = new ViewHolder();
			viewHolder.deviceName = (TextView) view
					.findViewById(R.id.device_name);
			viewHolder.device_mac = (TextView) view
					.findViewById(R.id.device_mac);
			viewHolder.rssi=(TextView)view.findViewById(R.id.device_rssi);

			// The tag keeps the holder with the row, so a recycled row skips the findViewById
			// lookups.
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		BluetoothDevice device = (BluetoothDevice) mLeDevices.get(i);
		if(null!=device){
			// Both colours are set on every bind because a recycled row may still be yellow from
			// the device it showed before.
			if(device.getAddress().equals(UtilConstants.deviceMac)){
				viewHolder.deviceName.setTextColor(Color.YELLOW);
				viewHolder.rssi.setTextColor(Color.YELLOW);
				viewHolder.device_mac.setTextColor(Color.YELLOW);
			}else{
				viewHolder.deviceName.setTextColor(Color.WHITE);
				viewHolder.rssi.setTextColor(Color.WHITE);
				viewHolder.device_mac.setTextColor(Color.WHITE);
			}
			final String deviceName = device.getName();
			if (deviceName != null && deviceName.length() > 0)
				viewHolder.deviceName.setText(deviceName);
			else
				viewHolder.deviceName
						.setText("");
			viewHolder.device_mac.setText(device.getAddress() + "");
			viewHolder.rssi.setText("rssi："+UtilConstants.devRssiValues.get(device.getAddress()));
		}else{
			mLeDevices.remove(device);
		}
		
		return view;
	}

	class ViewHolder {
		TextView deviceName;
		TextView device_mac;

		TextView rssi;
	
	}

}
