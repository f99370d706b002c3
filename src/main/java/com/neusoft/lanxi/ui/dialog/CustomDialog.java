/*
 * Builds a styled message dialog. Builder collects the message and each button's text and
 * listener. create inflates dialog_custom, fills it in and sets it as the dialog's content. Each
 * button goes through bind, which hides it when its text is null and otherwise passes its click on
 * with the matching DialogInterface button constant.
 */
package com.neusoft.lanxi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;

/**
 * 消息提示框：一段文字，下面是否定（左）和肯定（右）两个按钮，没设文字的按钮不显示。
 * 由 Builder 设好内容后 create()；按钮点击交给各自的 DialogInterface.OnClickListener，对话框是否关闭由监听决定。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {

        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // Null text hides this button in create. With non-null text the listener may still be
            // null, which leaves a button that does nothing.
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Inflated without a parent because setContentView places the layout itself.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
            // The positive button reports BUTTON_POSITIVE as which, so one listener shared by both
            // buttons can tell them apart.
            bind(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bind(final CustomDialog dialog, Button button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows it, with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog itself, so it can dismiss it.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
