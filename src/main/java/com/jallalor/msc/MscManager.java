package com.jallalor.msc;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.common.configurations.JBT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报：用系统的 TextToSpeech 朗读推送消息。
 * <pre>
 * MscManager.Builder.INSTANCE.initialTts();
 * MscManager.Builder.INSTANCE.speak("您有一条新的订单");
 * </pre>
 */
public class MscManager {
    private static final String TAG = "MscManager";

    /**
     * 语音引擎状态：0 未初始化，1 正在初始化或已就绪
     */
    public static volatile int init = 0;

    public enum Builder {
        INSTANCE;

        private TextToSpeech tts;
        private boolean ready = false;
        /**
         * 引擎就绪前要播报的文字，就绪后依次播报
         */
        private final List<String> pending = new ArrayList<>();

        /**
         * 初始化语音引擎（用应用的 Context）
         */
        public synchronized void initialTts() {
            if (tts != null) {
                return;
            }
            Context context = JBT.getApplicationContext();
            if (context == null) {
                Log.w(TAG, "initialTts: no application context");
                return;
            }
            init = 1;
            ready = false;
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onTtsInit(status);
                }
            });
        }

        private synchronized void onTtsInit(int status) {
            if (status != TextToSpeech.SUCCESS || tts == null) {
                Log.w(TAG, "TextToSpeech init failed: " + status);
                release();
                return;
            }
            int result = tts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.w(TAG, "Chinese voice not available, using the engine default");
            }
            ready = true;
            for (String text : pending) {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
            pending.clear();
        }

        /**
         * 播报一段文字（排在正在播报的内容之后）；引擎未初始化时先初始化
         */
        public synchronized void speak(String text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (tts == null) {
                initialTts();
            }
            if (ready && tts != null) {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            } else {
                pending.add(text);
            }
        }

        /**
         * 停止当前播报
         */
        public synchronized void stop() {
            pending.clear();
            if (tts != null && ready) {
                tts.stop();
            }
        }

        /**
         * 是否正在播报
         */
        public synchronized boolean isSpeaking() {
            return tts != null && ready && tts.isSpeaking();
        }

        /**
         * 关闭语音引擎
         */
        public synchronized void release() {
            pending.clear();
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            tts = null;
            ready = false;
            init = 0;
        }
    }
}
