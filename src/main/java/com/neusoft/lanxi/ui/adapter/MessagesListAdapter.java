/*
 * Renders one message row per TestMonthData: title, content, a send time formatted relative to
 * today, a read-state image and a type icon. getView formats the epoch-millisecond send time into
 * yyyy-MM-dd HH:mm with getMillisSecsDate. It then picks a shorter or longer label by comparing
 * the date and year prefixes with CommUtils.getCurrentDataTime. The creattime field only carries
 * that string between steps within a single getView call.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.model.TestMonthData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessagesListAdapter extends BaseListAdapter<TestMonthData> {

    private String creattime;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A recycled view that has no holder tag is inflated afresh rather than cast, so vHolder
        // is never null below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(
                    R.layout.item_messageslist_from_server, null);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        TestMonthData testMonthData = mDatas.get(position);
        vHolder.title.setText(testMonthData.getTitle());
        vHolder.content.setText(testMonthData.getContent());

        // sendTime must hold a string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException for anything else. An empty or null value gives a blank time.
        if (!"".equals(testMonthData.getSendTime()) && testMonthData.getSendTime() != null) {
            creattime = getMillisSecsDate(Long.parseLong(testMonthData.getSendTime()), "yyyy-MM-dd HH:mm");
        } else {
            creattime = null;
        }

        if (creattime == null) {
            vHolder.time.setText("");
        } else if (creattime.substring(0, 10).equals(CommUtils.getCurrentDataTime().substring(0, 10))) {
            vHolder.time.setText(creattime.substring(11, 16).toString());
        } else if (creattime.substring(0, 4).equals(CommUtils.getCurrentDataTime().substring(0, 4))) {
            vHolder.time.setText(creattime.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + creattime.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + creattime.substring(11, 16));
        } else {
            vHolder.time.setText(creattime.substring(0, 4) + mContext.getString(R.string.pickerview_year) + creattime.substring(5, 7) + mContext.getResources().getString(R.string.pickerview_month) + creattime.substring(8, 10) + mContext.getString(R.string.pickerview_day) + " " + creattime.substring(11, 16));
        }

        // Only 0 and 1 are handled; any other value leaves the visibility the recycled row had
        // before.
        if (testMonthData.getHaveRead() == 0) {
            vHolder.imageRead.setVisibility(View.GONE);
        } else if (testMonthData.getHaveRead() == 1) {
            vHolder.imageRead.setVisibility(View.VISIBLE);
        }

        // Types other than 1 and 2 keep whatever icon the recycled view last showed.
        if ("1".equals(testMonthData.getType())) {
            vHolder.image.setImageResource(R.drawable.report_icon);
        } else if ("2".equals(testMonthData.getType())) {
            vHolder.image.setImageResource(R.drawable.sport_icon);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.msg_state)
        ImageView imageRead;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * calls. It uses the device's default locale and time zone, so the same millis can render
     * differently on different devices.
     */
    public static String getMillisSecsDate(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }
}
