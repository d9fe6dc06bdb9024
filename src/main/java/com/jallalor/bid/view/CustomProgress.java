/*
 * Loading dialog with an animated spinner and an optional message line. The static show and
 * dismissDialog calls share one dialog through the static field: show reuses it when it is still
 * on screen and otherwise builds a new one. newInstance builds an independent dialog that the
 * caller must show and dismiss itself.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.msc.R;

public class CustomProgress extends Dialog {
    /**
     * Shared by show, dismissDialog and isShow; reset to null whenever it is dismissed or found
     * hidden.
     */
    public static CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Restarts the spinner's AnimationDrawable on every focus change, whether focus is gained
        // or lost, which requires the layout's spinner view to have an AnimationDrawable
        // background.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // A null or empty message leaves the text view untouched, so on a reused dialog any
        // earlier message stays visible.
        if (message != null && message.length() > 0) {
            findViewById(com.jallalor.lib.R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(com.jallalor.lib.R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, boolean canceledOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener) {

        // Returns null rather than attaching a window to an Activity that is finishing, so callers
        // must handle a null result.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // Calling show again while the dialog is displayed only updates its message, cancel flags
        // and listener, avoiding a second stacked dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.setMessage(message);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                dialog.setOnCancelListener(cancelListener);
                return dialog;
            } else {
                // A hidden leftover instance is dropped so a fresh dialog is created for the
                // current context.
                dialog = null;
            }
        }

        dialog = new CustomProgress(context, com.jallalor.lib.R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // Unlike setMessage, an empty message here hides the text line so only the spinner shows.
        if (message == null || message.length() == 0) {
            dialog.findViewById(com.jallalor.lib.R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(com.jallalor.lib.R.id.message);
            txt.setVisibility(View.VISIBLE);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        // Centres the window and sets a light 0.2 background dim before showing.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
        lp1.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp1);

        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already hidden, so the next show always builds a new dialog.
            dialog = null;
        }
    }

    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }


    /**
     * Does not touch the static field, check for a finishing Activity, or call show.
     */
    public static CustomProgress newInstance(Context context, CharSequence message,
                                             boolean cancelable, boolean canceledOnTouchOutside,
                                             DialogInterface.OnCancelListener cancelListener) {

        CustomProgress dialog = new CustomProgress(context, com.jallalor.lib.R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
        lp1.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp1);
        return dialog;
    }
}
