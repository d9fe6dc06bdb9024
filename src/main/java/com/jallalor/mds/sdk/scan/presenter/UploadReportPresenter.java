/*
 * Uploads a diagnosis scan report on a fixed thread pool and reports progress to the caller's
 * Handler as START, FAILURE or SUCCESS messages. The ScanResult overload serialises the result
 * with Gson and passes the JSON to the String overload. That overload sends it through
 * VinUtils.diagnoseUpload and turns each BaseOkHttpCallback event into a message. A success
 * message carries the parsed RspDiagnoseUpload as msg.obj.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class UploadReportPresenter implements IUploadReportPresenter {

    /**
     * Values of Message.what sent to the caller's Handler.
     */
    public static final int UPLOAD_REPORT_START = 0x101;
    public static final int UPLOAD_REPORT_FAILURE = 0x102;
    public static final int UPLOAD_REPORT_SUCCESS = 0x103;
    private Handler mHandler;
    private final ExecutorService mThreadPool;

    public UploadReportPresenter(Handler handler) {
        mHandler = handler;
        // The pool size equals the processor count. A ScanResult upload uses two pool tasks: one
        // to serialise and one to send.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * 上传扫描结果
     *
     * @param scanResult
     */
    @Override
    public void uploadReport(final ScanResult scanResult) {

        // Serialisation runs off the caller's thread. An empty JSON string is reported as failure,
        // and no request is made.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String report = gson.toJson(scanResult);
                if(report.equals("")){
                    mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                } else {
                    uploadReport(report);
                }
            }
        });
    }

    /**
     * 上传扫描结果
     *
     * @param report
     */
    @Override
    public void uploadReport(final String report) {
        // A null or empty report returns without sending any message to the Handler.
        if (report == null || report.length() == 0) return;

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "ScanResult Json :" + report);
                // Each callback below, apart from onRequestComplete, posts one message to
                // mHandler.
                VinUtils.diagnoseUpload(report, new BaseOkHttpCallback<RspDiagnoseUpload>() {

                    /**
                     * 请求开始前调用
                     */
                    @Override
                    public boolean onRequestBefore(Request request) {
                        Log.e("TAG", "开始上传诊断报告");
                        // START is sent from the request-before hook, ahead of the network call.
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_START);
                        return true;
                    }

                    /**
                     * 请求失败后调用
                     *
                     * @param request 请求
                     * @param e       IOException 异常
                     */
                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        Log.e("TAG", "诊断报告上传失败 ：" + request.toString());
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }

                    /**
                     * 请求完成后调用
                     */
                    @Override
                    public void onRequestComplete(Response response) {
                        Log.e("TAG", "上传诊断报告网络请求完成");
                    }

                    /**
                     * 成功响应请求并自动解析了实体类（返回数据必须是json）
                     */
                    @Override
                    public void onSuccess(Response response, RspDiagnoseUpload rspDiagnoseUpload) {
                        // Success needs both a parsed body and a non-null reportSn; if either is
                        // missing, FAILURE is sent.
                        if(rspDiagnoseUpload != null){
                            String reportSn = rspDiagnoseUpload.getReportSn();
                            Log.e("TAG", "reportSn : " + reportSn);
                            Log.e("TAG", "rspDiagnoseUpload.getClass().getSimpleName() : " + rspDiagnoseUpload.getClass().getSimpleName());
                            if(reportSn != null){
                                Log.e("TAG", "上传诊断报告成功");

                                //使用Handler
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPLOAD_REPORT_SUCCESS;
                                msg.obj = rspDiagnoseUpload;
                                mHandler.sendMessage(msg);

                            } else {
                                Log.e("TAG", "上传诊断报告失败");
                                mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                            }
                        } else {
                            Log.e("TAG", "上传诊断报告失败");
                            mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                        }
                    }

                    /**
                     * 响应错误或异常
                     *
                     * @param code 包括了程序异常和网络异常
                     */
                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // 此处 response 可能为 null
                        Log.e("TAG", "上传诊断报告错误 ： " + String.valueOf(response));
                        // String.valueOf above prints "null" for a null response instead of
                        // throwing.
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }

                    /**
                     * 经过解析后发现token无效
                     */
                    @Override
                    public void onTokenError(Response response, int code) {
                        // A token error is reported as an ordinary failure; no re-login is
                        // attempted here.
                        Log.e("TAG", "Token无效");
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }
                });
            }
        });
    }
}
