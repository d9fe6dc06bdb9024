/*
 * Builds and shows a non-cancelable, centered update prompt from update-check data, and keeps the
 * last created instance in a static field so other code can dismiss it without holding a
 * reference. showDialog inflates the layout and fills in the version, size and release-time text.
 * It wires all three buttons to one caller-supplied listener that tells them apart by view id,
 * adds one text row per description line, and sets the window width before showing it.
 */
package com.jallalor.bid.dialog.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;

/**
 *  Description :带进度条的的更新对话框
 */
public class UpDateNewDialog extends Dialog {
    public UpDateNewDialog(Context context) {
        super(context);
    }

    public UpDateNewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns the static instance; if any step throws, the exception is caught and whatever the
     * field already holds is returned, which is null if no dialog was ever created. The context
     * must be an Activity because of the width cast further down.
     */
    @SuppressLint("SetTextI18n")
    public static UpDateNewDialog showDialog(final Context context, String message, String[] messages, String noVersionUpdate, boolean isNeedStall, String appSize, CheckUpdateResponse bean, final View.OnClickListener onClickListener) {
        try {
            dialog = new UpDateNewDialog(context, R.style.promptDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_new_update, null);
            dialog.setCancelable(false);
            dialog.setContentView(layout);

            //find
            Button bnrLoadUpdate = (Button) layout.findViewById(R.id.bnLoadUpdate);
            Button bnNoUpdate = (Button) layout.findViewById(R.id.bnNoUpdate);
            Button bnCancleUpdate = (Button) layout.findViewById(R.id.bnCancleUpdate);
            TextView tvVersionUpdate = (TextView) layout.findViewById(R.id.tvVersionUpdate);
            TextView tvSizeUpdate = (TextView) layout.findViewById(R.id.tvSizeUpdate);
            TextView tvTimeUpdate = (TextView) layout.findViewById(R.id.tvTimeUpdate);

            tvVersionUpdate.setText("版本" + bean.getData().getVersion());
            tvSizeUpdate.setText("版本大小: " + appSize);
            tvTimeUpdate.setText("发布时间: " + TimeUtils.longToTime(bean.getData().getReleaseTime(), 5));


            bnNoUpdate.setText(noVersionUpdate);
            bnNoUpdate.setOnClickListener(onClickListener);
            bnrLoadUpdate.setOnClickListener(onClickListener);
            bnCancleUpdate.setOnClickListener(onClickListener);

            // The caller passes true when a downloaded package for the offered version is already
            // on disk, so the main button reads as install instead of the download label.
            if (isNeedStall) {
                bnrLoadUpdate.setText(context.getString(R.string.string_install));
            } else {
                bnrLoadUpdate.setText(context.getString(R.string.dialog_yes4));
            }

            LinearLayout linearUpdate = (LinearLayout) layout.findViewById(R.id.linearUpdateContext);

            // With no description array, the single message becomes the only row; otherwise each
            // entry is inserted at index i, so ["a","b"] puts a at 0 and b at 1, keeping their
            // order ahead of any children the layout already has.
            if (messages == null || messages.length == 0) {
                linearUpdate.addView(DateNow.setUpdateContentText(context, message, context.getResources().getColor(R.color.dialog_warn)));
            } else {
                for (int i = 0; i < messages.length; i++) {
                    linearUpdate.addView(DateNow.setUpdateContentText(context, messages[i], context.getResources().getColor(R.color.dialog_warn)), i);
                }
            }

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp1 = window.getAttributes();
            //设置宽度
            lp1.width = (int) (DateNow.px((Activity) context) * 0.8);

            window.setAttributes(lp1);
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }

    /**
     * Shared by showDialog and dismissDialog, so only the most recently created dialog can be
     * dismissed this way.
     */
    private static UpDateNewDialog dialog;

    /**
     * Does nothing when no dialog has been created yet.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
