/*
 * Shows a countdown as two-digit hour, minute and second fields, with two separator fields between
 * them, inflated from a layout. A call to init works out the whole seconds left between two
 * millisecond times and starts a one-second tick. Each tick of the runnable lowers the shared
 * count and sends a message, and the handler turns the count into padded strings for the fields.
 * In day mode the hours wrap at 24, and the day count goes to the callback. The stop flag, set by
 * onDestory, is the only thing that ends the ticking.
 */
package com.jallalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.R;

import java.util.HashMap;

/**
 * The runnable and the handler share the count, the stop flag and the day mode. Both run on the
 * looper of the thread that built the view, so their updates happen in turn.
 */
public class CountDownView extends LinearLayout {
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvHourPoint;
    private TextView tvMinutePoint;

    /**
     * Message code that tells the handler to redraw the fields from the current count.
     */
    private final int whatCountDownTick = 1;
    private Context mContext;
    private DayCallBack dayCallBack;
    private boolean isShowDay = false;

    /**
     * Whole seconds still left. Only init sets it, and only the runnable lowers it, by one for
     * each tick.
     */
    private long mSeconds;
    private boolean stop;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the count reaches zero, ticks no longer lower it or send a message. The
            // runnable still posts itself again every second until stop is set.
            if ((!stop) && (mSeconds > 0)) {
                mSeconds--;
                mHandler.sendEmptyMessage(whatCountDownTick);
            }
            if (!stop) {
                // The runnable posts itself again, which makes it repeat about once a second until
                // stop is set.
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == whatCountDownTick) {
                // The count is read when the message is handled, not when it was sent. The fields
                // show the value at that moment.
                if (mSeconds <= 0) {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            } else {
                HashMap<String, String> time_map;
                // Day mode is read on each tick, so calling setShowDay while the timer runs takes
                // effect on the next update.
                if (isShowDay) {
                    time_map = secondToDayTime(mSeconds);
                    tvHour.setText(time_map.get("hourString"));
                    tvMinute.setText(time_map.get("minuteString"));
                    tvSecond.setText(time_map.get("secondString"));
                    if (null != dayCallBack) {
                        dayCallBack.dayCallBack(time_map.get("dayString"));
                    }
                } else {
                    time_map = secondToTime(mSeconds);
                    tvHour.setText(time_map.get("hourString"));
                    tvMinute.setText(time_map.get("minuteString"));
                    tvSecond.setText(time_map.get("secondString"));
                }
            }
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @SuppressLint("CutPasteId")
    private void initView() {
        // The layout is inflated without a parent and then added as the only child. Clearing the
        // children first keeps just one copy of the layout inside this view.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_count_down, null);
        tvHour = (TextView) mView.findViewById(R.id.tvHour);
        tvMinute = (TextView) mView.findViewById(R.id.tvMinute);
        tvSecond = (TextView) mView.findViewById(R.id.tvSecond);
        tvHourPoint = (TextView) mView.findViewById(R.id.tvHourPoint);
        tvMinutePoint = (TextView) mView.findViewById(R.id.tvMinutePoint);
        removeAllViews();
        addView(mView);
    }

    /**
     * 初始化
     */
    public void init(long endTime, long nowTime) {
        stop = false;
        // Integer division drops part seconds. For example, 5999 ms left gives 5 seconds.
        long second = (endTime - nowTime) / 1000;
        // If the end time is not in the future, nothing new is scheduled. The count is set to zero
        // and the fields show zero.
        if (second <= 0) {
            mSeconds = 0;
            // This redraw sets each of the three fields to "00".
            mHandler.sendEmptyMessage(whatCountDownTick);
            return;
        }
        mSeconds = second;
        // For a positive count the fields are first filled by the handler after the first tick,
        // one second later.
        start();
    }

    /**
     * 界面消失
     */
    public void onDestory() {
        // Stops the count from going down and keeps the runnable from posting itself again. A
        // runnable already queued still runs once but does nothing.
        stop = true;
    }

    /**
     * 倒计时开始
     */
    public void start() {
        if (mHandler != null) {
            // Removing any queued runnable first means that repeated calls to start or init keep a
            // single chain of ticks rather than several that would lower the count faster.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        tvHour.setTextColor(textColor);
        tvMinute.setTextColor(textColor);
        tvSecond.setTextColor(textColor);
    }

    /**
     * Chooses between the day and hour split. The handler reads it on each tick.
     */
    public void setShowDay(boolean isShowDay) {
        this.isShowDay = isShowDay;
    }

    public void setTextPointColor(int textColor) {
        tvHourPoint.setTextColor(textColor);
        tvMinutePoint.setTextColor(textColor);
    }

    /**
     * 设置文字宽高
     */
    public void setTextWidthAndHeight(int w) {
        // Each cast assumes the field's parent in the layout is a LinearLayout. Every field gets
        // the same square size w by w.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvHour.getLayoutParams();
        params.width = w;
        params.height = w;
        tvHour.setLayoutParams(params);

        params = (LayoutParams) tvMinute.getLayoutParams();
        params.width = w;
        params.height = w;
        tvMinute.setLayoutParams(params);

        params = (LayoutParams) tvSecond.getLayoutParams();
        params.width = w;
        params.height = w;
        tvSecond.setLayoutParams(params);
    }

    /**
     * 设置文字背景
     */
    public void setTextBackColor(Drawable drawable) {
        tvHour.setBackground(drawable);
        tvMinute.setBackground(drawable);
        tvSecond.setBackground(drawable);
    }

    /**
     * 秒转时分秒
     */
    private HashMap<String, String> secondToTime(long second) {
        String hourStr;
        String minuteStr;
        String secondStr;
        // For example, 3725 gives hour 1, minute 2 and second 5, formatted as "01", "02" and "05".
        // Hours are not wrapped, so 360000 seconds shows "100".
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long secondTx = second % 60;
        if (hour < 10) {
            if (hour == 0) {
                hourStr = "0" + "0";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }

        if (minute < 10) {
            if (minute == 0) {
                minuteStr = "0" + "0";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }
        if (secondTx < 10) {
            if (secondTx == 0) {
                secondStr = "0" + "0";
            } else {
                secondStr = "0" + String.valueOf(secondTx);
            }
        } else {
            secondStr = String.valueOf(secondTx);
        }
        HashMap<String, String> time_map = new HashMap<String, String>(3);
        time_map.put("hourString", hourStr);
        time_map.put("minuteString", minuteStr);
        time_map.put("secondString", secondStr);
        return time_map;
    }

    private HashMap<String, String> secondToDayTime(long second) {
        String dayStr;
        String hourStr;
        String minuteStr;
        String secondStr;
        // Whole days are split off first, and the hour is what is left of the day. For example,
        // 90061 gives day "1", with "01" for the hour, the minute and the second. The day has no
        // padding.
        long day = second / (3600 * 24);
        long hour = (second % (3600 * 24)) / 3600;
        // Taking the remainder by 3600 gives the same minute as taking it from what is left of the
        // day, because a day is a whole number of hours.
        long minute = (second % 3600) / 60;
        long secondTx = second % 60;
        if (day == 0) {
            dayStr = "0";
        } else {
            dayStr = String.valueOf(day);
        }
        if (hour < 10) {
            if (hour == 0) {//时
                hourStr = "0" + "0";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }

        if (minute < 10) {
            if (minute == 0) {
                minuteStr = "0" + "0";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }
        if (secondTx < 10) {
            if (secondTx == 0) {
                secondStr = "0" + "0";
            } else {
                secondStr = "0" + String.valueOf(secondTx);
            }
        } else {
            secondStr = String.valueOf(secondTx);
        }
        HashMap<String, String> time_map = new HashMap<String, String>(4);

        time_map.put("dayString", dayStr);
        time_map.put("hourString", hourStr);
        time_map.put("minuteString", minuteStr);
        time_map.put("secondString", secondStr);
        return time_map;
    }

    public void setDayCallBack(DayCallBack callBack) {
        this.dayCallBack = callBack;
    }

    /**
     * Receives the day count as a string on each day-mode tick that has time left.
     */
    public interface DayCallBack {
        void dayCallBack(String day);
    }
}
