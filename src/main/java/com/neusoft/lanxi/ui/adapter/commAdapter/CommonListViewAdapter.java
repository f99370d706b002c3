/*
 * Base for simple ListView adapters. getView gets a row from ViewHolder.get, which reuses a
 * recycled row's holder or inflates mLayoutId, and the subclass then fills that row in convert.
 * Item ids are just positions.
 */
package com.neusoft.lanxi.ui.adapter.commAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView 适配器：每行加载 layoutId，由子类在 convert 中把数据填进 ViewHolder。
 */
public abstract class CommonListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonListViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // convert runs on every bind, reused rows included, so it has to set every field the row
        // shows.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
