/*
 * Shows at most three health-information items. getCount caps the size of mDatas at three. getView
 * reuses or inflates an item_healthy_information row and fills in a shortened title and abstract,
 * a month-day date and the praise and view counts. It also loads a thumbnail through Glide from
 * AppContant.HEALTH_PIC plus the item's path, and hides the divider under the last visible row.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.HealthyInforMoreObjectData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class HealthyInformationAdapter extends BaseListAdapter {

	@Override
	public int getCount() {
		// A null mDatas counts as zero. A list of five items yields 3, so getView is asked only
		// for positions 0 to 2.
		int notifyCount = 0;
		if (mDatas != null) {
			notifyCount = mDatas.size();
		}

		// show at most three items
		if (notifyCount > 3) {
			notifyCount = 3;
		}
		return notifyCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view with no holder in its tag is inflated again rather than cast.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(mContext).inflate(
					R.layout.item_healthy_information, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The base adapter is used without a type argument, so each element is cast here, and an
		// element of any other type throws ClassCastException.
		HealthyInforMoreObjectData healthyInforMoreObjectData = (HealthyInforMoreObjectData) mDatas
				.get(position);
		// The praise icon's tag is reset on every bind, so a recycled row carries its current
		// item.
		holder.praiseIv.setTag(healthyInforMoreObjectData);

		// A 12-character title becomes its first 9 characters plus "...", while a title of exactly
		// 10 stays whole. The abstract keeps its first 38 characters only when it is longer than
		// 38.
		if (healthyInforMoreObjectData.getInfomationTitle().length() > 10) {
			holder.titleTv.setText(healthyInforMoreObjectData
					.getInfomationTitle()
					.substring(0, 9) + "...");
		} else {
			holder.titleTv.setText(healthyInforMoreObjectData
					.getInfomationTitle());
		}


		if (healthyInforMoreObjectData.getInfomationAbstract().length() > 38) {
			holder.contentTv.setText(healthyInforMoreObjectData
					.getInfomationAbstract()
					.substring(0, 38) + "...");
		} else {
			holder.contentTv.setText(healthyInforMoreObjectData
					.getInfomationAbstract());
		}

		String time = healthyInforMoreObjectData.getPublishedTime();
		Log.e("time", String.valueOf(time));
		if (!TextUtils.isEmpty(time)) {
			// Characters 5-6 and 8-9 are taken, which in a "yyyy-MM-dd..." string are the month
			// and day, giving "MM-dd". A non-empty string shorter than 10 characters throws
			// StringIndexOutOfBoundsException.
			holder.evaluateTimeTv.setText(time.substring(5,7)+"-"+time.substring(8,10));
		} else {
			holder.evaluateTimeTv.setText("");
		}

		holder.praiseNumberTv.setText(healthyInforMoreObjectData.getPraiseCnt());
		holder.readNumberTv.setText(healthyInforMoreObjectData.getWatchCnt());
		if (StringUtils.isNotBlank(healthyInforMoreObjectData.getThumbnailUrl())) {
			// rebuild the URL through URI so that its parts get escaped
			URL url = null;
			try {
				url = new URL(AppContant.HEALTH_PIC+healthyInforMoreObjectData.getThumbnailUrl());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			URI uri = null;
			try {
				// The multi-argument URI constructor quotes illegal characters, so a space in the
				// path, for example, becomes %20 before the string reaches Glide.
				uri = new URI(
						url.getProtocol(), url.getUserInfo(), url.getHost(),
								url.getPort(), url.getPath(), url.getQuery(),
								url.getRef());
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			try {
				url = uri.toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			Glide.with(mContext).load(url.toString())
		    .diskCacheStrategy(DiskCacheStrategy.RESULT)
		    .error(R.mipmap.equipment_img_none)
		    .into(holder.imageIv);
		} else {
			// With no thumbnail the placeholder is loaded explicitly, so a recycled row does not
			// keep the previous item's picture.
			Glide.with(mContext).load(R.mipmap.equipment_img_none)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .into(holder.imageIv);
		}
		// This compares against getCount, so when the cap applies the divider is hidden on the
		// third row even though more data exists.
		if (position == getCount() - 1) {
			holder.line.setVisibility(View.INVISIBLE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	/**
	 * Converts dp to pixels by screen density, rounding to the nearest pixel: 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	static class ViewHolder {
		@Bind(R.id.title_tv)
		TextView titleTv;
		@Bind(R.id.content_tv)
		TextView contentTv;
		@Bind(R.id.root_ll)
		LinearLayout rootLl;
		@Bind(R.id.read_number_tv)
		TextView readNumberTv;
		@Bind(R.id.praise_number_tv)
		TextView praiseNumberTv;
		@Bind(R.id.evaluate_time_tv)
		TextView evaluateTimeTv;
		@Bind(R.id.praise_iv)
		ImageView praiseIv;
		@Bind(R.id.image_iv)
		ImageView imageIv;
		@Bind(R.id.line)
		View line;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
