/*
 * Runs the in-app update flow: the constructor checks whether the offered version was already
 * downloaded and verified, and checkUpdateInfo shows the prompt. After storage permission is
 * granted, the update button either installs at once or switches to a progress view and starts a
 * thread that streams the APK to a fixed sdcard file. That thread reports to the main-thread
 * Handler through the shared fields progress and downLoadCount and message codes 1, 2 and 3, while
 * interceptFlag lets cancel or network loss stop it. installApk checks signing certificates before
 * recording the version and opening the installer.
 */
package com.jallalor.bid.dialog.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class VersionUpdate {

    private String[] dataUpdateDes;
    private Thread downLoadThread;
    private Context mContext;
    private String apkUrl;
    @SuppressLint("SdCardPath")
    private static final String savePath = "/sdcard/updateqxjj/";
    private Dialog NoNetwork;
    private static final int DOWN_UPDATE = 1;
    /**
     * A fixed name lets a later instance find the same file, which the constructor checks to skip
     * downloading.
     */
    private static final String saveFileName = "/sdcard/updateqxjj/bid.apk";
    private TextView tvAppSize;
    /**
     * Percentage written by the download thread and read by the handler on each DOWN_UPDATE
     * message.
     */
    private int progress;
    /**
     * Set by the cancel button or by network loss; the download loop checks it after each chunk
     * and stops.
     */
    private boolean interceptFlag = false;
    private ProgressBar mProgress;
    private static final int DOWN_OVER = 2;
    /**
     * Bytes read so far, shown against appSizeM.
     */
    private long downLoadCount = 0;
    /**
     * True when the response's isUpdate is 2; declining, cancelling or the no-network exit button
     * then finish the activity and end the process.
     */
    private boolean  limit;
    private String appVersion;
    protected SharedFileUtils mSharedFileUtils;
    /**
     * True only when the stored downloaded version equals the offered one and the file exists,
     * which makes the update button install instead of download.
     */
    private boolean isNeedInStall = false;
    private boolean isNeedStall;
    UpDateNewDialog dialog;
    private String appSizeM;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    // Shows progress as "downloaded/total" using the same size formatter for both.
                    tvAppSize.setText(FileUtils.displayFileSize(downLoadCount) + "/" + appSizeM);
                    break;
                case DOWN_OVER:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    installApk(true);
                    break;
                // Sent by the download thread on network loss or an IOException.
                case 3:
                    showNoNetwork();
                    break;
                default:
                    break;
            }
        }
    };

    public LinearLayout linearUpdate, linearProUpdate;
    private Activity activity;
    private CheckUpdateResponse bean;

    public VersionUpdate(Context mContext, CheckUpdateResponse bean, Activity activity) {
        this.mContext = mContext;
        this.apkUrl = bean.getData().getPath();
        this.limit = bean.getData().getIsUpdate() == 2;
        this.appVersion = bean.getData().getVersion();
        this.activity = activity;
        this.bean = bean;
        mSharedFileUtils = SharedFileUtils.getInstance(mContext);

        this.appSizeM = FileUtils.displayFileSize(bean.getData().getFileSize());
        File file = new File(saveFileName);

        // For example, a stored "2.1.0", an offered "2.1.0" and an existing file mean install
        // only; any other case clears the marker, so only a version recorded by installApk after a
        // signer check counts.
        if (!TextUtils.isEmpty(mSharedFileUtils.getDownLoadVersion())
                && !TextUtils.isEmpty(appVersion)
                && mSharedFileUtils.getDownLoadVersion().equals(appVersion)
                && file.isFile()
                && file.exists()) {
            isNeedInStall = true;
        } else {
            mSharedFileUtils.setDownLoadVersion("");
        }
    }

    /**
     * 检查更新信息
     */
    public void checkUpdateInfo(String[] update_des_arry) {
        dataUpdateDes = update_des_arry;
        // The decline button's label depends on whether the update is forced.
        showNoticeDialog(update_des_arry, limit
                ? mContext.getResources().getString(R.string.dialog_no4)
                : mContext.getResources().getString(R.string.dialog_no3));
    }

    private void showNoticeDialog(String[] updateDes, String noUpdate) {
        dialog = UpDateNewDialog.showDialog(mContext, mContext
                .getResources().getString(R.string.version_dialog), updateDes,
                noUpdate, isNeedInStall,
                appSizeM, bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.bnLoadUpdate:
                                String[] permissions = new String[]{
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                };
                                // Both read and write storage are requested because the APK is
                                // written to and read from sdcard.
                                JBTPermissionUtils.checkPermission(mContext, permissions,
                                        new PermissionListener() {
                                            @Override
                                            public void onSucceed(int requestCode,
                                                                  @NonNull String[] grantPermissions) {
                                                if (isNeedInStall) {
                                                    //如果需要进行安装
                                                    installApk(false);
                                                } else {
                                                    // These views live in the dialog's layout and are
                                                    // looked up only now, so the handler must not
                                                    // receive DOWN_UPDATE before this branch runs.
                                                    mProgress = (ProgressBar) dialog
                                                            .findViewById(R.id.progressLoad);
                                                    tvAppSize = (TextView) dialog
                                                            .findViewById(R.id.tvAppSize);
                                                    linearUpdate = (LinearLayout) dialog
                                                            .findViewById(R.id.linearUpdate);
                                                    linearProUpdate = (LinearLayout) dialog
                                                            .findViewById(R.id.linearProUpdate);
                                                    // Hides the button area and shows the progress area
                                                    // before the thread starts, so the first progress
                                                    // message has visible views.
                                                    linearUpdate.setVisibility(View.GONE);
                                                    linearProUpdate.setVisibility(View.VISIBLE);
                                                    downloadApk();
                                                }
                                            }

                                            @Override
                                            public void onFailed(int requestCode,
                                                                 @NonNull String[] deniedPermissions) {
                                                Toast.makeText(mContext, "没有授权无法使用该功能", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                break;
                            case R.id.bnNoUpdate:
                                // Closes the prompt; for a forced update, the app finishes and the
                                // process exits.
                                UpDateNewDialog.dismissDialog();
                                if (limit) {
                                    ((Activity) mContext).finish();
                                    System.exit(0);
                                }
                                break;
                            case R.id.bnCancleUpdate:
                                UpDateNewDialog.dismissDialog();
                                // Stops a running download loop after its current chunk.
                                interceptFlag = true;
                                if (limit) {
                                    ((Activity) mContext).finish();
                                    System.exit(0);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void showNoNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View networkBack = LayoutInflater.from(mContext).inflate(
                R.layout.version_back, null);
        builder.setView(networkBack);
        // The exit button ends the app only for a forced update; otherwise it just closes the
        // dialog.
        builder.setNegativeButton("退出",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (limit) {
                                ((Activity) mContext).finish();
                                System.exit(0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        NoNetwork = builder.create();
        NoNetwork.show();
    }

    /**
     * Reads the response in 1024-byte chunks and checks connectivity before each read; each chunk
     * posts DOWN_UPDATE, end of stream posts DOWN_OVER, and lost connectivity sets interceptFlag,
     * posts code 3 and leaves the loop.
     */
    private Runnable mdownApkRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                long count = 0;
                byte[] buf = new byte[1024];
                while (true) {
                    if (NetWorkWhetherConnect.isNetworkAvailable(mContext)) {
                        int numread = ins.read(buf);
                        count += numread;
                        downLoadCount = count;
                        // For example, 512000 bytes of a 1024000-byte body gives 50.
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // read returns -1 at end of stream, which ends the loop and triggers
                        // installation via DOWN_OVER.
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } else {
                        interceptFlag = true;
                        mHandler.sendEmptyMessage(3);
                    }
                    if (interceptFlag) {
                        break;
                    }
                }
                // Streams are closed only on the normal path, after the loop exits.
                fos.close();
                ins.close();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
                mHandler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * Each call starts a new thread running the shared runnable.
     */
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    //8.0
    public static final int RESULT_RETURN_INSTAL = 10001;

    public void installApk(boolean autoInstall) {
        //在Android7.0之后,因为我们把apk放在sd卡中，所以uri改调谷歌提供的方法
        //调用下载之后的apk文件
        //如果下载完成文件不存在则安装退出
        File apkfile = new File(saveFileName);
        // With no file on disk there is nothing to install, and the stored version stays
        // unchanged.
        if (!apkfile.exists()) {
            return;
        }
        // A file whose signers differ from the running app is deleted and the marker cleared, so
        // no later instance treats it as ready.
        if (!hasSameSigner(apkfile)) {
            apkfile.delete();
            mSharedFileUtils.setDownLoadVersion("");
            return;
        }
        // Recorded before launching, so a new instance for the same version goes straight to
        // install.
        mSharedFileUtils.setDownLoadVersion(appVersion);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7.0 the file is shared through a FileProvider content URI with a read
            // grant; older releases use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(mContext, "com.jallalor.xcb.activity.fileProvider", apkfile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                //判断8.0的时候允许一直安装
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Without the install-unknown-apps permission, a reminder is shown and the
                    // method returns without installing, so installation needs another trigger
                    // after the user grants it.
                    boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        //未授权安装
                        //提示设置安装权限
                        PromptDialog.showInstrallReminder(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.buttonNoInstrall:
                                        PromptDialog.dismissDialog();
                                        break;
                                    case R.id.buttonYesInstrall:
                                        PromptDialog.dismissDialog();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            startInstallPermissionSettingActivity();
                                        }
                                        break;
                                }
                            }
                        });
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(saveFileName)),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载的安装包与当前应用使用相同的签名证书
     */
    private boolean hasSameSigner(File apkFile) {
        // Compares the certificate sets of the APK and the installed app, so order does not
        // matter. If the APK is signed with A and the app with A, the result is true; with B it is
        // false. Any missing or empty signature array, or any exception, gives false.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转至“安装应用”的设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the install-unknown-apps settings page for this package, and the result is
        // delivered to the stored activity with RESULT_RETURN_INSTAL.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, RESULT_RETURN_INSTAL);
    }
}
