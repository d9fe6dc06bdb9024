/*
 * Drives diagnosis-log and problem-feedback uploads. It collects log file paths from the diagnosis
 * and operation log directories, builds a remote save path, and hands the list to LogUpLoadUtils
 * with itself as the IFeedbackResult callback. Automatic uploads are tried on each network change
 * and on Bluetooth failure or close, provided isAllowUpdateFile passes. Manual uploads start from
 * UploadTypeManualStart. When called with a service number, resultCallFunction posts the matching
 * parameter map to the problem URL. resultCallFunctionInfo deletes the local logs on success,
 * resets the upload type and Bluetooth status, and notifies the feedback view, while the
 * uploadType field decides which branch each step takes.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.MD5FileNameGenerator;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DiagManager extends AbsDiagManager implements IFeedbackResult {
    private String TAG = getClass().getSimpleName();
    private String appClientId;
    private File file;

    /**
     * Remote directory for the current upload, also sent as ftp_path; it is empty when there are
     * no files to send.
     */
    private String remouteProblemSavePath;
    /**
     * 记录蓝牙状态
     */
    private int nStatusBlue = BLUETOOTH_CONNECT_NORMAL;
    /**
     * 记录网络状态
     */
    private int nStatusNet;
    private LogUpLoadUtils logUpLoadUtils;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Reused parameter map, cleared before each send to the server.
     */
    private HashMap<String, Object> param;

    /**
     * Set on the first successful connect and cleared on failure or close, so the success line is
     * logged once per connection.
     */
    private boolean bluetoothConnected = false;

    private IFeedbackView feedbackView;
    private MD5FileNameGenerator md5FileNameGenerator;

    /**
     * sharedFileUtils must be stored before init runs, because LogUpLoadUtils is built from it.
     */
    public DiagManager(int uploadType, String appClientId, SharedFileUtils sharedFileUtils, Context context) {
        super(context);
        this.uploadType = uploadType;
        this.appClientId = appClientId;
        this.mSharedFileUtils = sharedFileUtils;
        init();
    }

    /**
     * Helpers are created only when missing, so this can run again from setUploadType; afterwards
     * it loads data for the auto or manual type and does nothing more for any other type.
     */
    private void init() {
        if (param == null) param = new HashMap<>();
        if (md5FileNameGenerator == null) {
            md5FileNameGenerator = new MD5FileNameGenerator();
        }
        if (logUpLoadUtils == null) {
            logUpLoadUtils = new LogUpLoadUtils(mSharedFileUtils);
        }
        if (uploadType == UPLOAD_LOG_AUTO) {
            initDataForAuto();
        } else if (uploadType == UPLOAD_PROBLEM_MANUAL) {
            initDataForManual();
        }
    }

    /**
     * Switching type re-runs init and then tries an automatic upload, which isAllowUpdateFile
     * rejects while the type is manual.
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
        init();
        startUpAuto();
    }

    /**
     * 连接蓝牙状态处理
     */
    public void setConnectStatus(int nStatusConnect) {
        // Every status is recorded, even ones with no branch below, and a recorded success blocks
        // automatic uploads in isAllowUpdateFile.
        nStatusBlue = nStatusConnect;
        if (nStatusConnect == BLUETOOTH_CONNECT_SUCCESS && !bluetoothConnected) {
            LogMds.i(TAG, "connected success");
            bluetoothConnected = true;
        } else if (nStatusConnect == BLUETOOTH_CONNECT_FAILED) {
            LogMds.i(TAG, "connected failed");
            bluetoothConnected = false;
            startUpAuto();
        } else if (nStatusConnect == BLUETOOTH_CLOSE) {
            LogMds.i(TAG, "bluetooth close");
            bluetoothConnected = false;
            startUpAuto();
        }

    }

    /**
     * Gathers today's logs and starts the automatic upload only when isAllowUpdateFile allows it.
     */
    private void startUpAuto() {
        if (isAllowUpdateFile()) {
            getTodayLogFile(diagLogModel.getNameDateDir());
            UploadTypeAutoStart();
        }
    }

    /**
     * 获取日期目录下的日志；时间点不为空时只保留包含该时间点的文件，
     * 时间点为空且未找到日志时获取日志根目录下的文件
     */
    private void getCurrentTimeLogFile(String nameDateDir, String nameTimePoint) {
        // listFile is shared with the upload, parameter and delete steps, so each search starts
        // from an empty list.
        listFile.clear();
        //获取日期目录下的日志
        FileUtil.countFileS(listFile, WorkPath.mDiagnosisLogPath + nameDateDir);
        FileUtil.countFileS(listFile, WorkPath.mDiagOperaLogPath + nameDateDir);
        if (!nameTimePoint.equals("")) {
            for (int i = 0; i < listFile.size(); i++) {
                if (!listFile.get(i).contains(nameTimePoint)) {
                    listFile.remove(i);
                    // Stepping i back offsets the shift after remove, so the next item isn't
                    // skipped; with time point 1030 and paths a_1030.log, b_1100.log, only the
                    // first stays.
                    i--;
                }
            }
        } else {
            // Without a time point, an empty date directory falls back to the log root
            // directories.
            if (listFile == null || listFile.size() == 0) {
                FileUtil.countFileS(listFile, WorkPath.mDiagnosisLogPath);
                FileUtil.countFileS(listFile, WorkPath.mDiagOperaLogPath);
            }
        }
    }

    /**
     * 获取今天的日志
     */
    private void getTodayLogFile(String nameDateDir) {
        getCurrentTimeLogFile(nameDateDir, "");
    }

    /**
     * 自动上传
     */
    private void UploadTypeAutoStart() {
        LogMds.i(TAG, "Log上传开始");
        // Without a logged-in user nothing is sent, and uploadType stays as it was.
        if (TextUtils.isEmpty(mSharedFileUtils.getLoginUser())) return;
        uploadType = UPLOAD_LOG_AUTO;
        if (listFile.size() == 0) {
            remouteProblemSavePath = "";
        } else {
            // Builds /loginName/date/Log/timePoint/ from the login name, today's date formatted by
            // dat, and the time point.
            remouteProblemSavePath = File.separator + mSharedFileUtils.getLoginUserName() + File.separator + dat.format(new Date())
                    + File.separator + "Log" + File.separator + getTimePoint() + File.separator;
        }
        // Passes this object as the IFeedbackResult callback for the upload.
        logUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_LOG_UPLOAD,
                listFile, remouteProblemSavePath, this);

    }

    public void setFeedbackView(IFeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    /**
     * 手动上传
     */
    public void UploadTypeManualStart() {
        LogMds.i(TAG, "问题反馈开始");
        // Setting the manual type here also makes isAllowUpdateFile refuse automatic uploads until
        // a result resets it.
        uploadType = UPLOAD_PROBLEM_MANUAL;
        getCurrentTimeLogFile(diagLogModel.getNameDateDir(), diagLogModel.getNameTimePoint());
        // The matched logs are appended to any attachments already in listAttachment, which is not
        // cleared here.
        listAttachment.addAll(listFile);
        if (listAttachment.size() == 0) {
            remouteProblemSavePath = "";
        } else {
            // Manual uploads go under ProblemFeedBack, then a directory derived from the problem
            // type, then the time point.
            remouteProblemSavePath = File.separator + mSharedFileUtils.getLoginUserName() + File.separator + dat.format(new Date())
                    + File.separator + "ProblemFeedBack" + File.separator + getNewDirName(diagLogProblemInfo.getProblemType()) + File.separator + getTimePoint() + File.separator;
        }
        logUpLoadUtils.upLoadProblemInfo(ConfigProblemFeedback.problem_feedback_success, ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD,
                listAttachment, remouteProblemSavePath, this);

    }

    /**
     * 诊断日志设置完毕
     */
    public void setDiagLogInfoFinish() {
        // The names are set first, then the date directory and time point; LogSaveFun receives all
        // of them and is then told to start a new diagnosis log file.
        setDiagLogName();
        setDiagOperaLogName();
        diagLogModel.setNameDateDir(getCurrentDateLog());
        diagLogModel.setNameTimePoint(getTimePoint());
        LogSaveFun.getInstance().setDateFileDirForLog(diagLogModel.getNameDateDir(), diagLogModel.getNameTimePoint());
        LogSaveFun.getInstance().setbNewFileDiagLog(true);
    }

    /**
     * 监测网络状态
     */
    public void onNetChange(int nStatusNetChange) {
        // Each network change is recorded and may start an automatic upload.
        nStatusNet = nStatusNetChange;
        startUpAuto();
    }

    /**
     * 诊断命名
     */
    private void setDiagLogName() {
        // For example, vehicle id 12 and VCI SN A1 give DL_12_A1.
        diagLogModel.setNameDiagLog("DL_" + diagLogVehicleInfo.getVehicleid() + "_" + diagLogVehicleInfo.getVciSN());
        LogSaveFun.getInstance().setFileNameDia(diagLogModel.getNameDiagLog());
    }

    /**
     * 操作日志命名
     */
    private void setDiagOperaLogName() {
        diagLogModel.setNameDiagOperaLog("OP_" + diagLogVehicleInfo.getVehicleid() + "_" + diagLogVehicleInfo.getVciSN());
        LogSaveFun.getInstance().setFileNameDiaOpera(diagLogModel.getNameDiagOperaLog());
    }

    /**
     * 是否可启动
     */
    private boolean isAllowUpdateFile() {
        // True only when Bluetooth is not in the success state, the network is not NETWORK_NONE,
        // and no manual upload is under way.
        return nStatusBlue != BLUETOOTH_CONNECT_SUCCESS && nStatusNet != NETWORK_NONE && uploadType != UPLOAD_PROBLEM_MANUAL;
    }

    /**
     * 问题反馈功能将参数传入服务器
     */
    private void problemFeedbackToServer() {
        // Clearing first keeps keys from an earlier send out of this map; the common keys are put
        // before the feedback-specific ones.
        param.clear();
        setParamsToServer(param);
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD);
        param.put("problem_type", diagLogProblemInfo.getProblemType());
        param.put("problem_description", diagLogProblemInfo.getProblemDescribe());
        param.put("tohome", "" + diagCommuniteInfo.getIsGoHome());
        param.put("province", diagCommuniteInfo.getProvince());
        param.put("city", diagCommuniteInfo.getCity());
        param.put("area", diagCommuniteInfo.getDistrict());
        param.put("street", diagCommuniteInfo.getStreet());
        param.put("address", diagCommuniteInfo.getDetailAddr());
        param.put("tel", diagCommuniteInfo.getTel());
        logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, this);
    }

    private void problemLogToServer() {
        param.clear();
        // serviceno is put before the common keys, and this send carries only those keys.
        param.put("serviceno", ConfigProblemFeedback.SERVICENO_LOG_UPLOAD);
        setParamsToServer(param);
        if (!"".equals("IMS_SCAN") || !"".equals("IMS_SECURE"))
            logUpLoadUtils.sendParamsToServer(ConfigProblemFeedback.url_problem, param, this);
    }

    /**
     * 设置主要参数
     */
    private void setParamsToServer(HashMap<String, Object> params) {
        params.put("customerno", appClientId);

        params.put("username", mSharedFileUtils.getLoginUserName());
        params.put("sn", diagLogVehicleInfo.getVciSN());
        params.put("vehicle_type", diagLogVehicleInfo.getVehicle());
        // This is the time point stored by setDiagLogInfoFinish.
        params.put("record_time", diagLogModel.getNameTimePoint());
        params.put("country", diagLogVehicleInfo.getCountry());
        params.put("brand", diagLogVehicleInfo.getBrand());
        params.put("local_path", diagLogVehicleInfo.getDiagOperaPath());
        params.put("ftp_path", remouteProblemSavePath);
        // Automatic uploads send the log file list; other types send the attachment list when it
        // exists.
        params.put("files", getFileNameFromFilePath(listAttachment == null || uploadType == UPLOAD_LOG_AUTO ? listFile : listAttachment));
        // sign is 0 for automatic uploads and 1 for every other type.
        int signType = uploadType == UPLOAD_LOG_AUTO ? 0 : 1;
        params.put("sign", signType + "");
        params.put("extend", "");
        // A non-empty VIN is upper-cased, while null or empty is passed through unchanged.
        if (diagLogVehicleInfo.getVIN() != null && !diagLogVehicleInfo.getVIN().equals("")) {
            params.put("vin", diagLogVehicleInfo.getVIN().toUpperCase());
        } else {
            params.put("vin", diagLogVehicleInfo.getVIN());
        }

        // With no VCI SN, it is taken from the second-to-last underscore part of the first log
        // path: DL_12_A1_1030.log splits into four parts and gives A1. A path with no underscore
        // throws, which is caught and printed. The value is stored only after sn was put, so it
        // reaches later sends.
        if (TextUtils.isEmpty(diagLogVehicleInfo.getVciSN())) {
            try {
                if (listFile != null && listFile.size() > 0) {
                    String vciSN = listFile.get(0).split("_")[listFile.get(0).split("_").length - 2];
                    diagLogVehicleInfo.setVciSn(vciSN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从文件路径里面获取文件名称
     */
    private String getFileNameFromFilePath(@NonNull List<String> listLogFilepath) {
        // Returns an empty string when listFile is null.
        if (listFile == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer("");
        buffer.setLength(0);
        for (int i = 0; i < listLogFilepath.size(); i++) {
            // Keeps the text after the last slash of each path and joins the names with commas:
            // /a/x.log and /b/y.log give x.log,y.log, and an empty list gives an empty string.
            buffer.append(listLogFilepath.get(i).substring(listLogFilepath.get(i).lastIndexOf("/") + 1, listLogFilepath.get(i).length()));
            if (i < listLogFilepath.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    @Override
    public void resultCallFunction(String serviceNO) {
        // Dispatches on the returned service number; any other number is ignored.
        if (serviceNO.equals(ConfigProblemFeedback.SERVICENO_PROBLEM_UPLOAD)) {//问题反馈
            problemFeedbackToServer();
        } else if (serviceNO.equals(ConfigProblemFeedback.SERVICENO_LOG_UPLOAD)) {//上传日志
            problemLogToServer();
        }
    }

    @Override
    public void resultCallFunctionInfo(RESULT result, String msg) {
        try {
            // Only manual uploads report success or failure to the view; automatic uploads just
            // delete the sent logs on success.
            if (uploadType == UPLOAD_PROBLEM_MANUAL) {
                if (result == RESULT.SUCCESS) {
                    if (feedbackView != null)
                        feedbackView.uploadResult(true);
                    // Deletes the local log files once the server has accepted them.
                    delFile();
                } else if (result == RESULT.FAIL) {
                    if (feedbackView != null)
                        feedbackView.uploadResult(false);
                }
                uploadType = UPLOAD_NONE;
            } else if (uploadType == UPLOAD_LOG_AUTO) {
                if (result == RESULT.SUCCESS) {
                    delFile();
                }
            }
            // Clearing the type lets isAllowUpdateFile allow automatic uploads again.
            uploadType = UPLOAD_NONE;
        } catch (Exception e) {
            // 异常时同样由finally结束上传
        } finally {
            // This runs even if delFile throws: resetting Bluetooth to normal stops a recorded
            // success from blocking the next automatic upload, and the view is told the upload
            // ended.
            nStatusBlue = BLUETOOTH_CONNECT_NORMAL;
            if (feedbackView != null)
                feedbackView.uploadFinish();
        }
    }

    private void delFile() throws Exception {
        // Deletes only the paths in listFile; any other entries in listAttachment are left in
        // place.
        for (String path : listFile) {
            FileUtil.deleteFile(path);
        }
    }

    public IFeedbackView getFeedbackView() {
        return feedbackView;
    }
}
