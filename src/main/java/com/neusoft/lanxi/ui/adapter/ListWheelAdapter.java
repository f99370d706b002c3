package com.neusoft.lanxi.ui.adapter;

import com.neusoft.lanxi.common.widget.wheel.DateObject;
import com.neusoft.lanxi.common.widget.wheel.WheelAdapter;

import java.util.ArrayList;

/**
 * Wheel adapter that shows each DateObject's list item text. The list is kept by reference, so
 * later changes to it change what the wheel shows.
 */
public class ListWheelAdapter implements WheelAdapter {
    
    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;
    
    // items
    private ArrayList<DateObject> list;
    // length
    private int maxTextLength;

    /**
     * Constructor
     * @param list the items
     * @param length the max items length
     */
    public ListWheelAdapter(ArrayList<DateObject> list, int length) {
        this.list = list;
        maxTextLength = length;
    }
    
    /**
     * Constructor
     * @param list the items
     */
    public ListWheelAdapter(ArrayList<DateObject> list) {
        // DEFAULT_LENGTH (-1) is passed on unchanged as the max text length.
        this(list, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // Negative or too-large indexes return null instead of throwing.
        if (index >= 0 && index < list.size()) {
            return list.get(index).getListItem();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public int getMaxTextLength() {
        return maxTextLength;
    }
}
