/*
 * Builds two non-cancelable, centered dialogs whose width is 80% of the value DateNow.px returns
 * for the host activity. One lists update notes with a cancel button and a confirm button; the
 * other shows a loading layout with a cancel row. Both store the new dialog in a shared static
 * field that dismissDialog closes. Both cast the context to Activity, so callers must pass an
 * Activity.
 */
package com.jallalor.bid.dialog;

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
import android.widget.ProgressBar;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 更新对话框
 */
@Deprecated
public class UpDateDialog extends Dialog {

    public UpDateDialog(Context context) {
        super(context);
    }

    /**
     * Holds the last dialog built by either show method, so dismissDialog closes whichever of them
     * ran most recently.
     */
    private static UpDateDialog dialog;

    public UpDateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Any exception during construction is caught and dropped. The method then returns whatever
     * the static field holds, which may be an unshown dialog, an earlier dialog or null.
     */
    public static UpDateDialog showDialog(Context context, String updateContent, String[] updateContents, String cancle, boolean isInstall, android.view.View.OnClickListener onClickListener) {
        try {
            dialog = new UpDateDialog(context, R.style.promptDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
            // Back presses do not close the dialog, so the supplied click listener is the only way
            // out and must dismiss it itself.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            Button buttonCancle = view.findViewById(R.id.bn_update_cancle);
            Button buttonOk = view.findViewById(R.id.bn_update_finish);
            buttonCancle.setText(cancle);
            // Both buttons share one listener, which has to tell them apart by view id.
            buttonCancle.setOnClickListener(onClickListener);
            buttonOk.setOnClickListener(onClickListener);
            if (isInstall) {
                buttonOk.setText(context.getString(R.string.string_install));
            } else {
                buttonOk.setText(context.getString(R.string.dialog_yes4));
            }
            LinearLayout linearUpdateContext = view.findViewById(R.id.linearUpdateContext);
            // With no array, or an empty one, the single updateContent string becomes the only
            // line; otherwise that string is ignored.
            if (updateContents == null || updateContents.length == 0) {
                linearUpdateContext.addView(DateNow.setUpdateContentText(context, updateContent, context.getResources().getColor(R.color.dialog_warn)));
            } else {
                for (int i = 0; i < updateContents.length; i++) {
                    // Inserting at index i keeps the array order and places these lines ahead of
                    // any children the layout already has.
                    linearUpdateContext.addView(DateNow.setUpdateContentText(context, updateContents[i], context.getResources().getColor(R.color.dialog_warn)), i);
                }
            }
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layout = window.getAttributes();
            int w = DateNow.px((Activity) context);
            //设置对话框宽度
            layout.width = (int) (w * 0.8);
            window.setAttributes(layout);

            dialog.show();
        } catch (Exception e) {

        }
        return dialog;
    }

    /**
     * Unlike showDialog, this method has no try/catch, so a non-Activity context makes the cast
     * below throw to the caller.
     */
    public static UpDateDialog showLoadDialog(Context context, ProgressBar progressBar, android.view.View.OnClickListener onClickListener) {

        dialog = new UpDateDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.load, null);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        LinearLayout linear_load_cancle = view.findViewById(R.id.linear_load_cancle);
        linear_load_cancle.setOnClickListener(onClickListener);
        ProgressBar progress_load = view.findViewById(R.id.progress_load);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layout = window.getAttributes();
        int w = DateNow.px((Activity) context);
        //设置对话框宽度
        layout.width = (int) (w * 0.8);
        window.setAttributes(layout);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
