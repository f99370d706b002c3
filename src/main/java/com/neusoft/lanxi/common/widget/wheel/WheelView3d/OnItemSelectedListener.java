/*
 * Callback that reports a selected item by its integer index.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
