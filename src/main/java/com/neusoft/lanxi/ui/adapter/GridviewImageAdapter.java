/*
 * Backs a grid of square picture cells from a list of file names. Each cell is a 70dp ImageView
 * that Glide fills from AppContant.DIAGNOSIS_PIC plus the trimmed name. The same placeholder shows
 * while loading, on error and for a blank name. Cells are plain ImageViews reused through
 * convertView, so no holder is kept.
 */
package com.neusoft.lanxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.CommUtils;

import java.util.List;

/**
 * 化验单列表中一行的图片格子：每个图片名取自 AppContant.DIAGNOSIS_PIC。
 */
public class GridviewImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mNames;

    public GridviewImageAdapter(Context context, List<String> names) {
        mContext = context;
        mNames = names;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Size and scale type are set only when a cell is created, and reused cells keep them.
            int size = CommUtils.dip2px(mContext, 70);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String name = mNames.get(position);
        // A null or whitespace-only name sets the placeholder directly, so a reused cell never
        // keeps the picture of an earlier name.
        if (name != null && name.trim().length() > 0) {
            Glide.with(mContext).load(AppContant.DIAGNOSIS_PIC + name.trim())
                    .placeholder(R.mipmap.equipment_img_none).error(R.mipmap.equipment_img_none).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.equipment_img_none);
        }
        return imageView;
    }
}
