/*
 * Rebuilds a FlowLayout of bordered TextViews from a list of strings, each time replacing all
 * earlier children.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * 只读的标签组：每个标签是一个带圆角边框的文字，排成流式布局
 */
public class TagGroup extends FlowLayout {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用tags替换现有的标签，空文字跳过
     */
    public void setTags(List<String> tags) {
        // Clears the group first, so each call replaces the whole group and does not append.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // One colour is used for both the text and the border.
        int color = getResources().getColor(R.color.defaultTagsTextColor);
        for (String tag : tags) {
            if (tag == null || tag.trim().length() == 0) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(tag.trim());
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(10 * density);
            // The border is at least 1px wide even on low-density screens.
            border.setStroke((int) Math.max(1, density), color);
            tv.setBackgroundDrawable(border);
            // The margins must sit in MarginLayoutParams because FlowLayout casts each child's
            // params to that type. The 6dp right margin spaces the tags apart.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (2 * density), (int) (6 * density), (int) (2 * density));
            addView(tv, lp);
        }
    }
}
