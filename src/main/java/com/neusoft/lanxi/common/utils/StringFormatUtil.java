/*
 * Colors part of a text in two steps. The constructor only stores the inputs, fillColor builds the
 * spanned text, and getResult returns it; getResult gives null until fillColor has run.
 */
package com.neusoft.lanxi.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 给一段文字中的指定部分着色，如简介末尾的 "更多"。
 */
public class StringFormatUtil {

    private Context mContext;
    private String wholeStr;
    private String highlightStr;
    private int colorRes;
    private SpannableStringBuilder result;

    /**
     * @param colorRes 颜色资源 id
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorRes) {
        this.mContext = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorRes = colorRes;
    }

    /**
     * 给 highlightStr 在 wholeStr 中最后一次出现处着色(找不到时不着色)
     */
    public StringFormatUtil fillColor() {
        result = new SpannableStringBuilder(wholeStr);
        // lastIndexOf picks the final match, so only the trailing one of two 更多 is colored. A null
        // or empty highlight gives -1 and leaves the text plain.
        int start = highlightStr == null || highlightStr.length() == 0 ? -1 : wholeStr.lastIndexOf(highlightStr);
        if (start >= 0) {
            // getColor turns the resource id into a color value; EXCLUSIVE_EXCLUSIVE leaves text
            // later inserted at either edge of the span uncolored.
            result.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorRes)), start,
                    start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
