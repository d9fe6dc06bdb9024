/*
 * Holds a TimerTask whose run posts a message with what = 0 to a Handler, and the Handler reacts
 * to that message by showing a toast through ToastView with the stored context.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.bid.view.ToastView;

import java.util.TimerTask;

public class CheckTimer {

    private Context context;

    public CheckTimer(Context context, int duration) {
    }

    private TimerTask task = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * handleMessage runs there rather than on the timer thread that calls run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastView.setToast(context, "阿明");
            }
        }
    };


}
