/*
 * Static factory methods inflate one of several layouts into a DeviceDialog themed with
 * promptDialog, give the caller's single click listener to the buttons, centre the window at a
 * width derived from DateNow.px, and show it. Each factory stores the new dialog in a shared
 * static field before showing it, so dismissDialog closes only the dialog shown most recently by
 * any of them. The context passed to each factory must be an Activity, because the width step
 * casts it. One listener serves every button in a dialog, so the caller's listener has to tell the
 * buttons apart by view id.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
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

public class DeviceDialog extends Dialog {
    /**
     * Holds the dialog most recently created by any factory. Each call overwrites it, and
     * dismissDialog acts only on it.
     */
    private static DeviceDialog dialog;

    /**
     * Every factory uses this theme constructor, passing R.style.promptDialog.
     */
    public DeviceDialog(Context context, int theme) {
        super(context, theme);
    }

    public DeviceDialog(Context context) {
        super(context);
    }

    /**
     * The same listener goes to the finish, cancel and buy buttons, so it must switch on the
     * clicked view's id. When type is 1, content is written into textView_dialog_one and
     * linear_dialog_other is hidden; any other type leaves the layout as inflated and ignores
     * content.
     */
    public static DeviceDialog showDialog(Context context, String cancle, String finish, String content, int type, View.OnClickListener onClickListener) {
        dialog = new DeviceDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_device, null);
        Button Finish = (Button) v.findViewById(R.id.button_finish);
        Finish.setText(finish);
        Finish.setOnClickListener(onClickListener);
        Button cancel = (Button) v.findViewById(R.id.button_cancle);
        cancel.setText(cancle);
        cancel.setOnClickListener(onClickListener);
        Button buy = (Button) v.findViewById(R.id.button_buy_device);
        // setFlags replaces the paint's flags with only the underline flag, which is what gives
        // the buy button its underlined text.
        buy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        buy.setOnClickListener(onClickListener);
        if (type == 1) {
            TextView cont = (TextView) v.findViewById(R.id.textView_dialog_one);
            cont.setText(content);
            LinearLayout linear = (LinearLayout) v.findViewById(R.id.linear_dialog_other);
            linear.setVisibility(View.GONE);
        }
        dialog.setContentView(v);
        // Not cancelable, so the back key does not close it; the listener must call dismiss, or
        // dismissDialog must be called.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the value DateNow.px returns for the activity, truncated to int. The
        // cast throws ClassCastException if context is not an Activity.
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * When v is given, it becomes the body inside linear_dialog_content and prompt is ignored.
     * When v is null, a 16sp TextView showing prompt is built instead. remind shows or hides
     * textView_prompt.
     */
    public static DeviceDialog showNormalDialog(View v, String prompt, boolean remind, Context context, String cancle, String finish, View.OnClickListener onClickListener) {
        dialog = new DeviceDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_normal, null);
        Button Finish = (Button) view.findViewById(R.id.button_finish);
        Finish.setText(finish);
        Finish.setOnClickListener(onClickListener);
        Button cancel = (Button) view.findViewById(R.id.button_cancle);
        cancel.setText(cancle);
        cancel.setOnClickListener(onClickListener);
        TextView textView_prompt = (TextView) view.findViewById(R.id.textView_prompt);
        if (remind) {
            textView_prompt.setVisibility(View.VISIBLE);
        } else {
            textView_prompt.setVisibility(View.GONE);
        }
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_dialog_content);
        if (v == null) {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(context.getResources().getColor(R.color.text_dialog_content));
            // String concatenation turns a null prompt into the text "null".
            text.setText("" + prompt);
            layout.addView(text);
        } else {
            // v must not already have a parent, otherwise addView throws IllegalStateException.
            layout.addView(v);
        }

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Builds the same dialog_normal dialog as showNormalDialog, with the same parameters in the
     * same order and the same steps.
     */
    public static DeviceDialog show(View v, String prompt, boolean remind, Context context, String cancle, String finish, View.OnClickListener onClickListener) {
        dialog = new DeviceDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_normal, null);
        Button Finish = (Button) view.findViewById(R.id.button_finish);
        Finish.setText(finish);
        Finish.setOnClickListener(onClickListener);
        Button cancel = (Button) view.findViewById(R.id.button_cancle);
        cancel.setText(cancle);
        cancel.setOnClickListener(onClickListener);
        TextView textView_prompt = (TextView) view.findViewById(R.id.textView_prompt);
        if (remind) {
            textView_prompt.setVisibility(View.VISIBLE);
        } else {
            textView_prompt.setVisibility(View.GONE);
        }
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_dialog_content);
        if (v == null) {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(context.getResources().getColor(R.color.text_dialog_content));
            text.setText("" + prompt);
            layout.addView(text);
        } else {
            layout.addView(v);
        }

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Unlike showDialog and the dialog_normal factories, this dialog is cancelable, so the back
     * key can close it. content is used as the button's label, not as body text.
     */
    public static DeviceDialog showUpSpeed(Context context, String content, View.OnClickListener onClickListener) {
        dialog = new DeviceDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_upspeed, null);
        Button know = (Button) v.findViewById(R.id.button_know);
        know.setText(content);
        know.setOnClickListener(onClickListener);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * cutContent labels the button and content fills tvNoticeContent. cancelable decides whether
     * the back key closes the dialog.
     */
    public static DeviceDialog showNoticeDialog(Context context, String cutContent, String content, boolean cancelable, View.OnClickListener onClickListener) {
        dialog = new DeviceDialog(context, R.style.promptDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_notice, null);
        Button button = (Button) v.findViewById(R.id.button_know);
        TextView textView = (TextView) v.findViewById(R.id.tvNoticeContent);
        button.setText(cutContent);
        button.setOnClickListener(onClickListener);
        textView.setText(content);
        dialog.setContentView(v);
        dialog.setCancelable(cancelable);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses only the most recently created dialog, and does nothing if no factory has run yet.
     * The reference is not cleared afterwards.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
