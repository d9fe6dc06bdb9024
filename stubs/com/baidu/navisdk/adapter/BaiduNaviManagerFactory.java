// Stand-in for the Baidu Navigation SDK's BaiduNaviManagerFactory (com.baidu.navisdk.adapter). The
// TTS manager keeps what it is given; it has no speech engine, so it never reports playback.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;

public class BaiduNaviManagerFactory {

    private static IBNTTSManager sTTSManager;

    public static IBaiduNaviManager getBaiduNaviManager() {
        return BaiduNaviManager.getInstance();
    }

    public static synchronized IBNTTSManager getTTSManager() {
        if (sTTSManager == null) {
            sTTSManager = new TTSManager();
        }
        return sTTSManager;
    }

    private static final class TTSManager implements IBNTTSManager {
        private IOnTTSPlayStateChangedListener mListener;
        private Handler mHandler;
        private String mAppId;

        @Override
        public void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId) {
            // Context, sdcard path and folder name are ignored, while the SDK's initTTS uses them
            // to set up its built-in speech.
            mAppId = appId;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            mListener = listener;
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
            mHandler = handler;
        }
    }
}
