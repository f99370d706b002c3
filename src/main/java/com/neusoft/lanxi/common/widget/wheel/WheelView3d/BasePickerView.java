/*
 * Builds an overlay from R.layout.pickerview_base, attaches it to the activity's content view on
 * show, and removes it once the exit animation has run. Subclasses put wheels into the bottom row
 * through addWheel and implement onSubmit, which the submit button calls before dismissing. The
 * dismissing flag is set in dismiss and cleared by removeTask, so repeated taps during the exit
 * schedule removal only once. isShowing just checks whether the overlay currently has a parent.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.neusoft.lanxi.R;

/**
 * 从屏幕底部弹出的选择器：盖在界面上的半透明层，底部是取消/确定按钮和一排滚轮。
 * 确定时先 onSubmit 再关闭；可取消（setCancelable）时点半透明处也关闭。关闭后通知 OnDismissListener。
 */
abstract class BasePickerView {

    private final Context context;
    private final ViewGroup decorView;
    private final ViewGroup rootView;
    private final View contentView;
    private final LinearLayout wheelsView;
    private boolean cancelable = true;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    private final Runnable removeTask = new Runnable() {
        @Override
        public void run() {
            decorView.removeView(rootView);
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        }
    };

    BasePickerView(Context context) {
        this.context = context;
        // The context must be an Activity, since its window supplies the content view. The overlay
        // is inflated against it without attaching, so show and dismiss control when it appears.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pickerview_base, decorView, false);
        contentView = rootView.findViewById(R.id.picker_content);
        wheelsView = (LinearLayout) rootView.findViewById(R.id.picker_wheels);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the overlay is consumed so views underneath never get it. Only
                // ACTION_DOWN dismisses, and only while cancelable.
                if (cancelable && event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
        rootView.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before dismiss, while the wheels still hold their selections.
                onSubmit();
                dismiss();
            }
        });
    }

    /**
     * 确定时把选中的值交给监听
     */
    protected abstract void onSubmit();

    PickerWheel addWheel() {
        PickerWheel wheel = new PickerWheel(context);
        // Zero width with weight 1 splits the row equally among the wheels.
        wheelsView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Attaches first so the content is laid out before the slide-in animation starts.
        decorView.addView(rootView);
        contentView.startAnimation(loadAnimation(true));
    }

    public void dismiss() {
        // A second call during the exit animation, or on a hidden picker, does nothing.
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        Animation out = loadAnimation(false);
        contentView.startAnimation(out);
        // Removal is timed to the animation's duration. removeTask then clears dismissing and
        // notifies the listener.
        decorView.postDelayed(removeTask, out.getDuration());
    }

    private Animation loadAnimation(boolean in) {
        // Both enter and exit animations come from the bottom-gravity resources.
        return AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, in));
    }
}
