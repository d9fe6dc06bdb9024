package com.jallalor.uart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * USB 断开提示框，关闭时通知 {@link IUsbEventListener#closeUsbDisconnectDialog()}
 */
public class UsbDisconnectDialog {

    private static AlertDialog dialog;

    public static void show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("USB连接已断开，请检查连接线后重试")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                dialog = null;
                                UsbDevice.getInstance(activity).onDisconnectDialogClosed();
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }
}
