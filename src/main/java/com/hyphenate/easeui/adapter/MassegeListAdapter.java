package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.MessageFromServerData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息
 */
public class MassegeListAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<MessageFromServerData> list;
	private String creattime;

	public MassegeListAdapter(Context context, List<MessageFromServerData> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_massege, null);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.time = (TextView) convertView.findViewById(R.id.time);
			vh.haveImage = (ImageView) convertView.findViewById(R.id.msg_state);
			vh.titleImage = (ImageView) convertView.findViewById(R.id.avatar);
			vh.readTv = (TextView) convertView.findViewById(R.id.unread_msg_number);
			vh.context = (TextView) convertView.findViewById(R.id.message);
			vh.avatar = convertView.findViewById(R.id.avatar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		if (!"".equals(list.get(position).getSendTime()) && list.get(position).getSendTime() != null) {
			creattime = getMillisSecsDate(Long.parseLong(list.get(position).getSendTime()),"yyyy-MM-dd HH:mm");
		}

		if (creattime.substring(0, 10).equals(getCurrentDataTime().substring(0, 10))) {
			vh.time.setText(creattime.substring(11, 16).toString());
		} else if (creattime.substring(0, 4).equals(getCurrentDataTime().substring(0, 4))) {
			vh.time.setText(creattime.substring(5, 7) + convertView.getResources().getString(R.string.pickerview_month) + creattime.substring(8, 10) + convertView.getResources().getString(R.string.pickerview_day) + " " + creattime.substring(11, 16));
		}
		else {
			vh.time.setText(creattime.substring(0, 4) + convertView.getResources().getString(R.string.pickerview_year) + creattime.substring(5, 7) + convertView.getResources().getString(R.string.pickerview_month) + creattime.substring(8, 10) + convertView.getResources().getString(R.string.pickerview_day) + " " + creattime.substring(11, 16));
		}

		if ("1".equals(list.get(position).getType())) {
			vh.avatar.setImageResource(R.drawable.report_icon);
		}

		vh.name.setText(list.get(position).getTitle());
		vh.context.setText(list.get(position).getContent());

		if (list.get(position).getUnreadCount() > 0) {
			vh.readTv.setVisibility(View.VISIBLE);
			vh.readTv.setText(String.valueOf(list.get(position).getUnreadCount()));
		} else {
			vh.readTv.setVisibility(View.GONE);
		}

		if (list.get(position).getHaveRead() == 0) { //0消息    1 已读
			vh.haveImage.setVisibility(View.GONE);
		} else if (list.get(position).getHaveRead() == 1) {
			vh.haveImage.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView name;
		public TextView time;
		public ImageView haveImage;
		public ImageView titleImage;
		public TextView readTv;
		public TextView context;
		public ImageView avatar;
	}

	public static String getCurrentDataTime() {
		SimpleDateFormat srcFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return srcFormatter.format(new Date());
	}

	public static String getMillisSecsDate(long millisSeconds, String mPatten) {
		SimpleDateFormat sdf = new SimpleDateFormat(mPatten);
		Date date = new Date(millisSeconds);
		return sdf.format(date);
	}

}
