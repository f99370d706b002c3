/*
 * Counts down in seconds on a TextView. start() disables the view and starts an Android
 * CountDownTimer. Each tick shows the remaining seconds followed by a string resource. When the
 * timer finishes, it re-enables the view, restores the send-verify text and calls the optional
 * finish listener.
 */
package com.neusoft.lanxi.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;

public class CountDownUtil {
	private CountDownTimer countDownTimer;
	private Button button;
	private TextView textView;
	private OnFinishListener listener;

	public CountDownUtil(final TextView textView, final int max,final int min) {
		super();
		this.textView = textView;
		this.countDownTimer = new CountDownTimer(max * 1000, min * 1000 - 10) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 15 ms before the integer division keeps a tick that lands just under a
				// whole second on that second, e.g. 58995 ms shows 59.
				textView.setText((millisUntilFinished + 15) / 1000 + AppContext.getInstance().getContext().getResources().getString(R.string.seconds_back));

			}

			@Override
			public void onFinish() {
				textView.setEnabled(true);
				textView.setText(R.string.send_verify);
				if (listener != null)
					listener.finish();

			}
		};
	}

	public void start() {
		textView.setEnabled(false);
		countDownTimer.start();

	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public interface OnFinishListener {
		public void finish();
	}
}
