/*
 * Downloads the route resource zip for one RouteInfo and checks its MD5 against the response's
 * Content-MD5 header. It then unpacks the zip, passes the folder to VciDBManager.updateDB, and
 * deletes the zip and the unpacked folder. Builder creates the task and reuses the stored Progress
 * for the same URL when there is one. Requests go through VinService's shared client. setRouteInfo
 * must be called before run, because run, unzipFile and the Builder path helpers all read the
 * RouteInfo.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class VciPathDownLoadTask extends DownloadTask {

    private String url;
    /**
     * The route whose country, brand and version name the files and which is handed to
     * VciDBManager.updateDB after unpacking.
     */
    private RouteInfo mRouteInfo;

    private VciPathDownLoadTask(Progress progress, ProgressListener progressListener) {
        super(progress, progressListener);
    }

    public String getUrl() {
        return url;
    }

    public void setRouteInfo(RouteInfo routeInfo){
        mRouteInfo = routeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // Fails with a NullPointerException if setRouteInfo was not called first.
        System.out.println("###VciPathDownLoadTask run:" + mRouteInfo.getName() + " " + mRouteInfo.getVersion());
        super.run();
    }

    @Override
    public void unzipFile(Progress progress, File localFile) {
        postUnzippingFile(progress);
        // The regex "\\\\" matches a single backslash, so Windows-style separators in the stored
        // path become the platform separator.
        String unzipDir = progress.unzipPath.toString().replaceAll("\\\\", File.separator);
        Response response = getResponse();
        // With no response there is no checksum header to compare, so the task reports an error
        // and returns early; on this path the downloaded file is not deleted.
        if(response == null){
            System.out.println("###VciDBManager.getResponse():"+getResponse());
            postOnError(progress, new JbtOkHttpException("文件更新失败"));
            return;
        }
        String md5 = getResponse().header("Content-MD5");
        String localMd5 = MD5Utils.getMd5Hex(localFile);
        System.out.println("###unzipFile:"+localFile.getPath() + " unzip:" + unzipDir + " md5:" + localMd5+" "+md5);
        // Compares the hashes ignoring case, since hex digits may be upper or lower case. A
        // missing header or a failed local hash is treated as a mismatch.
        if(md5!=null && localMd5!=null && md5.equalsIgnoreCase(localMd5)){
            try {
                unzipFile(localFile, unzipDir);
                // The database is updated only after the checksum matches and unpacking succeeds;
                // a false result is reported as an error.
                boolean isSucceed = VciDBManager.updateDB(mRouteInfo, unzipDir);
                System.out.println("###VciDBManager.updateDB:"+isSucceed);
                if(!isSucceed){
                    postOnError(progress, new JbtOkHttpException("文件更新失败"));
                }else {
                    postOnFinish(progress, localFile);
                }
            } catch (JbtOkHttpException e) {
                e.printStackTrace();
                postOnError(progress, e);
            }
        }else {
            postOnError(progress, new JbtOkHttpException("文件校验失败!"));
        }
        // Runs after success, after a checksum mismatch and after a caught exception, so both the
        // zip and the unpacked folder are removed on each of these paths.
        FileUtils.deleteFile(localFile);
        FileUtils.deleteFile(unzipDir);
        System.out.println("###VciDBManager.delete cache:"+progress.tag);
    }

    @Override
    protected Response doRequest(Request request) throws IOException {
        // Uses VinService's client, so its timeouts and interceptors also apply to downloads.
        return VinService.getInstance().getOkHttpClient().newCall(request).execute();
    }

    public static class Builder {
        private RouteInfo mRouteInfo;

        private ProgressListener mProgressListener;

        public RouteInfo getRouteInfo() {
            return mRouteInfo;
        }

        public Builder setRouteInfo(RouteInfo routeInfo) {
            mRouteInfo = routeInfo;
            return this;
        }

        public String getUrl() {
            return mRouteInfo.getUrl();
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            mProgressListener = progressListener;
            return this;
        }

        public VciPathDownLoadTask build() {
            String url = getUrl();
            // The URL includes the version, so each version of a route has its own stored progress
            // entry.
            Progress progress = OkHttpDownloadDB.getInstance().get(url);
            VciPathDownLoadTask task = null;
            if (progress != null) {
                // Waiting, loading and paused states left over from an earlier run are reset to
                // NONE so the task can start again; any other status is kept as stored.
                if (progress.status == Progress.WAITING
                        || progress.status == Progress.LOADING
                        || progress.status == Progress.PAUSE) {
                    progress.status = Progress.NONE;
                }
                task = new VciPathDownLoadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());

                // A reused entry keeps its stored url, folder, fileName and unzipPath instead of
                // recomputing them.
                task.setUrl(progress.url);
            } else {
                progress = new Progress();
                // The URL is also the tag, which is why the lookup by URL above finds this entry
                // next time.
                progress.tag = url;
                progress.url = url;
                progress.status = Progress.NONE;
                progress.totalSize = -1;
                progress.folder = getDownLoadDir();
                progress.fileName = getFileName();
                progress.unzipPath = getUnzipPath();
                task = new VciPathDownLoadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
            }
            return task;
        }

        public String getDownLoadDir(){
            return WorkPath.mProjectPath + "VCI_DOWNLOAD" + File.separator;
        }

        public String getFileName(){
            // CHN_BUICK_VCIVER.zip
            return String.format("%s_%s_%s.zip", mRouteInfo.getCountry(), mRouteInfo.getBrand(), mRouteInfo.getVersion());
        }

        public String getUnzipPath(){
            // The folder name has no version, so every version of one country and brand unpacks
            // into the same folder.
            return WorkPath.mProjectPath+"VCI_UNZIP"+File.separator+mRouteInfo.getCountry()+"_"+mRouteInfo.getBrand()+File.separator;
        }
    }
}
