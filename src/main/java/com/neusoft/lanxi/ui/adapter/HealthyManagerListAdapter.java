/*
 * Lists doctors from HealthyManagerListData. The constructor records the calling activity and a
 * display type. getView reuses or inflates an item_healthy_manager_list row and fills in the
 * photo, title, name, rating and comma-separated label tags. The type decides which title field is
 * shown and which detail screen a row click opens; the click passes the doctor's user id as the
 * "doctorid" extra.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.TagGroup;
import com.neusoft.lanxi.model.HealthyManagerListData;
import com.neusoft.lanxi.ui.BaseListAdapter;
import com.neusoft.lanxi.ui.activity.service.DoctorActivity;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;

import java.util.Arrays;
import java.util.List;

public class HealthyManagerListAdapter extends
		BaseListAdapter<HealthyManagerListData> {
	/**
	 * type is static, so all instances share the value of the most recently built adapter.
	 */
	private Context context = null;
	/**
	 * Holds the label list of the most recently bound row and is replaced on each bind that has
	 * labels.
	 */
	private List<String> list;
	private View.OnClickListener onclick;
	private static int type = 1;

	/**
	 * The activity is kept in context for starting detail screens, while row inflation uses the
	 * base adapter's mContext.
	 */
	public HealthyManagerListAdapter(DoctorActivity doctorActivity,
			int mtype) {
		context = doctorActivity;
		type = mtype;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(mContext).inflate(
					R.layout.item_healthy_manager_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HealthyManagerListData doctor = mDatas.get(position);
		// A null or empty picture path falls back to the family_user0 image. Otherwise the path is
		// appended to AppContant.SERVICE_DOCTER_LIST_PIC and loaded.
		if (doctor.getPictureUrl() != null
				&& !"".equals(doctor.getPictureUrl())) {
			ImageManager.loadImage(AppContant.SERVICE_DOCTER_LIST_PIC
					+ doctor.getPictureUrl(), holder.iv_photo);
			Log.i("iv_photo", AppContant.SERVICE_DOCTER_LIST_PIC
					+ doctor.getPictureUrl());
		} else {
			holder.iv_photo.setImageResource(R.mipmap.family_user0);
		}

		// Type 1 shows the title, empty when null; type 2 shows the physician title, empty when
		// null.
		if (type == 1) {
			// A type other than 1 or 2 sets no title, so a recycled row keeps its old text.
			holder.mTitle
					.setText(doctor.getTitle() == null ? "" : doctor
							.getTitle());
		} else if (type == 2) {
			if (doctor.getPhysicianTitle() != null) {
				holder.mTitle.setText(doctor.getPhysicianTitle());
			} else {
				holder.mTitle.setText("");
			}
		}
		holder.healthyManagerNameTv.setText(doctor.getName());
		// The score goes straight into the rating bar, and the bar's own star count and step
		// decide how it is shown.
		holder.customratingbarHealthyManager.setRating(doctor.getScore());

		// Labels arrive comma-separated, so "a,b" gives tags a and b; with no labels the tags are
		// cleared.
		if (doctor.getLabelName() != null
				&& !"".equals(doctor.getLabelName())) {
			// split drops trailing empty strings, so "a,b," gives two tags, but "a,,b" keeps an
			// empty middle tag.
			String[] labelArr = doctor.getLabelName().split(",");
			list = Arrays.asList(labelArr);
			holder.tag.setTags(list);
		} else {
			holder.tag.setTags(Arrays.<String>asList());
		}
		// Set on every bind so a reused row opens the doctor of its current item; doctor is
		// final so the listener can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// type is read when the row is clicked, not when it was bound, so an adapter built
				// later with another type changes where existing rows lead. A type other than 1 or
				// 2 makes the click do nothing.
				if (type == 1) {
					Intent intent = new Intent(context,
							HealthyManagerDetailActivity.class);
					intent.putExtra("doctorid", doctor.getUserId());
					context.startActivity(intent);
				} else if(type==2){
					Intent intent = new Intent(context,
							HomeDoctorDetailActivity.class);
					intent.putExtra("doctorid", doctor.getUserId());
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.healthy_manager_name_tv)
		TextView healthyManagerNameTv;
		@Bind(R.id.Title)
		TextView mTitle;
		@Bind(R.id.tag_group)
		TagGroup tag;
		@Bind(R.id.customratingbar_healthy_manager)
		RatingBar customratingbarHealthyManager;
		@Bind(R.id.doctor_image_iv)
		CircleImageView iv_photo;

		private ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
