// Stand-in for the Baidu Navigation SDK's IBaiduNaviManager (com.baidu.navisdk.adapter).
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBaiduNaviManager {

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    boolean isInited();

    void uninit();

    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }
}
