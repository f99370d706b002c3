/*
 * Shows each FamilyInforData as a row with an avatar, a name and a blue bind label. A tap on the
 * row's layout becomes an EventBus post with the tag "bind_family" that carries that family
 * record. The record travels through the layout's tag, so the listener reads whatever record the
 * row was last filled with.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.FamilyInforData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

public class EcgBindFamilyAdapter extends BaseListAdapter {
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (null == convertView) {
      convertView = getLayoutInflater(mContext).inflate(R.layout.item_electrocardio_bind, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // mDatas is untyped in this adapter, so each item is cast. An element of another type throws
    // ClassCastException.
    FamilyInforData familyDatas = (FamilyInforData) mDatas.get(position);
    ImageManager.loadImage(StringUtils.formatObject(familyDatas.getAPPPHOTO()),
        holder.familyImage);
    // An empty or null user name both fall to the no_have_name text. Since "".equals(null) is
    // false, the null check still decides that case.
    if(!"".equals(familyDatas.getUSER_NAME()) && familyDatas.getUSER_NAME()!=null){
      holder.familyName.setText(StringUtils.formatObject(familyDatas.getUSER_NAME()));
    }else{
      holder.familyName.setText(mContext.getResources().getString(R.string.no_have_name));
    }
    // The tag is refreshed on every getView call so that onClick posts this position's record, not
    // the one the recycled view showed before.
    holder.cancelLayout.setTag(familyDatas);
    holder.bindTv.setTextColor(mContext.getResources().getColor(R.color.blue));
    holder.cancelLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            EventBus.getDefault().post(v.getTag(),"bind_family");
          }
        });
    return convertView;
  }

  class ViewHolder {
    @Bind(R.id.item_family_image) ImageView familyImage;//家庭成员头像
    @Bind(R.id.item_family_name) TextView familyName;
    @Bind(R.id.bind_tv) TextView bindTv;
    @Bind(R.id.list_banding_layout) LinearLayout cancelLayout;//取消绑定布局

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
