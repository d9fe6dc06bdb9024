/*
 * Keeps one holder per process that binds the Bluetooth service as soon as it is created and
 * builds the feedback/diagnostic-log manager lazily. getInstance creates the holder and calls
 * bindService; the ServiceConnection callback later stores the service and gives it the shared
 * settings file. Until that callback runs, getBluetoothService returns null. A disconnect clears
 * both the service and the binding flag, so the next getBluetoothService call binds again. The
 * Bluetooth service and the feedback object both use the settings file named by SHARED_FILE_NAME.
 */
package com.jallalor.cly.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagManager;

/**
 * 应用级的诊断服务持有者：绑定蓝牙服务（BluetoothService，与VCI的连接），
 * 并持有问题反馈/诊断日志的管理对象。应用启动时（CLYApplication.onCreate）开始绑定服务。
 */
public class JBTApplication {

    /**
     * 诊断SDK使用的本地设置文件名
     */
    public static final String SHARED_FILE_NAME = "bid_shared_file";

    /**
     * Replaced whenever the current application context is not the same object as the one captured
     * at construction.
     */
    private static JBTApplication sInstance;

    private BluetoothService mBluetoothService;
    private FeedbackService mFeedbackService;
    /**
     * True from a successful bindService call until onServiceDisconnected. While it is true,
     * further bind requests are skipped.
     */
    private boolean mBinding;

    private final ServiceConnection mBluetoothConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a binder of this type can be unwrapped; any other binder leaves
            // mBluetoothService null.
            if (service instanceof BluetoothService.BluetoothBinder) {
                mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
                mBluetoothService.setSharedFileUtils(SharedFileUtils.getInstance(getAppContext(), SHARED_FILE_NAME));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
            mBinding = false;
        }
    };

    private final Context mContext;

    private JBTApplication() {
        mContext = getAppContext();
    }

    /**
     * 每个应用（进程）一个：CLYApplication.onCreate 里第一次取得时绑定服务
     */
    public static synchronized JBTApplication getInstance() {
        // The comparison is by identity. An instance built while the application context was still
        // null is replaced by a fresh one, with a new bind attempt, once a non-null context
        // appears.
        if (sInstance == null || sInstance.mContext != getAppContext()) {
            sInstance = new JBTApplication();
            sInstance.bindBluetoothService();
        }
        return sInstance;
    }

    public static Context getAppContext() {
        return CLYApplication.getAppContext();
    }

    /**
     * 绑定蓝牙服务（已绑定或正在绑定时不重复）
     */
    public synchronized void bindBluetoothService() {
        Context context = getAppContext();
        // A null context means the application has not provided one yet, so nothing happens; a
        // later getBluetoothService call tries again.
        if (context == null || mBinding) {
            return;
        }
        // bindService returns false when binding fails, which leaves mBinding false so a later
        // call can retry. BIND_AUTO_CREATE starts the service if it is not running.
        mBinding = context.bindService(new Intent(context, BluetoothService.class),
                mBluetoothConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * @return 已绑定的蓝牙服务；服务还未连上时为 null（并再次尝试绑定）
     */
    public BluetoothService getBluetoothService() {
        // Binding completes asynchronously, so this call still returns null and the caller has to
        // ask again later.
        if (mBluetoothService == null) {
            bindBluetoothService();
        }
        return mBluetoothService;
    }

    public synchronized FeedbackService getFeedbackService() {
        if (mFeedbackService == null) {
            mFeedbackService = new FeedbackService(getAppContext());
        }
        return mFeedbackService;
    }

    /**
     * 问题反馈：自动上传诊断日志的管理对象
     */
    public static class FeedbackService {

        private final DiagManager mDiagLogManager;

        FeedbackService(Context context) {
            // Without a context, the client id is empty and no settings file is passed to
            // DiagManager.
            String clientId = context == null ? "" : context.getPackageName();
            mDiagLogManager = new DiagManager(0, clientId,
                    context == null ? null : SharedFileUtils.getInstance(context, SHARED_FILE_NAME), context);
        }

        public DiagManager getDiagLogManager() {
            return mDiagLogManager;
        }
    }
}
