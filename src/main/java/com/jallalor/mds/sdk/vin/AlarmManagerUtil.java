package com.jallalor.mds.sdk.vin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 定时广播：在每天（或每周、一次）的指定时刻发出 action 广播。系统的重复闹钟不精确，
 * 这里每次只设下一次，由接收者 AlarmReceiver 收到后再设下一次。
 */
public class AlarmManagerUtil {

    public enum Flag {
        ONCE, DAY, WEEK
    }

    private static final String EXTRA_FLAG = "alarm_flag";
    private static final String EXTRA_HOUR = "alarm_hour";
    private static final String EXTRA_MINUTE = "alarm_minute";
    private static final String EXTRA_SECOND = "alarm_second";
    private static final String EXTRA_ID = "alarm_id";
    private static final String EXTRA_WEEK = "alarm_week";
    private static final String EXTRA_TIPS = "alarm_tips";
    private static final String EXTRA_SOUND = "alarm_sound_or_vibrator";

    /**
     * @param week 按周时的星期（1 周日 ... 7 周六），其它方式时忽略
     */
    public static void setAlarm(Context context, String action, Flag flag, int hour, int minute, int second,
                                int id, int week, String tips, int soundOrVibrator) {
        AlarmManager am = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        long triggerAt = nextTime(flag, hour, minute, second, week);
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_FLAG, flag.name());
        intent.putExtra(EXTRA_HOUR, hour);
        intent.putExtra(EXTRA_MINUTE, minute);
        intent.putExtra(EXTRA_SECOND, second);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_WEEK, week);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_SOUND, soundOrVibrator);
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
    }

    static long nextTime(Flag flag, int hour, int minute, int second, int week) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        if (flag == Flag.WEEK && week >= 1 && week <= 7) {
            c.set(Calendar.DAY_OF_WEEK, week);
            if (!c.after(now)) {
                c.add(Calendar.WEEK_OF_YEAR, 1);
            }
        } else if (!c.after(now)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /**
     * 收到定时广播后按原参数设下一次（一次性的不再设）
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            Flag flag;
            try {
                flag = Flag.valueOf(intent.getStringExtra(EXTRA_FLAG));
            } catch (Exception e) {
                return;
            }
            if (flag == Flag.ONCE) {
                return;
            }
            setAlarm(context, intent.getAction(), flag, intent.getIntExtra(EXTRA_HOUR, 0),
                    intent.getIntExtra(EXTRA_MINUTE, 0), intent.getIntExtra(EXTRA_SECOND, 0),
                    intent.getIntExtra(EXTRA_ID, 0), intent.getIntExtra(EXTRA_WEEK, 0),
                    intent.getStringExtra(EXTRA_TIPS), intent.getIntExtra(EXTRA_SOUND, 0));
        }
    }
}
