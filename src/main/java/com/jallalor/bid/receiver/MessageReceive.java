/*
 * Handles JPush broadcasts by their action string. Custom messages and notifications set the
 * new-message flag for the device SN and pass the bundle to parseJpushMessage, which may speak the
 * alert once through MscManager and store it via insertMessageRecord. An opened notification sets
 * the same flag and starts either MainActivity or the app's launch activity, depending on
 * foreground and login state. It then posts a jPushMessageClick event carrying the extra JSON.
 * Registration, rich-push and connection actions are only logged.
 */
package com.jallalor.bid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.sharepreference.SharePreferenceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.message.JpushMessege;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.msc.MscManager;

import de.greenrobot.event.EventBus;

/**
 * 接收息通知
 */

public class MessageReceive extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(context);
        // The registration id is only logged here, not stored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The flag is set before parsing, so it is raised even when the extra holds nothing to
            // speak.
            SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
            parseJpushMessage(bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
            parseJpushMessage(bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            try {
                // In the foreground, a logged-in user, judged by a non-null stored user name, goes
                // to MainActivity with the push extras; otherwise the app's launch activity is
                // started.
                if (DateNow.isAppOnForeground(context)) {
                    if (sharedFileUtils.getUserName() != null) {
                        // 已经登录
                        SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
                        Intent i = new Intent(context, MainActivity.class);
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK lets an activity start from a receiver context, and CLEAR_TOP
                        // reuses an existing MainActivity and closes the activities above it.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else {
                        SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
                        // RESET_TASK_IF_NEEDED together with NEW_TASK brings an existing app task
                        // to the front, as a launcher tap would.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(launchIntent);
                    }
                } else {
                    // From the background, the launch activity is started without setting any
                    // flags here.
                    SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
                }
            } catch (Exception e) {
                SharePreferenceUtils.setMessageNew(context, true, sharedFileUtils.getSN());
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            }

            // The event is posted after the activity start, whichever branch ran, and carries the
            // raw extra JSON string, which may be null.
            if (bundle != null) {
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                EventBus.getDefault().post(EvenTag.build("jPushMessageClick", extra));
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag keys are read with their own types, and
            // every other key is read as a string.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 解析推送的附加数据，开启语音播报时播报并记录该消息
     */
    private void parseJpushMessage(Bundle bundle) {
        String content = bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // Nothing is spoken or stored unless all of these hold: the extra JSON is non-empty, it
        // parses to Extras, its audio type is "1", the stored audio setting is 1, and it carries
        // an order message.
        if (!TextUtils.isEmpty(extra)) {
            JpushMessege.Extras extras = GsonUtils.fromJson(extra, JpushMessege.Extras.class);

            MessageSettingBean messageSettingBean = SharedFileUtils.getMessageInfo();

            if (extras != null && "1".equals(extras.getAudioType()) && messageSettingBean.getAudioState() == 1) {
                JpushOrderMsg jpushOrderMsg = extras.getOrderMsg();
                if (jpushOrderMsg != null) {
                    jpushOrderMsg.setAlert(content);
                    // The play count string must be numeric; otherwise Integer.parseInt throws
                    // NumberFormatException out of the receiver.
                    jpushOrderMsg.setPlayTimes(Integer.parseInt(extras.getPlayCount()));
                    insertMessageRecord(jpushOrderMsg);
                }
            }
        }
    }

    /**
     * 播报一次该消息，并记录播放状态到数据库
     */
    private void insertMessageRecord(JpushOrderMsg orderMsg) {

        // Speaks the alert once, and prefixing an empty string turns a null alert into the text
        // "null".
        MscManager.Builder.INSTANCE.speak("" + orderMsg.getAlert());
        orderMsg.setCreateTime(System.currentTimeMillis());
        orderMsg.setStopTime(System.currentTimeMillis());
        orderMsg.setPlayedTimes(1);
        // Only one play happens here. For example, a play count of 1 marks playback as ended,
        // while a count of 3 stores playEnd 0.
        if (orderMsg.getPlayTimes() == orderMsg.getPlayedTimes()) {
            orderMsg.setPlayEnd(1);
        } else {
            orderMsg.setPlayEnd(0);
        }

        // 数据库插入该条数据
        DatabaseHelper.insertJpushMessage(orderMsg);
    }
}
