/*
 * Callback whose single method receives an untyped Object, which the receiver must cast.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

public interface OnDismissListener {
    void onDismiss(Object o);
}
