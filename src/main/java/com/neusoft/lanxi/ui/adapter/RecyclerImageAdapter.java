/*
 * Feeds a RecyclerView of inspection-sheet images. setData replaces the list and the user id, then
 * refreshes. onBindViewHolder loads each sheet's picture from DIAGNOSIS_PIC plus its path, shows
 * its sheet name, and makes the image open AddInspectActivity with the sheet id and the stored
 * user id. Until setData runs, the list is empty and userID is null.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.model.TestData;
import com.neusoft.lanxi.ui.activity.HealthyArchives.AddInspectActivity;

import java.util.ArrayList;

public class RecyclerImageAdapter extends RecyclerView.Adapter<RecyclerImageAdapter.ViewHolder> {
    /**
     * The list starts empty so getItemCount returns 0 before setData. setData then stores the
     * caller's list itself rather than copying it.
     */
    private ArrayList<TestData> listurl = new ArrayList<>();
    private Context context;
    private String userID;

    public RecyclerImageAdapter(Context mContext) {
        this.context = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ImageIv;
        public TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            ImageIv = (ImageView) view.findViewById(R.id.item_grida_image);
            tv_title = (TextView) view.findViewById(R.id.tv_inspectList_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but with attachToRoot false applies item_image's layout params
        // and leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ImageManager.loadImage(AppContant.DIAGNOSIS_PIC + listurl.get(position).getPictureUrl(), viewHolder.ImageIv);
        if (listurl.size() > 0) {
            Log.i("VISIBLE", "tv_title");
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(listurl.get(position).getSheetName());
        }
        // A new listener replaces the old one on every bind. It captures the bound position but
        // reads listurl only when clicked, so it uses whatever list is current at that time.
        viewHolder.ImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddInspectActivity.class);
                intent.putExtra("sheetId", listurl.get(position).getSheetId());
                intent.putExtra("userId", userID);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return listurl.size();
    }

    /**
     * Replaces the list and user id together and redraws every item.
     */
    public void setData(ArrayList<TestData> data, String userId) {
        this.listurl = data;
        this.userID = userId;
        notifyDataSetChanged();
    }
}
