package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

import android.view.Gravity;

import com.neusoft.lanxi.R;

/**
 * @描述 可滑动的选择控件的动画
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Get default animation resource for the given gravity, or -1 if there is none
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM has slide animations. Any other gravity returns INVALID (-1), so
        // callers must check the result before using it as a resource id.
        int animationResource = INVALID;

        switch (gravity) {
            case Gravity.BOTTOM:

                animationResource = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return animationResource;
    }

}
