package com.chanven.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Part of the working replacement for chanven's pull-to-refresh library: a {@link PtrFrameLayout}
 * whose header, uncovered above the content while it is pulled down or refreshing, is a spinning
 * progress bar.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = new ProgressBar(getContext());
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }
}
