/*
 * Advances a ProgressBar one step per timer tick. A Timer thread sends message 100 to a Handler,
 * which raises the count and sets the bar up to 90, then cancels the task and resets the count.
 */
package com.jallalor.bid.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressTimer {

	private int progressCount;

	private ProgressBar progressBar;

	private Timer timer;
	
	private TimerTask timerTask;

	public ProgressTimer(ProgressBar progressBar) {
		this.progressBar = progressBar;
		timer = new Timer();
	}

	public void startTimerTask(long period) {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				HandlerTimer.sendEmptyMessage(100);

			}
		};
		if (timer != null) {
			// A delay of 0 makes the first tick immediate. After stopTimer the timer is null and
			// nothing is scheduled.
			timer.schedule(timerTask, 0, period);
		}
	}

	public void clearTimerTask() {// 清空进度条
		progressCount = 0;
	}
	
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void stopTimerTask() {
		progressCount = 0;
		if (timerTask!=null) {
			timerTask.cancel();
		}
	}

	/**
	 * The Handler binds to the constructing thread's looper, so setProgress runs on that thread.
	 */
	private Handler HandlerTimer = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				progressCount++;
				if (progressCount <= 90) {
					progressBar.setProgress(progressCount);
				} else {
					stopTimerTask();
				}
			}
		}
	};
}
