/*
 * Builds a dialog that shows a looping spinner image and an optional message line from a custom
 * layout and style, centered with a light dim behind it. The static show method keeps a single
 * shared instance: it dismisses the one already showing before building and showing a new one. The
 * newInstance method builds a dialog with the same settings but neither shows it nor stores it.
 * The static helpers dismiss and check the shared instance.
 */
package com.jallalor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.ui.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, when focus is gained or lost. The spinner view's
        // background must be an AnimationDrawable, or the cast fails.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // A null or empty message hides the message view, so the dialog shows only the spinner.
        // The content view must be set before this is called, or the lookup finds no view.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
        } else {
            findViewById(R.id.message).setVisibility(View.GONE);
        }
    }

    /**
     * Only one shared dialog is kept. Each call to show dismisses the previous dialog if it is
     * still showing, then replaces the reference.
     */
    public static CustomProgress dialog;

    public static CustomProgress show(Context context, CharSequence title, boolean cancelable, boolean cancelOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener) {
        try {
            dismissDialog();
        } catch (IllegalArgumentException e) {
            // The previous dialog's page was destroyed while it showed, so its window is gone.
        }
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        // The content must be set before setMessage, which looks up the message view inside it.
        dialog.setContentView(R.layout.progress_custom);
        dialog.setMessage(title);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A value of 0.2 gives a light dimming of what lies behind the dialog.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        // The reference is cleared only for a dialog that is showing. A dialog that was hidden or
        // cancelled in another way stays referenced until the next show replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     * Reports only on the shared dialog from show, not on dialogs made with newInstance.
     */
    public static boolean isShown() {
        if ((dialog != null) && (dialog.isShowing())) {
            return true;
        }
        return false;
    }

    /**
     * The caller owns the returned dialog and must show and dismiss it. The static helpers do not
     * track it.
     */
    public static CustomProgress newInstance(Context context, CharSequence title, boolean cancelable, boolean cancelOnTouchOutside,
                                             DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog;
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        dialog.setMessage(title);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

}
