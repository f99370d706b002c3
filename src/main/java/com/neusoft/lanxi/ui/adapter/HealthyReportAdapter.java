/*
 * Shows one row per health report: a type label, a title and a date. getView reuses the row's
 * tagged ViewHolder or inflates item_healthy_report and tags a new holder, then copies the
 * report's values into the texts. The device type also picks the background of the type label.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.HealthyReportData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class HealthyReportAdapter extends BaseListAdapter<HealthyReportData> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HealthyReportAdapter.ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (HealthyReportAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_healthy_report, null);
            holder = new HealthyReportAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final HealthyReportData report = mDatas.get(position);
        holder.reportTypeTv.setText(report.getMtype());
        // Device type "1" gets the outlined background and "2" the orange shape; any other value
        // sets nothing, so the label keeps whatever background the view already has, including one
        // set for an earlier report in a reused row.
        if ("1".equals(report.getDevice_type())) {
            holder.reportTypeTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_outside_line));
        } else if ("2".equals(report.getDevice_type())) {
            holder.reportTypeTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange));
        }
        // The title text comes from the report's rtype value and the time text from its hdate
        // value, both shown as returned.
        holder.reportTitleTv.setText(report.getRtype());
        holder.reportTimeTv.setText(report.getHdate());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_report_type)
        TextView reportTypeTv;
        @Bind(R.id.item_report_title)
        TextView reportTitleTv;
        @Bind(R.id.item_report_time)
        TextView reportTimeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
