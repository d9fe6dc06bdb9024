/*
 * Finds which route entries on the server differ from those stored locally and downloads each one.
 * checkUpdate asks the IVinService for the route list and compares it with VciDBManager's stored
 * entries through needUpdateInfo. startUpdate then builds one VciPathDownLoadTask per changed
 * entry, registers it in the shared OkHttpDownloadManager singleton and starts it. Progress
 * callbacks are passed on to the listener. On error or finish, the task's tag is deleted from the
 * download database and removed from the manager. onFinish is sent after a finish only when no
 * VciPathDownLoadTask is left registered.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class VciUpdateManager {

    /**
     * Handles the route query; the second constructor lets a caller pass its own service.
     */
    private IVinService mVinService;
    /**
     * This is the process-wide singleton, so isAllTaskFinish also sees tasks registered by any
     * other VciUpdateManager instance.
     */
    private OkHttpDownloadManager mDownloadManager;

    public VciUpdateManager() {
        this(new VinService());
    }

    public VciUpdateManager(IVinService vinService) {
        this.mVinService = vinService;
        mDownloadManager = OkHttpDownloadManager.getInstance();
    }

    public void checkUpdate(final OnVciUpdateListener listener) {
        routeQuery(new SimpleOkHttpCallback<RspRouteQuery>() {
            @Override
            public void onSuccess(Response response, RspRouteQuery rspRouteQuery) {
                super.onSuccess(response, rspRouteQuery);
                // When isSuccess() is false, nothing further runs and the listener gets no
                // callback from this method.
                if (rspRouteQuery.isSuccess()) {
                    // 根据数据库判断需要更新的内容
                    List<RouteInfo> routeInfos = VciDBManager.getRouteInfos();
                    // Worked case: local entries [a:1, b:2] and server entries [a:1, b:3, c:1]
                    // give [b:3, c:1].
                    List<RouteInfo> needUpdates = needUpdateInfo(routeInfos, rspRouteQuery.getData());

                    startUpdate(needUpdates, listener);
                }
            }
        });
    }

    /**
     * Null or empty input sends onFinish at once without onStart. Otherwise onStart fires once,
     * and onFinish comes later from the progress callbacks.
     */
    public void startUpdate(List<RouteInfo> updates, OnVciUpdateListener listener) {
        System.out.println("####startUpdate:" + (updates != null ? updates.size() : 0));
        if (updates != null && updates.size() > 0) {
            if (listener != null) listener.onStart();
            for (RouteInfo update : updates) {
                startUpdate(update, listener);
            }
        } else {
            if (listener != null) listener.onFinish();
        }
    }

    public void startUpdate(RouteInfo routeInfo, final OnVciUpdateListener listener) {
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(routeInfo);
        builder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                System.out.println("###onProgress:" + progress.tag + "->" + progress.status);
                if (listener != null) {
                    listener.onProgress(progress);
                }

                // 4: 下载出错, 5: 下载完成
                if (progress.status == Progress.ERROR) {
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    mDownloadManager.removeDownloadTask(progress.tag);
                    if (progress.exception != null) progress.exception.printStackTrace();
                    if (listener != null) {
                        listener.onError(progress, progress.exception);
                    }
                } else if (progress.status == Progress.FINISH) {
                    // The finished task must be removed before isAllTaskFinish runs, or that check
                    // would still count it and never report completion.
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    mDownloadManager.removeDownloadTask(progress.tag);
                    if (isAllTaskFinish()) {
                        if (listener != null) listener.onFinish();
                    }
                }
            }
        });

        VciPathDownLoadTask downLoadTask = builder.build();
        // Registered under the download URL, since this registry is what isAllTaskFinish scans.
        mDownloadManager.addDownloadTask(downLoadTask.getUrl(), downLoadTask);
        downLoadTask.start();
    }

    /**
     * Returns false as soon as any VciPathDownLoadTask is registered. Other DownloadTask types are
     * ignored, and instanceof already rejects null entries.
     */
    public boolean isAllTaskFinish() {
        for (DownloadTask downloadTask : mDownloadManager.getDownLoadTaskList()) {
            if (downloadTask != null && downloadTask instanceof VciPathDownLoadTask) {
                return false;
            }
        }
        return true;
    }

    public void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback) {
        this.mVinService.routeQuery(callback);
    }

    /**
     * An entry is kept unless a local entry with the same name has an equal version. A null server
     * list gives an empty result, and a null local list returns every server entry. Local entries
     * missing from the server list are ignored.
     */
    public static List<RouteInfo> needUpdateInfo(List<RouteInfo> dllInfos, List<RouteInfo> netInfos) {
        List<RouteInfo> updates = new ArrayList<RouteInfo>();
        if (netInfos != null) {
            for (RouteInfo netInfo : netInfos) {
                RouteInfo dllInfo = findRouteByName(dllInfos, netInfo.getName());
                if (dllInfo != null && dllInfo.getVersion().equals(netInfo.getVersion())) {
                    continue;
                }
                updates.add(netInfo);
            }
        }

        return updates;
    }

    /**
     * Returns the first entry whose name equals the given name, or null when the list is null or
     * has no match.
     */
    private static RouteInfo findRouteByName(List<RouteInfo> routeInfos, String name) {
        if (routeInfos != null) {
            for (RouteInfo routeInfo : routeInfos) {
                if (routeInfo.getName().equals(name)) return routeInfo;
            }
        }
        return null;
    }
}
