/*
 * Renders each DrugNowData in mDatas as one medication row showing type, drug name with unit, use
 * status, a daily frequency and dose line, take time, and a start or start–end date. getView
 * reuses a recycled row through the ViewHolder kept in its tag. Because of that reuse, every text
 * view is set on each call so nothing from an earlier position survives. Missing values fall back
 * to string resources or a "--" placeholder.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.model.DrugNowData;
import com.neusoft.lanxi.ui.BaseListAdapter;

  public class EatDrugAdapter extends BaseListAdapter<DrugNowData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A null convertView means there is no row to reuse: inflate one, bind a new holder and keep
      // it in the tag. Otherwise the tag already holds the holder made when that row was inflated.
      if (null == convertView) {
        convertView = getLayoutInflater(mContext).inflate(R.layout.item_eat_drug, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      DrugNowData eatDrugData = mDatas.get(position);
      if (eatDrugData.getTypeName() != null) {
        holder.typeTextView.setText(eatDrugData.getTypeName());
      } else {
        holder.typeTextView.setText(mContext.getResources().getString(R.string.no_type));
      }

      // The plain name is set first and is replaced by "name unit" only when a unit exists; for
      // example, name "A" with unit "mg" shows "A mg".
      holder.nameTextView.setText(eatDrugData.getDrugName());
      if (eatDrugData.getUnit() != null) {
        holder.nameTextView.setText(eatDrugData.getDrugName() +" "+eatDrugData.getUnit());
      }
      String state = eatDrugData.getUseStatus();
      holder.stateTextView.setText(state);
      // A missing frequency is shown as "0" in the dose line rather than leaving a gap.
      String fre ="0";
      if(eatDrugData.getFrequency() != null){
        fre = eatDrugData.getFrequency();
      }
      // The dose line is everyday + frequency + every_time + per-dose. Without a per-dose value,
      // the every_time_zero resource ends the line instead.
      if (eatDrugData.getPerDose() != null) {
        String everyday = mContext.getResources().getString(R.string.everyday);
        String every_time = mContext.getResources().getString(R.string.every_time);
        holder.doseTextView.setText(everyday + fre + every_time + eatDrugData.getPerDose());
      } else {
        String everyday = mContext.getResources().getString(R.string.everyday);
        String every_time_zero = mContext.getResources().getString(R.string.every_time_zero);
        holder.doseTextView.setText(everyday + fre + every_time_zero);
      }
      if (eatDrugData.getTakeTime() != null) {
        String eat_drug_time = mContext.getResources().getString(R.string.eat_drug_time);
        holder.eatTime.setText(eat_drug_time + eatDrugData.getTakeTime());
      } else {
        String eat_drug_time = mContext.getResources().getString(R.string.eat_drug_time);
        holder.eatTime.setText(eat_drug_time+"--");
      }

      // The start date is a millisecond count held as a string and parsed with Long.parseLong. A
      // null or non-numeric value throws NumberFormatException here.
      String eat_drug_start_time = mContext.getResources().getString(R.string.eat_drug_start_time);
      holder.startTime.setText(eat_drug_start_time+
          CommUtils.getMillisSecsDate(Long.parseLong(eatDrugData.getStartDate()),"yyyy-MM-dd"));


      // With an end date, the text is rebuilt as start—end, with both dates formatted as
      // yyyy-MM-dd. Otherwise only the start date set above remains.
      if( eatDrugData.getEndDate()!=null){
        holder.startTime.setText(eat_drug_start_time
            +CommUtils.getMillisSecsDate(Long.parseLong(eatDrugData.getStartDate()),"yyyy-MM-dd")
            +"—"+CommUtils.getMillisSecsDate(Long.parseLong(eatDrugData.getEndDate()),"yyyy-MM-dd"));
      }
      return convertView;
    }

    /**
     * Holds one row's six text views. ButterKnife.bind in the constructor fills them using the ids
     * in the annotations.
     */
    class ViewHolder {
      @Bind(R.id.item_eatdrug_tv1)
      TextView typeTextView;//服药类型
      @Bind(R.id.item_eatdrug_name)
      TextView nameTextView;//药品名
      @Bind(R.id.item_eatdrug_state)
      TextView stateTextView;//是否吃药
      @Bind(R.id.item_eatdrug_dose)
      TextView doseTextView;//剂量 一天几次 一次几片剂量
      @Bind(R.id.item_eatdrug_time1)
      TextView eatTime;//服药时间
      @Bind(R.id.item_eatdrug_time2)
      TextView startTime;//开始时间--结束时间

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
}
