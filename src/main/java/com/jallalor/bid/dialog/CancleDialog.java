/*
 * Builds centered two-button prompt dialogs in two ways. A Builder collects prompt text, button
 * labels and left/right callbacks and passes them to a private constructor that inflates the
 * layout for that instance. Static helpers instead inflate a layout, fill it, show it at once and
 * return it. Every static helper stores its dialog in one shared static field, so dismissDialog
 * closes only the dialog most recently made by a static helper, never a Builder-made one.
 * withContext must be called before build, because the constructor hands the context straight to
 * Dialog and LayoutInflater.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

/**
 * <p>
 * Class : 提示框工具类
 *         两个选项 取消 确定
 *         不设置按钮文字时使用默认文字
 */

public class CancleDialog {
    /**
     * Last dialog created by any static helper; each call overwrites it, so an earlier dialog
     * still open can no longer be reached through dismissDialog.
     */
    private static Dialog dialog;
    private Context context;
    private String promptWords;
    private String no;
    private String yes;
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    // Dialog的布局，通过加载一个xml获得
    private View mView;
    /**
     * Instance dialog built in the constructor and shown by showDialog(); both button handlers
     * dismiss it after running their callback.
     */
    private Dialog mDialog;

    /**
     * Copies the Builder values, inflates the layout, wires each button to run its optional
     * callback and then dismiss, and centers the window; nothing appears until showDialog() is
     * called.
     */
    @SuppressLint("InflateParams")
    private CancleDialog(Builder builder) {
        this.context = builder.context;
        this.promptWords = builder.promptWords;
        this.no = builder.no;
        this.yes = builder.yes;
        this.mOnLeftClickListener = builder.mOnLeftClickListener;
        this.mOnRightClickListener = builder.mOnRightClickListener;

        // 使用promptDialog样式创建Dialog
        this.mDialog = new Dialog(context, R.style.promptDialog);
        if (null == mView) {
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
            TextView mPromptWords = (TextView) mView.findViewById(R.id.textView_prompt_words);
            Button mNoButton = (Button) mView.findViewById(R.id.button_prompt_no);
            mNoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it sees the dialog still showing; with
                    // no callback set, the click just closes the dialog.
                    if (null != mOnLeftClickListener) {
                        mOnLeftClickListener.onLeftClick();
                    }
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
            // Labels come from the Builder, so unset ones keep its defaults 取消 and 确定.
            mNoButton.setText(no);

            final Button mYesButton = (Button) mView.findViewById(R.id.button_prompt_yes);
            mYesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mOnRightClickListener) {
                        mOnRightClickListener.onRightClick();
                    }
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
            mYesButton.setText(yes);
            mPromptWords.setText(promptWords);
        }

        // 将布局设置给Dialog
        mDialog.setContentView(mView);
        //设置为false后，点击屏幕其它地方不会关闭dialog
        mDialog.setCanceledOnTouchOutside(false);
        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getAttributes()) {
            //重点：让Dialog中间布局
            mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    /**
     * 创建Builder
     */
    public static Builder builder() {
        // Returns a fresh Builder holding the default labels, the same as calling new Builder().
        return new Builder();
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        // Can be called again after a button has dismissed the dialog; the same view and callbacks
        // are reused.
        if (null != mDialog) {
            mDialog.show();
        }
    }

    /**
     * Shows a centered dialog immediately and returns it. Both buttons share the one listener, so
     * it must tell them apart by view id. Neither button closes the dialog by itself; that is left
     * to the listener, the returned Dialog or dismissDialog.
     */
    public static Dialog showDialog(Context context, String prompt, String no, String yes,
                                    View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.promptDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
        dialog.setContentView(v);
        TextView mPromptWords = (TextView) v
                .findViewById(R.id.textView_prompt_words);
        Button mNoButton = (Button) v.findViewById(R.id.button_prompt_no);
        mNoButton.setOnClickListener(listener);
        mNoButton.setText(no);
        Button mYesButton = (Button) v.findViewById(R.id.button_prompt_yes);
        mYesButton.setOnClickListener(listener);
        mYesButton.setText(yes);
        mPromptWords.setText(prompt);
        //设置dialog居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Works like the static showDialog but uses the prompt layout, an optional title and a fixed
     * width. The context must be an Activity because it is cast for DateNow.px; any other context
     * throws ClassCastException.
     */
    public static Dialog showDialogMaintain(Context context, String prompt, String no, String yes, String title,
                                            View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.promptDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(v);
        TextView mPromptWords = v
                .findViewById(R.id.textView_prompt_words);
        TextView mTitle = v.findViewById(R.id.tvTitleDialog);
        LinearLayout mLinearTitle = v.findViewById(R.id.linearDialogTitleMain);
        Button mNoButton = v.findViewById(R.id.button_prompt_no);
        mNoButton.setOnClickListener(listener);
        mNoButton.setText(no);
        Button mYesButton = v.findViewById(R.id.button_prompt_yes);
        mYesButton.setOnClickListener(listener);
        mYesButton.setText(yes);
        mPromptWords.setText(prompt);
        // The title row is made visible only for a non-null, non-empty title; otherwise it keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            mLinearTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        //设置dialog居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        // Clears the window decor padding so no inset is added around the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double dispW = DateNow.px((Activity) context);
        // The cast truncates: a DateNow.px result of 1366 gives 1092.8, stored as 1092.
        lp.width = (int) (dispW * 0.8); // 设置屏幕宽度百分比
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    //设置按钮颜色
    public static Dialog setDialogPlace(Context context, String prompt, String no, String yes, int NoColor, int YesColor,
                                        View.OnClickListener listener) {
        // Like showDialogMaintain without a title, but each button gets its own text color.
        // NoColor and YesColor go to setTextColor as color values, not resource ids.
        dialog = new Dialog(context, R.style.promptDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(v);
        TextView mPromptWords = (TextView) v
                .findViewById(R.id.textView_prompt_words);
        Button mNoButton = (Button) v.findViewById(R.id.button_prompt_no);
        mNoButton.setOnClickListener(listener);
        mNoButton.setTextColor(NoColor);
        mNoButton.setText(no);
        Button mYesButton = (Button) v.findViewById(R.id.button_prompt_yes);
        mYesButton.setOnClickListener(listener);
        mYesButton.setTextColor(YesColor);
        mYesButton.setText(yes);
        mPromptWords.setText(prompt);
        //设置dialog居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same Activity cast as above, so a non-Activity context fails here before the dialog is
        // shown.
        double dispW = DateNow.px((Activity) context);
        lp.width = (int) (dispW * 0.8); // 设置屏幕宽度百分比
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Fills four text views on the route layout and shows it at 70% of the DateNow.px width. It
     * has no buttons or listener, so the caller closes it through the returned Dialog or
     * dismissDialog.
     */
    public static Dialog showRouteDialog(Context context, String upTxt, String downTxt, String upHundredTxt, String downHundredTxt) {
        dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        TextView tvUp = view.findViewById(R.id.textView_up);
        tvUp.setText(upTxt);
        TextView tvDown = view.findViewById(R.id.textView_down);
        tvDown.setText(downTxt);
        TextView tvUpHundred = view.findViewById(R.id.textView_uphundred);
        tvUpHundred.setText(upHundredTxt);
        TextView tvDownHundred = view.findViewById(R.id.textView_downhundred);
        tvDownHundred.setText(downHundredTxt);
        dialog.setContentView(view);
        //设置dialog居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double dispW = DateNow.px((Activity) context);
        // Example: a width of 1080 gives 756.0, stored as 756.
        lp.width = (int) (dispW * 0.7); // 设置屏幕宽度百分比
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Acts only on the shared static field. That field is null until a static helper has run, and
     * in that case nothing happens.
     */
    public static void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 右边按钮点击事件(确定)
     *
     */
    public interface OnRightClickListener {
        /**
         * Called on a click of the right (yes) button, just before the dialog is dismissed.
         */
        public void onRightClick();
    }

    /**
     * 左边按钮点击事件（取消）
     */
    public interface OnLeftClickListener {
        /**
         * Called on a click of the left (no) button, just before the dialog is dismissed.
         */
        public void onLeftClick();
    }

    /**
     * 这里使用了建造者模式
     *
     */
    public static class Builder {

        private Context context;
        private String promptWords;
        private String no;
        private String yes;
        private OnLeftClickListener mOnLeftClickListener;
        private OnRightClickListener mOnRightClickListener;

        /**
         * Sets defaults so a Builder used without withLeftWords or withRightWords still labels
         * both buttons.
         */
        public Builder() {
            this.promptWords = "";//默认文字
            this.no = "取消";//默认文字
            this.yes = "确定";//默认文字
        }

        /**
         * Required before build; every other setter is optional.
         */
        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withNotice(String promptWords) {
            this.promptWords = promptWords;
            return this;
        }

        public Builder withLeftWords(String no) {
            this.no = no;
            return this;
        }

        public Builder withRightWords(String yes) {
            this.yes = yes;
            return this;
        }

        public Builder withOnLeftClickListener(
                OnLeftClickListener mOnLeftClickListener) {
            this.mOnLeftClickListener = mOnLeftClickListener;
            return this;
        }

        public Builder withOnRightClickListener(
                OnRightClickListener mOnRightClickListener) {
            this.mOnRightClickListener = mOnRightClickListener;
            return this;
        }

        /**
         * Each call constructs a new CancleDialog with its own Dialog and inflated view, so one
         * Builder can produce several independent dialogs.
         */
        public CancleDialog build() {
            return new CancleDialog(this);
        }
    }
}
