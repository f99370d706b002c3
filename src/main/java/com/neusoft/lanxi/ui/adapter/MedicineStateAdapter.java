/*
 * Renders one row per MedRecordData with drug name, brand, unit, daily dose, drug category, date
 * range and how long the drug has been taken. Empty fields show dash placeholders, and the
 * category code is mapped to a string resource. The duration comes from
 * CommUtils.getDistanceTimes, measured from start to end, or from start to the current time when
 * no end date is set. Rows are recycled through a plain ViewHolder kept in the view's tag, so
 * every field is set again on each bind.
 */
package com.neusoft.lanxi.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.model.MedRecordData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.util.Calendar;

public class MedicineStateAdapter extends BaseListAdapter<MedRecordData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and cached in the holder, so recycled rows
        // skip findViewById; tv_totalDose is bound to the tv_frequency view.
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_medicine_state, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_drugName = (TextView) convertView.findViewById(R.id.tv_drugName);
            viewHolder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            viewHolder.tv_Unit = (TextView) convertView.findViewById(R.id.tv_Unit);
            viewHolder.tv_totalDose = (TextView) convertView.findViewById(R.id.tv_frequency);
            viewHolder.tv_drugType = (TextView) convertView.findViewById(R.id.tv_drugType);
            viewHolder.tv_startDate_endDate = (TextView) convertView.findViewById(R.id.tv_startDate_endDate);
            viewHolder.tv_takeTime = (TextView) convertView.findViewById(R.id.tv_takeTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MedRecordData medRecordData = mDatas.get(position);
        viewHolder.tv_drugName.setText(medRecordData.getDrugName());
        if (TextUtils.isEmpty(medRecordData.getBrand())) {
            viewHolder.tv_brand.setText("--");
        } else {
            viewHolder.tv_brand.setText(medRecordData.getBrand());
        }
        if (TextUtils.isEmpty(medRecordData.getUnit())) {
            viewHolder.tv_Unit.setText("--");
        } else {
            viewHolder.tv_Unit.setText(medRecordData.getUnit());
        }

        // The dose text always ends with a per-day suffix. With neither dose nor unit it falls
        // back to 0mg. With only a unit, say ml, it reads 0ml per day. When a dose is present it
        // is shown as given, and the unit is not appended.
        if (TextUtils.isEmpty(medRecordData.getTotalDose()) && TextUtils.isEmpty(medRecordData.getUnit())) {
            viewHolder.tv_totalDose.setText("0mg/" + mContext.getResources().getString(R.string.pickerview_day));
        } else if (TextUtils.isEmpty(medRecordData.getTotalDose()) && !TextUtils.isEmpty(medRecordData.getUnit())) {
            viewHolder.tv_totalDose.setText("0" + medRecordData.getUnit()+"/" + mContext.getResources().getString(R.string.pickerview_day));
        } else {
            viewHolder.tv_totalDose.setText(medRecordData.getTotalDose() + "/" + mContext.getResources().getString(R.string.pickerview_day));
        }

        // Codes 1 to 4 map to the blood_pressure_medicine, fat_medicine, blood_sugar_medicine and
        // insulin_medicine strings. Any other non-empty code gets blood_pressure_medicine_other,
        // and an empty code gets a single dash.
        if (TextUtils.isEmpty(medRecordData.getDrugType())) {
            viewHolder.tv_drugType.setText("-");
        } else if ("1".equals(medRecordData.getDrugType())) {
            viewHolder.tv_drugType.setText(mContext.getResources().getString(R.string.blood_pressure_medicine));
        } else if ("2".equals(medRecordData.getDrugType())) {
            viewHolder.tv_drugType.setText(mContext.getResources().getString(R.string.fat_medicine));
        } else if ("3".equals(medRecordData.getDrugType())) {
            viewHolder.tv_drugType.setText(mContext.getResources().getString(R.string.blood_sugar_medicine));
        } else if ("4".equals(medRecordData.getDrugType())) {
            viewHolder.tv_drugType.setText(mContext.getResources().getString(R.string.insulin_medicine));
        } else {
            viewHolder.tv_drugType.setText(mContext.getResources().getString(R.string.blood_pressure_medicine_other));
        }
        Calendar.getInstance();
        // The array starts as all zeros, so when both dates are empty no distance is computed and
        // the duration reads as 0 days. Only element 0 is read below, and it is treated as a count
        // of days.
        long[] dis_al = new long[3];
        String text_startDate, start_time, end_time, current_time;
        // There are three cases. With no dates the row shows -- to --. With no end date it shows
        // start to now and measures up to the current time. Otherwise both the range and the
        // duration use the end date. The last branch is taken whenever the end date is set, even
        // if the start date is empty.
        if (TextUtils.isEmpty(medRecordData.getEndDate()) && TextUtils.isEmpty(medRecordData.getStartDate())) {
            text_startDate = "--" + mContext.getResources().getString(R.string.to) + "--";
            viewHolder.tv_startDate_endDate.setText(text_startDate);

        } else if (TextUtils.isEmpty(medRecordData.getEndDate())) {
            // The display keeps only the day (yyyy-MM-dd), while the distance is computed from the
            // full yyyy-MM-dd HH:mm:ss form of the start date.
            start_time = CommUtils.getFormatDate2(medRecordData.getStartDate(), "yyyy-MM-dd");
            current_time = CommUtils.getCurrentDataTime();
            text_startDate = start_time + mContext.getResources().getString(R.string.to) + "" + mContext.getResources().getString(R.string.now) ;
            viewHolder.tv_startDate_endDate.setText(text_startDate);
            dis_al = CommUtils.getDistanceTimes(CommUtils.getFormatDate2(medRecordData.getStartDate(), "yyyy-MM-dd HH:mm:ss"), current_time);

        } else {
            start_time = CommUtils.getFormatDate2(medRecordData.getStartDate(), "yyyy-MM-dd");
            end_time = CommUtils.getFormatDate2(medRecordData.getEndDate(), "yyyy-MM-dd");
            text_startDate = start_time + mContext.getResources().getString(R.string.to) + end_time;
            viewHolder.tv_startDate_endDate.setText(text_startDate);
            current_time = CommUtils.getFormatDate2(medRecordData.getEndDate(), "yyyy-MM-dd HH:mm:ss");
            dis_al = CommUtils.getDistanceTimes(CommUtils.getFormatDate2(medRecordData.getStartDate(), "yyyy-MM-dd HH:mm:ss"), current_time);

        }

        // The breakdown uses 365-day years and 30-day months. The day part is what remains after
        // the years and months. For example, 400 days gives 1 year, 1 month (35 / 30) and 5 days
        // (35 % 30), and 45 days gives 1 month and 15 days.
        if (dis_al[0] > 29) {
            // Exactly 365 days is the first value on this branch and reads 1 year, 0 months, 0
            // days. 364 stays on the month branch as 12 months and 4 days (364 / 30 and 364 % 30).
            if (dis_al[0] > 364) {
                viewHolder.tv_takeTime.setText(mContext.getResources().getString(R.string.total) + dis_al[0] / 365 + mContext.getResources().getString(R.string.pickerview_year) + dis_al[0] % 365 / 30 + mContext.getResources().getString(R.string.month_per) + dis_al[0] % 365 % 30 + mContext.getResources().getString(R.string.day));

            } else {
                viewHolder.tv_takeTime.setText(mContext.getResources().getString(R.string.total) + dis_al[0] / 30 + mContext.getResources().getString(R.string.month_per) + dis_al[0] % 30 + mContext.getResources().getString(R.string.day));
            }
        } else {
            // Below 30 days only the raw count is shown, so 29 reads as 29 days. 30 moves to the
            // month branch as 1 month and 0 days.
            viewHolder.tv_takeTime.setText(mContext.getResources().getString(R.string.total) + dis_al[0] + mContext.getResources().getString(R.string.day));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_drugName, tv_brand, tv_totalDose, tv_startDate_endDate, tv_takeTime, tv_drugType, tv_Unit;
    }
}
