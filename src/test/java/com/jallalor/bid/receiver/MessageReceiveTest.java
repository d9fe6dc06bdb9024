/*
 * Feeds JPush-style broadcasts straight into MessageReceive.onReceive and checks what follows. A
 * received message is expected to set the new-message flag for the device's SN, be stored as a
 * JpushOrderMsg with its play counts, and be spoken when the audio setting is on. An opened
 * notification is expected to start the app's launcher activity and post the message's extra on
 * the default EventBus. Each test begins with StartSteps.freshProcess.
 */
package com.jallalor.bid.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jallalor.bid.activity.StartActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.sharepreference.SharePreferenceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/** A received push marks new messages, is spoken and stored; an opened one starts the program. */
@Config(application = CLYApplication.class)
public class MessageReceiveTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    /**
     * The push's extra JSON. playCount 2 is what getPlayTimes() is checked against and
     * orderMsg.orderNum what getOrderNum() is checked against; the opened-notification test
     * expects this exact string to reach the subscriber.
     */
    private static final String EXTRA = "{\"msgId\":\"7\",\"audioType\":\"1\",\"playCount\":\"2\",\"orderMsg\":{\"orderNum\":\"R20261214001\","
            + "\"biddingNumber\":\"B1\",\"biddingId\":\"11\",\"skipType\":\"1\",\"serviceModule\":\"1001\"}}";

    /**
     * Only the action differs between the two tests. Alert, extra and message travel under JPush's
     * extra keys.
     */
    private static Intent push(String action) {
        return new Intent(action)
                .putExtra("cn.jpush.android.ALERT", "您的维修订单有新报价")
                .putExtra("cn.jpush.android.EXTRA", EXTRA)
                .putExtra("cn.jpush.android.MESSAGE", "new quote");
    }

    /** Listens, as the main screen does, for the tapped message. */
    public static class Routed {
        /**
         * Holds the value of the last jPushMessageClick event and ignores other tags. EventBus
         * finds the handler by the name onEvent, so that name and its public access must stay.
         */
        Object extra;

        public void onEvent(EvenTag tag) {
            if ("jPushMessageClick".equals(tag.getTag())) extra = tag.getVal();
        }
    }

    @Test
    public void receivedPushIsMarkedSpokenAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SN is stored first because the new-message flag is read back per SN, with this same
        // value.
        SharedFileUtils.getInstance(app).setSN("SN10001");
        MessageSettingBean voice = new MessageSettingBean();
        // Audio state 1 is the setting under which the test expects the alert to be spoken.
        voice.setAudioState(1);
        SharedFileUtils.setMessageInfo(voice);

        new MessageReceive().onReceive(app, push("cn.jpush.android.intent.MESSAGE_RECEIVED"));

        assertTrue(SharePreferenceUtils.getMessageNew(app, "SN10001"));
        JpushOrderMsg stored = DatabaseHelper.queryJpushMessageRecord();
        assertNotNull(stored);
        assertEquals("您的维修订单有新报价", stored.getAlert());
        assertEquals("R20261214001", stored.getOrderNum());
        assertEquals(2, stored.getPlayTimes());
        // One play counted out of the two requested, and playback not marked as ended.
        assertEquals(1, stored.getPlayedTimes());
        assertEquals(0, stored.getPlayEnd());

        // spoken once by the speech engine
        android.speech.tts.TextToSpeech tts = (android.speech.tts.TextToSpeech) field(com.jallalor.msc.MscManager.Builder.INSTANCE, "tts");
        // Speaking may wait until the engine reports it is ready. If nothing was spoken yet, the
        // listener is sent SUCCESS, so the check below holds whichever happened first.
        if (!shadowOf(tts).getSpokenTextList().contains("您的维修订单有新报价")) {
            shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS); // the engine comes up
        }
        assertTrue(shadowOf(tts).getSpokenTextList().contains("您的维修订单有新报价"));
    }

    /**
     * getDeclaredField looks only at the object's own class, so an inherited field would not be
     * found here.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Opened while the program is in the background: its own launcher (by the running package name) starts, and the message is routed. */
    @Test
    public void openedPushStartsTheProgramByItsOwnPackage() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(app, StartActivity.class);
        // StartActivity is registered as a MAIN/LAUNCHER activity of this package, so a launcher
        // lookup by the package name finds it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list of running processes is the background case that the method comment
        // describes.
        shadowOf(am).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());

        Routed subscriber = new Routed();
        // The subscriber is registered only around onReceive, and the finally block unregisters it
        // even on failure, so it cannot receive events from later tests.
        EventBus.getDefault().register(subscriber);
        try {
            new MessageReceive().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }

        // The start is recorded on the application, because the receiver was called with the
        // application as its context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(EXTRA, subscriber.extra);
        // The flag is read with whatever SN is stored, since this test sets none.
        assertTrue(SharePreferenceUtils.getMessageNew(app, SharedFileUtils.getInstance(app).getSN()));
    }
}
