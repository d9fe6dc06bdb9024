/*
 * Runs the data backup operations of a browsing screen. It can delete chosen local files or delete
 * them on the server, upload them by hand or automatically, list the server's backup folders page
 * by page, and download chosen server files into the matching local folders. A caller first sets
 * the state with upLoadAuto or one of the dataOperate overloads, then executes run. run groups the
 * chosen files by parent folder into mChooseMap and posts a message to MyHandler. The handler
 * dispatches on the mOperate field to the matching step. The steps end, directly or through
 * request, FTP or download callbacks, in finishOperate, which saves the upload or download record,
 * notifies the view and resets mOperate to -1.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.datasave.core.DataSaveFileOperateRecord;
import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.model.DataSaveSerivceInfoBean;
import com.jallalor.mds.sdk.datasave.model.DataSaveSerivceInfoListBean;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowOperateResult;
import com.jallalor.mds.sdk.feedback.ConfigProblemFeedback;
import com.jallalor.mds.sdk.feedback.FTP;
import com.jallalor.mds.sdk.feedback.IFeedbackResult;
import com.jallalor.mds.sdk.feedback.LogUpLoadUtils;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 数据备份各操作的实现类
 */

public class DataSaveShowOperate extends DataSaveShowBasePresenter implements IDataSaveShowOperate, IFeedbackResult,
        FTP.UploadProgressListener, ProgressListener, Runnable {
    /**
     * 打印标签
     */
    private String TAG = getClass().getSimpleName();
    /**
     * 下次列表其实位置
     */
    private int mNextId = -1;
    /**
     * 是否选中
     */
    private boolean[] mChoose;
    /**
     * 用来接收待操作文件
     */
    private Map<String, List<DataSaveMenu>> mChooseMap;
    /**
     * Shared cursor over mChooseMap. startUpLoad advances it one folder per call, so the upload
     * chain resumes where the last callback left it; deleteLocal, downLoadFile and
     * getFileNameFromFilePath each reset it before walking the map.
     */
    private Iterator<Map.Entry<String, List<DataSaveMenu>>> iteratorMenu;
    /**
     * 数据显示主界面实现类对象
     */
    private IDataSaveShowOperateResult mIDataSaveShowOperateResult;
    /**
     * 操作类型
     */
    private int mOperate;
    private String appId;
    /**
     * 多线程handler
     */
    private MyHandler myHandler;
    /**
     * 上传下载的数据
     */
    private List<DataSaveMenu> mDataSaveMenuList;
    /**
     * Request parameters reused by every request; each builder clears the map first, so keys from
     * the previous request never carry into the next.
     */
    private HashMap<String, Object> param;
    private SharedFileUtils mSharedFileUtils;
    private LogUpLoadUtils logUpLoadUtils;
    /**
     * Server folder of the group being uploaded. startUpLoad sets it and setUpLoadParams reads it,
     * so it must be set before the upload callback asks for the parameters.
     */
    private String remouteSavePath;
    /**
     * 服务器界面显示的项
     */
    private List<DataSaveMenu> mDataSaveMenuSerivceList;
    /**
     * Server folder whose listing is requested, derived in dataOperate from the part of the given
     * path that starts just before "MDS".
     */
    private String mRemote;
    /**
     * 下载多次的标识
     */
    private int mOperateDownload;
    /**
     * Number of download tasks started and not yet reported as finished or failed; finishOperate
     * runs when it drops back to 0.
     */
    private int mDownloadCount;
    private String mListFileName;

    /**
     * Full constructor: the view receives the loading, success and error callbacks, and it
     * supplies the local system path and the activity used for requests.
     */
    public DataSaveShowOperate(IDataSaveShowOperateResult mIDataSaveShowOperateResult, String appId,
                               SharedFileUtils mSharedFileUtils) {
        this.mIDataSaveShowOperateResult = mIDataSaveShowOperateResult;
        this.appId = appId;
        this.mSharedFileUtils = mSharedFileUtils;
        mDataSaveMenuSerivceList = new ArrayList<>();
        initMap();
    }

    /**
     * Leaves mIDataSaveShowOperateResult and the server list null. Only the upload paths can run
     * on such an instance, because their steps and finishOperate either guard the view or never
     * touch it.
     */
    public DataSaveShowOperate(String appId, SharedFileUtils mSharedFileUtils) {
        this.appId = appId;
        this.mSharedFileUtils = mSharedFileUtils;
        initMap();

    }

    private void initMap() {
        // The no-argument Handler constructor binds the handler to the looper of the thread that
        // constructs this object, so each dispatched step runs there.
        myHandler = new MyHandler(this);
        param = new HashMap<>();
        mChooseMap = new HashMap<>();
    }

    /**
     * 自动上传
     */
    @Override
    public void upLoadAuto(List<String> list) {
        // Code 7 is the automatic upload. Any list left from an earlier operation is replaced
        // by a new one.
        mOperate = 7;
        mChooseMap.clear();
        mDataSaveMenuList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataSaveMenu item = new DataSaveMenu();
            item.setFile(true);
            String menuPath = list.get(i);
            // For example, "/sdcard//MDS/log/a.txt" becomes "/sdcard/MDS/log/a.txt", named "a.txt"
            // with parent "/sdcard/MDS/log". A path needs at least one "/", or the parent
            // substring throws.
            menuPath = menuPath.replace("//", "/");
            String menuName = menuPath.substring(menuPath.lastIndexOf("/") + 1, menuPath.length());
            String menuParentPath = menuPath.substring(0, menuPath.lastIndexOf("/"));
            item.setMenuName(menuName);
            item.setMenuPath(menuPath);
            item.setMenuParentPath(menuParentPath);
            mDataSaveMenuList.add(item);
        }
    }

    /**
     * 其他
     */
    @Override
    public void dataOperate(boolean[] mChoose, List<DataSaveMenu> mDataSaveMenuList,
                            int mOperate) {
        mChooseMap.clear();
        // Only records the selection; the grouping happens later in run. mChoose is read index by
        // index alongside mDataSaveMenuList, so it must not be longer than that list.
        this.mChoose = mChoose;
        this.mDataSaveMenuList = mDataSaveMenuList;
        this.mOperate = mOperate;

    }

    @Override
    public void dataOperate(String remote, boolean isFromStart, int mOperateDownload) {
        LogMds.i(TAG, "---other---" + isFromStart);
        this.mOperateDownload = mOperateDownload;
        // Code 3 is the paged server listing. mOperateDownload is kept so
        // parseDownLoadInfoFileList knows whether to clear the list (5) or append to it.
        mOperate = 3;
        // Keeps the path from one character before "MDS" and adds a separator, so
        // "/storage/emulated/0/MDS/data" becomes "/MDS/data/". The path must contain "MDS" after
        // its first character, or substring throws.
        mRemote = remote.substring(remote.indexOf("MDS") - 1, remote.length()) + File.separator;
        // Starting over resets the page cursor to 0. Otherwise the next id from the previous
        // response is used, and -1, the initial value, makes downLoadInfo finish at once without a
        // request.
        if (isFromStart) {
            mNextId = 0;
        }

    }

    @Override
    public List<DataSaveMenu> getServiceMenuList() {
        // Returns the live list that parseDownLoadInfoFileList appends to; it is null on an
        // instance built without a view.
        return mDataSaveMenuSerivceList;
    }

    /**
     * 获得本地选中的文件，如果mOperate为上传,则进行去重
     * 存储在Map集合中，key为父路径或者文件路径，value为该级父目录下所有或者已选中的文件列表
     */
    private void getChooseList(int j, String tag) {
        // Walks one run of items sharing the parent path tag, starting at index j, then recurses
        // from the first item of the next run. A directory counts under its own path and a file
        // under its parent, so each folder's items must be contiguous. Trace: [dir /a, /a/x
        // chosen, /a/y, dir /b, /b/z chosen] from (0, "/a") stores "/a"→[x], then (3, "/b") stores
        // "/b"→[z], then (5, "/b") ends.
        List<DataSaveMenu> list = new ArrayList<>();
        String menuParentPath = "";
        int i;
        for (i = j; i < mChoose.length; i++) {
            DataSaveMenu item = mDataSaveMenuList.get(i);
            // 获取每次的路径
            if (item.isFile()) {
                menuParentPath = item.getMenuParentPath();
            } else {
                menuParentPath = item.getMenuPath();
            }
            // 当父目录不一样的时候，就说明一级目录的文件选择结束，这里继续从此处判断是否选择
            if (!tag.equals(menuParentPath)) {
                break;
            }
            // 当选中状态，且为文件的时候，添加文件到对应列表中
            if (mChoose[i] && item.isFile()) {
                // Upload skips names already in the upload record, both deletes take every chosen
                // file, and download skips files that already exist locally; other codes collect
                // nothing.
                if (mOperate == 2) {
                    if (!DataSaveFileOperateRecord.getInstance().getMapUpLoadFile()
                            .containsKey(item.getMenuName())) {
                        list.add(item);
                    }
                } else if (mOperate == 0
                        || mOperate == 1) {
                    list.add(item);
                } else if (mOperate == 6) {
                    if (!FileUtil.isFileExist(item.getMenuPath())) {
                        list.add(item);
                    }
                }
            }
        }
        // 当前父目录下有选中的文件，添加到mChooseMap里面，如果这级目录没有选中，则不添加
        if (!tag.equals("") && list.size() != 0) {
            mChooseMap.put(tag, list);
        }
        // Recursion stops one call after the end: once the loop reaches the last item, the next
        // call starts at mChoose.length, collects nothing and does not recurse again.
        if (j < mChoose.length) {
            getChooseList(i, menuParentPath);
        }
    }

    /**
     * 获得自动上传的文件
     * 存储在Map集合中，key为父路径，value为该级父目录下的文件列表
     */
    private void getChooseListForUpLoadAuto(int j, String tag) {
        // Same run-by-run grouping over every item, with no selection filter. The initial tag ""
        // makes the first call break at index 0 and store nothing, so the first real run starts at
        // the first file's parent.
        List<DataSaveMenu> list = new ArrayList<>();
        String menuParentPath = "";
        int i;
        for (i = j; i < mDataSaveMenuList.size(); i++) {
            DataSaveMenu item = mDataSaveMenuList.get(i);
            // 获取每次的路径
            if (item.isFile()) {
                menuParentPath = item.getMenuParentPath();
            } else {
                menuParentPath = item.getMenuPath();
            }
            // 当父目录不一样的时候，就说明一级目录的文件选择结束，这里继续从此处判断是否选择
            if (!tag.equals(menuParentPath)) {
                break;
            }
            // 添加文件到对应列表中
            list.add(item);
        }
        // 当前父目录下有文件，添加到mChooseMap里面
        if (!tag.equals("") && list.size() != 0) {
            // A folder met again later is merged rather than replaced: ["/s/MDS/a/1",
            // "/s/MDS/b/2", "/s/MDS/a/3"] yields a→[1, 3] and b→[2].
            if (mChooseMap.containsKey(tag)) {
                mChooseMap.get(tag).addAll(list);
            } else {
                mChooseMap.put(tag, list);
            }
        }
        // An empty list makes this the only call and leaves mChooseMap empty, which startUpLoad
        // then reports as a success.
        if (j < mDataSaveMenuList.size()) {
            getChooseListForUpLoadAuto(i, menuParentPath);
        }
    }

    @Override
    public void run() {
        LogMds.i(TAG, "---mOperate---" + mOperate);
        if (mIDataSaveShowOperateResult != null) {
            mIDataSaveShowOperateResult.showLoading();
        }
        // Codes, as dispatched by MyHandler: 0 deletes local files, 1 deletes them on the server,
        // 2 uploads, 3 fetches a server listing page, 6 downloads and 7 uploads automatically.
        // Code 3 needs no selection.
        switch (mOperate) {
            case 3:
                break;
            case 7:
                // 自动上传
                getChooseListForUpLoadAuto(0, "");
                break;
            default:
                // 本地操作，用于获取数据
                getChooseList(0, mDataSaveMenuList.get(0).getMenuPath());
                // With nothing to do the operation ends at once. finishOperate sets mOperate to
                // -1, so MyHandler ignores the message posted below.
                if (mChooseMap.size() == 0) {
                    finishOperate(true);
                }
                break;
        }
        // The grouping runs on whichever thread executes run; the step itself starts from
        // myHandler's looper.
        myHandler.sendEmptyMessage(mOperate);
    }


    /**
     * 删除本地
     */
    private void deleteLocal() {
        iteratorMenu = mChooseMap.entrySet().iterator();
        while (iteratorMenu.hasNext()) {
            List<DataSaveMenu> list = iteratorMenu.next().getValue();
            for (int i = 0; i < list.size(); i++) {
                FileUtil.deleteFile(list.get(i).getMenuPath());
            }
        }
        // Ends with success after asking FileUtil to delete each collected file.
        finishOperate(true);
    }

    /**
     * 从文件路径得到文件名
     */
    private String getFileNameFromFilePath() {
        // Builds a comma-separated list of the collected paths relative to the view's system path.
        // For system path "/sdcard", files /sdcard/MDS/a/x and /sdcard/MDS/a/y give
        // "/MDS/a/x,/MDS/a/y". Groups follow HashMap order, and commas separate groups as well as
        // files.
        StringBuffer sb = new StringBuffer("");
        sb.setLength(0);
        iteratorMenu = mChooseMap.entrySet().iterator();
        int systemPathLength = mIDataSaveShowOperateResult.getSystemPath().length();
        while (iteratorMenu.hasNext()) {
            List<DataSaveMenu> list = iteratorMenu.next().getValue();
            if (sb.length() != 0) {
                sb.append(",");
            }
            for (int i = 0; i < list.size(); i++) {
                String menuPath = list.get(i).getMenuPath();
                sb.append(menuPath.substring(systemPathLength, menuPath.length()));
                if (i < list.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 删除远程端文件
     */
    private void deleteServer() {
        param.clear();
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_DEL_SERVER_FILE);
        param.put("username", mSharedFileUtils.getLoginUserName());
        param.put("files", getFileNameFromFilePath());
        LogMds.i(TAG, "----param----" + param.toString());

        // Failure and error callbacks end the operation as failed. onSuccess ends it as success
        // whatever the result code; only the success code also removes upload records.
        mOkHttpRequest.post(ConfigProblemFeedback.url_problem, param, new SimpleOkHttpCallback<BaseHttpRespond>(mIDataSaveShowOperateResult.getDataSaveShowFragmentActivity()) {

            @Override
            public void onRequestFailure(Request response, IOException e) {
                super.onRequestFailure(response, e);
                finishOperate(false);
            }

            @Override
            public void onSuccess(Response response, BaseHttpRespond result) {
                super.onSuccess(response, result);
                if (result.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)) {
                    // 成功,remove本地记录
                    for (int j = 0; j < mDataSaveMenuList.size(); j++) {
                        String menuName = mDataSaveMenuList.get(j).getMenuName();
                        if (DataSaveFileOperateRecord.getInstance().getMapUpLoadFile()
                                .containsKey(menuName)) {
                            DataSaveFileOperateRecord.getInstance().getMapUpLoadFile().remove(menuName);
                        }
                    }
                }
                finishOperate(true);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                finishOperate(false);
            }
        });
    }

    /**
     * 解析下载列表
     */
    private void parseDownLoadInfoFileList(DataSaveSerivceInfoBean jsonObject) {
        // The next page id is stored first, so even a page without data moves the cursor; a null
        // data list leaves the menu untouched.
        mNextId = jsonObject.getNextid();
        LogMds.i(TAG, "----nNextId----" + mNextId);

        List<DataSaveSerivceInfoListBean> list = jsonObject.getData();
        if (list == null) {
            return;
        }
        // Code 5 rebuilds the list from this page; other codes append to the pages already shown.
        if (mOperateDownload == 5) {
            // 清空并刷新
            mDataSaveMenuSerivceList.clear();
        }
        String lastParentPath = "";
        // Recovers the relative folder of the last row, so a page that continues the same folder
        // adds no second folder row. Each folder row is followed at once by its first file row, so
        // the last row is always a file with its parent path set.
        int size = mDataSaveMenuSerivceList.size();
        if (size != 0) {
            // 获取下次进来的最后一个父路径
            int systemPathLength = mIDataSaveShowOperateResult.getSystemPath().length();
            lastParentPath = mDataSaveMenuSerivceList.get(size - 1).getMenuParentPath();
            lastParentPath = lastParentPath.substring(systemPathLength, lastParentPath.length());

        }
        // 向表格中添加文件项
        // 获取添加的父路径
        String systemPath = mIDataSaveShowOperateResult.getSystemPath();
        // Folder rows are emitted each time the pathname changes, so entries of one folder must
        // end up adjacent after this sort, which uses the bean's natural ordering.
        Collections.sort(list); // 按字母排列
        for (int i = 0; i < list.size(); i++) {
            DataSaveMenu item = new DataSaveMenu();
            String filePath = list.get(i).getPathname();
            String fileName = list.get(i).getFilename();
            // Drops entries with a missing path or name, and entries whose folder or file path
            // resolves outside the system path.
            if (filePath == null || fileName == null
                    || !isInsideBase(systemPath, filePath)
                    || !isInsideBase(systemPath, filePath + fileName)) {
                continue;
            }
            // A new folder emits a folder row and steps i back, so the same entry is processed
            // again as a file row. With system path "/sdcard" and entries ("/MDS/a/", "x"),
            // ("/MDS/a/", "y"), ("/MDS/b/", "z"), the rows are folder a, x, y, folder b, z. split
            // drops the trailing empty element, so the folder name is "a".
            if (!filePath.equals(lastParentPath)) {
                item.setFile(false);
                item.setMenuPath(systemPath + filePath);
                String[] lastPath = item.getMenuPath().split("/");
                item.setMenuName(lastPath[lastPath.length - 1]);
                item.setMenuType(2);
                i--;
                mDataSaveMenuSerivceList.add(item);
                lastParentPath = filePath;
            } else {
                // 获取后缀名
                int fileType = parseFileSuffix(fileName);
                item.setFileType(fileType);
                item.setFile(true);
                item.setMenuPath(systemPath + filePath + fileName);
                item.setMenuName(fileName);
                item.setMenuType(1);
                item.setMenuParentPath(systemPath + filePath);
                // File rows keep the download URL and the absolute parent folder, which
                // setDownLoadTask uses as the save location.
                item.setUrl(list.get(i).getUrl());
                mDataSaveMenuSerivceList.add(item);
            }
        }
    }

    /**
     * 判断拼接后的路径是否位于基础目录之内
     */
    private boolean isInsideBase(String basePath, String relativePath) {
        // Compares canonical paths, so ".." segments and symbolic links are resolved first: base
        // "/sdcard/MDS" with "/../etc/x" resolves to "/sdcard/etc/x" and is rejected. The appended
        // separator stops a sibling such as "/sdcard/MDS2" from matching as a prefix, and any
        // IOException counts as outside.
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(basePath + relativePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 根据按镜像目录格式下载远程端文件及文件夹到本地
     */
    private void downLoadInfo() {
        // -1 means the server reported no further page, so the step ends as success without a
        // request.
        if (mNextId == -1) {
            finishOperate(true);
            return;
        }
        param.clear();
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_DOWNLOAD_INFO);
        param.put("username", mSharedFileUtils.getLoginUserName());
        param.put("ftp_path", mRemote);
        param.put("nextid", mNextId);
        LogMds.i(TAG, "----param----" + param.toString());
        mOkHttpRequest.get(ConfigProblemFeedback.url_problem, param, new SimpleOkHttpCallback<DataSaveSerivceInfoBean>(mIDataSaveShowOperateResult.getDataSaveShowFragmentActivity()) {

            @Override
            public void onRequestFailure(Request response, IOException e) {
                super.onRequestFailure(response, e);
                finishOperate(false);
            }

            @Override
            public void onSuccess(Response response, DataSaveSerivceInfoBean result) {
                // The page is merged into the server list before finishOperate notifies the view,
                // so getServiceMenuList already shows it.
                parseDownLoadInfoFileList(result);
                finishOperate(true);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                finishOperate(false);
            }
        });

    }

    /**
     * @description 设置下载的参数
     */
    private void setDownLoadTask(DataSaveMenu item) {
        // The counter is raised before the task starts; onProgress lowers it on finish or error.
        mDownloadCount++;
        DownloadTask.Builder builder = new DownloadTask.Builder();
        // Saves into the local folder built from the server path, which mirrors the server layout
        // under the system path.
        builder.setUrl(item.getUrl()).setSavePath(item.getMenuParentPath())
                .setFileName(item.getMenuName()).setProgressListener(this);
        LogMds.i(TAG, "---url---" + item.getUrl() + "----" + item.getMenuName());
        builder.build().start();

    }

    /**
     * 下载文件
     */
    private void downLoadFile() {
        // Starts one task per collected file without waiting; completion is tracked only through
        // mDownloadCount in onProgress.
        iteratorMenu = mChooseMap.entrySet().iterator();
        while (iteratorMenu.hasNext()) {
            List<DataSaveMenu> list = iteratorMenu.next().getValue();
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                setDownLoadTask(list.get(i));
            }
        }
    }

    /**
     * 上传文件
     */
    private void upLoad() {
        // Created once and reused; it reports back to this object through IFeedbackResult.
        if (logUpLoadUtils == null) {
            logUpLoadUtils = new LogUpLoadUtils(mSharedFileUtils, this);
        }
        iteratorMenu = mChooseMap.entrySet().iterator();
        startUpLoad();
    }

    /**
     * 开始上传指定上传文件列表
     */
    private void startUpLoad() {
        // Uploads one folder group per call. The next group starts only when
        // resultCallFunctionInfo reports success, and an exhausted iterator ends the operation as
        // success.
        if (iteratorMenu.hasNext()) {
            List<String> list = new ArrayList<>();
            Map.Entry<String, List<DataSaveMenu>> entry = iteratorMenu.next();
            String key = entry.getKey();
            // Keeps the key from one character before "MDS", so "/sdcard/MDS/log" gives
            // "/MDS/log/". Keys must contain "MDS" after their first character.
            remouteSavePath = key.substring(key.indexOf("MDS") - 1, key.length()) + File.separator;

            List<DataSaveMenu> temp = entry.getValue();
            if (temp != null) {
                for (int j = 0; j < temp.size(); j++) {
                    list.add(temp.get(j).getMenuPath());
                }
            }
            logUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success,
                    ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD, list, remouteSavePath, this);
        } else {
            finishOperate(true);
        }
    }

    private void setUpLoadParams() {
        param.clear();
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD);
        param.put("username", mSharedFileUtils.getLoginUserName());
        param.put("vehiclecode", "012345678901234567");
        param.put("version", "V1.0.0");
        param.put("ftp_path", remouteSavePath);
        // Only the automatic upload adds isauto; otherwise both upload codes send the same
        // parameters, including fixed vehiclecode and version values.
        if (mOperate == 7) {
            // isauto 有这个等于自动上传日志
            param.put("isauto", 1);
        }
        LogMds.i(TAG, "----param----" + param.toString());

        logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, this);
    }

    /**
     * 处理上传列表,下载列表
     */
    class MyHandler extends Handler {
        private DataSaveShowOperate mDataSaveShowOperate;

        public MyHandler(DataSaveShowOperate mDataSaveShowOperate) {
            WeakReference<DataSaveShowOperate> mWeakReference = new WeakReference<DataSaveShowOperate>(mDataSaveShowOperate);
            this.mDataSaveShowOperate = mWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Switches on the current field, not on msg.what. Once finishOperate has reset it to
            // -1, no case matches and the message is ignored. Codes 2 and 7 share one upload
            // chain.
            int operate = mOperate;
            switch (operate) {
                case 3:
                    downLoadInfo();
                    break;
                case 6:
                    downLoadFile();
                    break;
                case 1:
                    deleteServer();
                    break;
                case 0:
                    deleteLocal();
                    break;
                case 2:
                    upLoad();
                    break;
                case 7:
                    upLoad();
                    break;
            }
        }
    }

    @Override
    public void resultCallFunction(String serviceName) {
        // Only the upload service triggers the parameter post, which uses the remouteSavePath that
        // startUpLoad set for the current group.
        if (serviceName.equals(ConfigProblemFeedback.SERVICENO_DATASAVE_UPLOAD)) {
            setUpLoadParams();
        }

    }

    @Override
    public void resultCallFunctionInfo(RESULT result, String info) {
        // Success continues to the next group only while an upload code is active. Any failure
        // ends the whole operation, and later groups are not sent.
        if (result == RESULT.SUCCESS) {
            if (mOperate == 2 || mOperate == 7) {
                startUpLoad();
            }
        } else {
            LogMds.i(TAG, "-----failed----" + info);
            finishOperate(false);
        }

    }

    /**
     * 回调数据操作后是否成功成功
     */
    private void finishOperate(boolean isSucceed) {
        if (isSucceed) {
            // Codes 1 and 2 persist the upload record and code 6 the download record; codes 0, 3
            // and 7 save no record.
            if (mOperate == 2 || mOperate == 1 || mOperate == 6) {
                if (mOperate == 2 || mOperate == 1) {
                    // 更新上传记录信息
                    DataSaveFileOperateRecord.getInstance().mapUploadFilesToStr();
                } else if (mOperate == 6) {
                    // 更新下载文件的记录信息
                    DataSaveFileOperateRecord.getInstance().mapDownloadFilesToStr();
                }
            } else if (mOperate == 7 && mDataSaveMenuList != null) {
                // 上传完成删除文件，再次扫描的时候就不会存在了
                for (int j = 0; j < mDataSaveMenuList.size(); j++) {
                    File file = new File(mDataSaveMenuList.get(j).getMenuPath());
                    // Only paths that are still regular files are deleted; directories and missing
                    // paths are left alone.
                    if (file.isFile()) {
                        FileUtil.deleteFileSafely(file);
                    }
                }
            }
            if (mIDataSaveShowOperateResult != null) {
                mIDataSaveShowOperateResult.onSuccessResult(null, mOperate);
            }
        } else {
            if (mIDataSaveShowOperateResult != null) {
                mIDataSaveShowOperateResult.onErrorResult(null, mOperate);
            }
        }

        if (mIDataSaveShowOperateResult != null) {
            mIDataSaveShowOperateResult.hideLoading();
        }
        // With -1, MyHandler ignores a pending message and resultCallFunctionInfo no longer
        // continues an upload.
        mOperate = -1; // 默认操作码
    }

    @Override
    public void onUploadProgress(String info, long progress, File localFile) {
        LogMds.i(TAG, "-----onUploadProgress-----" + info);
        if (info == "ftp文件上传成功") {
            if (localFile != null) {
                LogMds.i(TAG, "-----onUploadProgress-----" + localFile.getName());
                // Records the uploaded file's name. getChooseList checks this name to skip the
                // file in later manual uploads, and finishOperate persists it for code 2.
                DataSaveFileOperateRecord.getInstance().getMapUpLoadFile()
                        .put(localFile.getName(), "0");
            }

        } else if (info == "ftp文件上传失败") {
            if (localFile != null) {
                DataSaveFileOperateRecord.getInstance().getMapDownLoadFile()
                        .put(localFile.getName(), "0");
                LogMds.i(TAG, "-----onUploadProgress-----" + localFile.getName());
            }

        }

    }

    /**
     * 获取当前下载到的文件列表操作patch
     */
    @Override
    public int getNextId() {

        // -1 before any listing has started and once the server reports no further page.
        return mNextId;
    }

    @Override
    public void onProgress(Progress progress) {
        // Finished and failed tasks both count down, so the download ends as success once every
        // started task has ended either way; other statuses only re-check the counter.
        if (progress.status == Progress.ERROR) {
            mDownloadCount--;
            LogMds.i(TAG, "-----download----error" + progress.fileName);
        }
        if (progress.status == Progress.FINISH) {
            LogMds.i(TAG, "-----download----finish");
            mDownloadCount--;
        }
        if (mDownloadCount == 0) {
            finishOperate(true);
        }

    }

}
