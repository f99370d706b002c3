/*
 * Shows each EcgEquipmnetDetailData as a family row with an avatar, a name and a gray relieve
 * label. A tap posts the row's record on EventBus under "relieve_bind_family". It inflates the
 * same row layout as EcgBindFamilyAdapter but finds its views with findViewById, storing them in a
 * static holder kept in the row's tag.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.model.EcgEquipmentBindFamilyData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

public class EcgRelieveBindFamilyAdapter extends BaseListAdapter {
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holders;

    // Inflate a new row when there is none to reuse or when the reused one carries no holder tag.
    // Otherwise take the holder from the tag.
    if (null == convertView || null == convertView.getTag()) {
      convertView = getLayoutInflater(mContext).inflate(R.layout.item_electrocardio_bind, null);
      holders = new ViewHolder(convertView);
      // The holder fields have no @Bind annotations, so they are filled here by hand right after
      // construction.
      holders.imageView = (CircleImageView) convertView.findViewById(R.id.item_family_image);
      holders.familyNameTv = (TextView) convertView.findViewById(R.id.item_family_name);
      holders.bindTv = (TextView) convertView.findViewById(R.id.bind_tv);
      holders.cancelLayout = (LinearLayout) convertView.findViewById(R.id.list_banding_layout);
      convertView.setTag(holders);
    } else {
      holders = (ViewHolder) convertView.getTag();
    }

    EcgEquipmentBindFamilyData.EcgEquipmnetDetailData equipmnetDetailData =
        (EcgEquipmentBindFamilyData.EcgEquipmnetDetailData) mDatas.get(position);
    ImageManager.loadImage(equipmnetDetailData.getAppPhoto(), holders.imageView, null,
        mContext.getResources().getDrawable(R.mipmap.family_user0));
    // The name is set without a null or empty fallback, unlike the bind adapter.
    holders.familyNameTv.setText(equipmnetDetailData.getUserName());
    holders.bindTv.setText(R.string.relieve);
    holders.bindTv.setTextColor(mContext.getResources().getColor(R.color.gray));
    // The record rides in the layout's tag, so the listener posts the item for the position this
    // row now shows.
    holders.cancelLayout.setTag(equipmnetDetailData);
    holders.cancelLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            EventBus.getDefault().post(v.getTag(),"relieve_bind_family");
          }
        });

    return convertView;
  }

  /**
   * Static, so it keeps no reference to the adapter. All four fields are assigned in getView, not
   * by the ButterKnife.bind call.
   */
  static class ViewHolder {
    CircleImageView imageView;//家庭成员头像
    TextView familyNameTv;
    TextView bindTv;
    LinearLayout cancelLayout;//取消绑定布局

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
