/*
 * Lists doctors, one row per HomeDoctorData item with a photo, a name and a technical title.
 * getView reuses the tagged ViewHolder or inflates item_healthy_manger with a new one, then sets
 * the texts through StringUtils.formatObject and starts an image load for the photo. The image URL
 * is the doctor-list picture prefix followed by the doctor's picture path.
 */
package com.neusoft.lanxi.ui.adapter;

import android.util.Log;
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
import com.neusoft.lanxi.model.HomeDoctorData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class HomeDoctorAdapter extends BaseListAdapter<HomeDoctorData> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeDoctorAdapter.ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (HomeDoctorAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_healthy_manger, null);
            holder = new HomeDoctorAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final HomeDoctorData doctor = mDatas.get(position);
        // Name and title pass through StringUtils.formatObject before display, as does the title
        // on the last line of the method.
        holder.doctorNameTv.setText(StringUtils.formatObject(doctor.getDname()));
        Log.w("stock.getPicture_url()","stock"+doctor.getPicture_url());
        // The image load is started on every bind, so a reused row is pointed at the current
        // doctor's picture. For example, a path "a.jpg" is appended directly to the prefix.
        ImageManager.loadImage(AppContant.SERVICE_DOCTER_LIST_PIC +doctor.getPicture_url(), holder.doctorImageIv);
        holder.technicalTitleTv.setText(StringUtils.formatObject(doctor.getTitle()));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.doctor_image_iv)
        ImageView doctorImageIv;

        @Bind(R.id.doctor_name_tv)
        TextView doctorNameTv;

        @Bind(R.id.technical_title_tv)
        TextView technicalTitleTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
