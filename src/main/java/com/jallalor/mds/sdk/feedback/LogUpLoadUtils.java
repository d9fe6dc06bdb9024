/*
 * Uploads feedback files in two chained RxJava stages. getFtpInfo posts the stored login user to
 * the feedback endpoint, saves the returned FTP account into SharedFileUtils and emits it;
 * upLoadProblemInfo checks its result code, then startUpLoadFileFromFtp reads those saved settings
 * back to upload the listed files. Work runs on the io scheduler with observers called on the
 * Android main thread, and outcomes reach the caller through IFeedbackResult:
 * resultCallFunction(serviceno) on success, resultCallFunctionInfo(FAIL, reason) on failure.
 * sendParamsToServer is a separate single POST that reports SUCCESS or FAIL from the response's
 * result code.
 */
package com.jallalor.mds.sdk.feedback;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志上传工具类
 */
public class LogUpLoadUtils {

    /**
     * Shared HTTP helper obtained from OkHttpHelper.getInstance.
     */
    private OkHttpHelper okHttpHelper;
    private String TAG = getClass().getSimpleName();
    /**
     * Reused request map, cleared and refilled by each getFtpInfo call.
     */
    private Map<String, Object> params;
    protected SharedFileUtils mSharedFileUtils;
    /**
     * Null when the one-argument constructor is used; passed as is to FTP.uploadMultiFile.
     */
    private FTP.UploadProgressListener mListener;

    public LogUpLoadUtils(SharedFileUtils sharedUtils) {
        okHttpHelper = OkHttpHelper.getInstance();
        params = new HashMap<>(1);
        this.mSharedFileUtils = sharedUtils;
    }

    public LogUpLoadUtils(SharedFileUtils sharedUtils, FTP.UploadProgressListener listener) {
        this.mListener = listener;
        okHttpHelper = OkHttpHelper.getInstance();
        params = new HashMap<>(1);
        this.mSharedFileUtils = sharedUtils;
    }

    /**
     * 上传文件
     *
     * @param okResult  成功返回码
     * @param serivceno 服务号
     * @param listfile  文件路径
     */
    public void upLoadProblemInfo(final String okResult, final String serivceno, final List<String> listfile,
                                  final String remoteRoot, final IFeedbackResult result) {

        // An empty list counts as success at once, with no network request.
        if (listfile.size() == 0) {
            if (result != null) {
                result.resultCallFunction(serivceno);
            }
            return;
        }
        // getFtpInfo reads the login user and builds the parameters now, at call time; the POST
        // runs only on subscription.
        getFtpInfo(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FtpData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull FtpData serviceInfo) {
                        // getFtpInfo emits only when the code equals
                        // ConfigProblemFeedback.problem_feedback_success, so this compares that
                        // same code again against the caller's okResult.
                        if (serviceInfo.getResultcode().equals(okResult)) {
                            getResultUpLoadFileFromFtp(serivceno, listfile, remoteRoot, result);
                        } else {
                            if (result != null) {
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, serviceInfo.getResultcode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (result != null) {
                            // Reached when no login user is stored, or when the FTP upload stage's
                            // Observable errors.
                            result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始上传文件
     *
     * @param serivceno  服务号
     * @param list
     * @param remoteRoot
     * @param result     回调
     */
    private void getResultUpLoadFileFromFtp(final String serivceno, List<String> list, String remoteRoot, final IFeedbackResult result) {
        // The upload emits no items, so only onError or onComplete decides the callback.
        startUpLoadFileFromFtp(list, remoteRoot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any exception thrown by the upload, including one from reading the FTP
                        // settings, is routed here by Observable.create.
                        LogMds.i(TAG, "文件上传错误");
                        if (result != null) {
                            result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "文件上传错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogMds.i(TAG, "文件上传完成");
                        // Success is reported with the service number the caller supplied.
                        if (result != null) {
                            result.resultCallFunction(serivceno);
                        }
                    }
                });
    }

    /**
     * 开启线程上传文件
     *
     * @param listfile
     * @return
     */
    private Observable<String> startUpLoadFileFromFtp(final List<String> listfile, final String remote) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                // If already disposed the upload is skipped, but onComplete still runs.
                if (!e.isDisposed()) {
                    FTP ftp = new FTP(mSharedFileUtils.getFtpUser(), mSharedFileUtils.getFtpPwd(),
                            mSharedFileUtils.getFtpUpLoadPath().substring("ftp://".length()));
                    String remotePath = remote;
                    LinkedList<File> list = new LinkedList<>();
                    for (String filLst : listfile) {
                        list.add(new File(filLst));
                    }
                    // onComplete is signalled only after this call returns without throwing.
                    ftp.uploadMultiFile(list, remotePath, mListener);
                }
                e.onComplete();
            }
        });
    }

    /**
     * 获取 ftp信息
     *
     * @param result 回调
     * @return
     */
    private Observable<FtpData> getFtpInfo(final IFeedbackResult result) {
        // Without a stored login user the chain fails immediately, before any request is sent.
        String loginStr = mSharedFileUtils.getLoginUser();
        if (TextUtils.isEmpty(loginStr)) {
            return Observable.error(new IllegalStateException("no login user"));
        }

        // The username and password come from the stored login JSON, parsed with GsonUtils.
        LoginUser user = GsonUtils.fromJson(loginStr, LoginUser.class);
        String url = ConfigProblemFeedback.url_problem;
        params.clear();
        params.put("serviceno", ConfigProblemFeedback.SERVICENO_FTP_INFO);
        params.put("username", user.getUsername());
        params.put("password", user.getPassword());
        LogMds.i(TAG, "获取ftp信息请求开始  param");
        // 日志中不输出密码
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.put("password", "***");
        LogMds.i(TAG, logParams.toString());

        return Observable.create(new ObservableOnSubscribe<FtpData>() {
            @Override
            public void subscribe(final ObservableEmitter<FtpData> observableEmitter) throws Exception {
                if (!observableEmitter.isDisposed()) {
                    // The POST completes asynchronously, and the emitter is driven from its
                    // callback.
                    okHttpHelper.post(url, params, new BaseCallback<FtpData>() {
                        @Override
                        public void onRequestBefore(Request request) {
                            LogMds.i(TAG, "获取ftp信息请求开始");
                        }

                        @Override
                        public void onFailure(Request request, IOException e) {
                            // Only the result callback is told; the emitter is never completed, so
                            // the upload stage never starts.
                            LogMds.i(TAG, "获取ftp信息失败");
                            if (result != null) {
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "获取ftp信息失败");
                            }
                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            LogMds.i(TAG, "获取ftp信息请求完成");
                        }

                        @Override
                        public void onSuccess(Response response, FtpData ftpData) {
                            if (response.isSuccessful()) {
                                if (ftpData != null) {
                                    // On another result code the caller gets FAIL and the emitter
                                    // completes with no item, so upLoadProblemInfo's observer
                                    // reports nothing more; an unsuccessful response or null body
                                    // completes the emitter with no callback at all.
                                    if (ftpData.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)) {

                                        // Saved before onNext so that startUpLoadFileFromFtp can
                                        // read the new account from SharedFileUtils.
                                        setFtpInfo(ftpData);
                                        observableEmitter.onNext(ftpData);
                                    } else if (result != null) {
                                        result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "获取ftp信息错误");
                                    }
                                }
                            }
                            observableEmitter.onComplete();
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LogMds.i(TAG, "获取ftp信息错误:" + e.toString());
                            if (result != null) {
                                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "获取ftp信息错误");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 发送参数到服务器
     *
     * @param url
     * @param params
     * @param result
     */
    public void sendParamsToServer(String url, Map<String, Object> params, final IFeedbackResult result) {

        // The whole map is logged as passed in.
        LogMds.i(TAG, "--params--" + params.toString());

        okHttpHelper.post(url, params, new BaseCallback<FtpData>() {

            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // result is called without a null check here, so callers must pass one.
                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "error");

            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, FtpData feedbackResult) {
                // Any exception raised while reading the body or inside the callback is turned
                // into a FAIL "error" report.
                try {
                    //200
                    if (response.isSuccessful()) {
                        if (feedbackResult != null) {
                            // A null result code produces no callback.
                            if (feedbackResult.getResultcode() != null) {
                                if (feedbackResult.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)) {
                                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.SUCCESS, feedbackResult.getResultcode());
                                } else {
                                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, feedbackResult.getResultcode());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "error");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                result.resultCallFunctionInfo(IFeedbackResult.RESULT.FAIL, "error");

            }
        });
    }


    private void setFtpInfo(FtpData ftpData) {
        if (ftpData != null) {
            // getData() is dereferenced without a check, so an FtpData with no data throws here.
            mSharedFileUtils.setFtpUser(ftpData.getData().getFtp_user());
            mSharedFileUtils.setFtpPwd(ftpData.getData().getFtp_pwd());
            mSharedFileUtils.setFtpUpLoadPath(ftpData.getData().getFtp_url());
            mSharedFileUtils.setFtpRoot(ftpData.getData().getFtp_root());

            // The FTP root is also copied into the static ConfigProblemFeedback.remoteRootpath for
            // code that reads it from there.
            ConfigProblemFeedback.remoteRootpath = ftpData.getData().getFtp_root();
        }
    }

}
