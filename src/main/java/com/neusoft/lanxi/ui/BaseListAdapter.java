/*
 * Subclasses supply getView. The count, item and id methods here read mDatas, so every change
 * should go through the mutators, which call notifyDataSetChanged.
 */
package com.neusoft.lanxi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.neusoft.lanxi.common.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据放在 mDatas(起初为空表，setData(null) 后为 null)，setData 替换、addData 追加、clear 清空，每次都刷新列表。
 * mContext 为应用的 Context，子类从它取资源、加载布局；由它启动页面时须加 FLAG_ACTIVITY_NEW_TASK。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext = AppContext.getInstance().getContext();

    protected List<T> mDatas = new ArrayList<T>();

    public void setData(List<T> datas) {
        // Keeps the caller's list itself, so later calls to addData and clear change that same
        // list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据(分页加载)
     */
    public void addData(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, and
        // NullPointerException once mDatas is null.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are added or removed.
        return position;
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
