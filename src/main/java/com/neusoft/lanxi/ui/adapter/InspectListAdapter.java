/*
 * Lists inspection sheets for one user. getView reuses the tagged ViewHolder or inflates
 * item_inspect, then shows the sheet name and a formatted creation time. The comma-separated
 * picture list goes into a nested grid, and the edit icon opens AddInspectActivity for that sheet
 * and user. The activity and user id passed to the constructor are used only by that click.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.widget.ScrollGridView;
import com.neusoft.lanxi.model.InspectListData;
import com.neusoft.lanxi.ui.BaseListAdapter;
import com.neusoft.lanxi.ui.activity.HealthyArchives.AddInspectActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.TestInspectActivity;

import java.util.Arrays;
import java.util.List;

public class InspectListAdapter extends BaseListAdapter<InspectListData> {
    private View.OnClickListener onclick;
    private Context context = null;
    private String userID = null;
    /**
     * Holds the formatted time for the row being bound; it is written and read within one getView
     * call.
     */
    private String creattime;

    /**
     * The activity and user id belong to each instance.
     */
    public InspectListAdapter(TestInspectActivity ctx, String user_id) {
        context = ctx;
        userID = user_id;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_inspect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final InspectListData sheet = mDatas.get(position);
        holder.mtvtitle.setText(sheet.getSheetName());
        // Reset before each row so a sheet with no time shows an empty text instead of the time
        // left from the previous row.
        creattime = "";
        // The sheet time is a millisecond timestamp string. For example "0" parses to 0 and
        // formats as the epoch in the device time zone. An empty or null value skips the parse and
        // leaves the text empty.
        if(!"".equals(sheet.getSheetTime()) && sheet.getSheetTime() != null){
            creattime = CommUtils.getMillisSecsDate(Long.parseLong(sheet.getSheetTime()),"yyyy-MM-dd HH:mm:ss");
        }
        holder.mtvsheettime.setText(creattime);
        // The picture URLs arrive as one comma-joined string. "a.jpg,b.jpg" yields two entries; a
        // string with no comma yields one entry, even when it is empty.
        String [] arr = sheet.getPictureUrl().split(",");
        List list = Arrays.asList(arr);
        Log.i("解析",""+list.size());
        // Each bind creates a new grid adapter over this row's list, so a reused row never shows
        // the previous sheet's pictures.
        holder.sgv.setAdapter(new GridviewImageAdapter(mContext, list));
        // The listener captures this call's sheet and is set again on every bind, so a reused row
        // edits the sheet it now displays. It starts the activity through the constructor's
        // context, not mContext.
        holder.imchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddInspectActivity.class);
                intent.putExtra("sheetId", sheet.getSheetId());
                intent.putExtra("userId",userID);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView mtvtitle;
        @Bind(R.id.tv_sheettime)
        TextView mtvsheettime;
        @Bind(R.id.course_gv)
        ScrollGridView sgv;

        @Bind(R.id.im_chang)
        ImageView imchang;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
