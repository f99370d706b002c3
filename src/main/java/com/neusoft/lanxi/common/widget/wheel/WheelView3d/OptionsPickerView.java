/*
 * Shows one list on a single PickerWheel and, on submit, passes the wheel's current index to the
 * listener as the first of three positions. Nothing is reported when no list is set or the list is
 * empty.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

import android.content.Context;

import java.util.ArrayList;

/**
 * 单列选项选择器：确定时把选中项的位置交给 OnOptionsSelectListener（后两个位置恒为0）
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final PickerWheel wheel;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel = addWheel();
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // "%s" shows each item through String.format, so its toString appears and a null item
        // reads "null".
        wheel.setAdapter(new PickerWheel.ListAdapter<T>(optionsItems), "%s");
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setSelectOptions(int option) {
        wheel.setCurrentItem(option);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        // getSelectedItem is null for an unset or empty list and for a null element; in those
        // cases submit reports nothing.
        if (onOptionsSelectListener != null && wheel.getSelectedItem() != null) {
            onOptionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
