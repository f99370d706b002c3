/*
 * Callback for clicks and long clicks on an item of type T, given its parent, its view and its
 * position.
 */
package com.neusoft.lanxi.ui.adapter.commAdapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
