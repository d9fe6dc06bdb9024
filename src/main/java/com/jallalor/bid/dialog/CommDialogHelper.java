/*
 * Builds and shows centred prompt dialogs that cannot be cancelled, all from one set of texts,
 * colours and callbacks. A caller gets a Builder from builder(), chains the with* setters over its
 * defaults and calls build(). It then calls one of the three show methods with a Context that must
 * be an Activity, because each one casts it to size the window. showDialog inflates a title, a
 * message and two buttons. showEditDialog puts a text field in place of the message and passes the
 * trimmed input to the result callback, and showFeatureDialog shows the message with a single
 * button. Each text button runs its callback if one is set and then dismisses the dialog, and each
 * show call creates a fresh dialog and returns it.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * @function 基于自定义dialog的匹配类(xml:dialog_common,theme:promptDialog)
 */
public class CommDialogHelper {

    /**
     * These texts are copied from the Builder. noticeWords is the body text in showDialog and
     * showFeatureDialog, but it is only the input hint in showEditDialog.
     */
    private String titleWords,//标题
            noticeWords,//主要内容
            leftWords, rightWords;//左右按钮的文字

    /**
     * These are colour resource ids, resolved with ContextCompat.getColor when a dialog is shown;
     * 0 (the Builder default) keeps the colour set in the layout.
     */
    private int rightWordsColor,//右侧按钮的字体颜色
            leftWordsColor;//左侧按钮的字体颜色
    /**
     * When true, showDialog gives the message Gravity.CENTER; when false it gives
     * Gravity.CENTER_VERTICAL, so the text sits at the start horizontally.
     */
    private boolean isCenterNoticeWords;//是否以居中的方式展示内容
    /**
     * Only showDialog reads this flag. When it is true the close icon is made visible; when it is
     * false the icon keeps whatever visibility the layout gives it.
     */
    private boolean isShowCloseImage = false;
    /**
     * Called by the left button of showDialog and showEditDialog, and by the single button of
     * showFeatureDialog, always before the dialog is dismissed.
     */
    private OnLeftClickListener mOnLeftClickListener;//左边按钮点击回调
    /**
     * Called only by the right button of showDialog.
     */
    private OnRightClickListener mOnRightClickListener;//右边按钮点击回调
    /**
     * Called only by the right button of showEditDialog, which passes it the trimmed input.
     */
    private OnRightClickWithResultListener mOnRightClickWithResultListener;//右边按钮点击回调

    /**
     * Receives every value from Builder.build. Any listener may be null; the matching button then
     * just dismisses the dialog.
     */
    public CommDialogHelper(String titleWords,
                            String noticeWords,
                            String leftWords,
                            String rightWords,
                            OnLeftClickListener mOnLeftClickListener,
                            OnRightClickListener mOnRightClickListener,
                            OnRightClickWithResultListener mOnRightClickWithResultListener,
                            int leftWordsColor,
                            int rightWordsColor,
                            boolean isCenterNoticeWords,
                            boolean isShowCloseImage) {
        this.titleWords = titleWords;
        this.noticeWords = noticeWords;
        this.leftWords = leftWords;
        this.rightWords = rightWords;
        this.mOnLeftClickListener = mOnLeftClickListener;
        this.mOnRightClickListener = mOnRightClickListener;
        this.mOnRightClickWithResultListener = mOnRightClickWithResultListener;
        this.rightWordsColor = rightWordsColor;
        this.leftWordsColor = leftWordsColor;
        this.isCenterNoticeWords = isCenterNoticeWords;
        this.isShowCloseImage = isShowCloseImage;
    }

    /**
     * A new Builder starts with these defaults: title 提示, left 取消, right 确定, no message, centred
     * message, and the close icon not forced visible.
     */
    public static Builder builder() {
        return new Builder();
    }


    public static class Builder {
        private String titleWords = "提示",
                noticeWords,
                leftWords = "取消",
                rightWords = "确定";

        /**
         * 0 means no colour override. The setters expect a colour resource id, not an ARGB value,
         * because the show methods pass it to ContextCompat.getColor.
         */
        private int rightWordsColor, leftWordsColor;
        private boolean isCenterNoticeWords = true;
        private boolean isShowCloseImage = false;//是否显示关闭的图标

        private OnLeftClickListener mOnLeftClickListener;//左边按钮点击回调
        private OnRightClickListener mOnRightClickListener;//右边按钮点击回调
        private OnRightClickWithResultListener mOnRightClickWithResultListener;//右边按钮点击回调

        public Builder withTitleWords(String titleWords) {
            this.titleWords = titleWords;
            return this;
        }

        public Builder withNoticeWords(String noticeWords) {
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withLeftWords(String leftWords) {
            this.leftWords = leftWords;
            return this;
        }

        public Builder withRightWords(String rightWords) {
            this.rightWords = rightWords;
            return this;
        }

        public Builder withLeftCallBack(OnLeftClickListener mOnLeftClickListener) {
            this.mOnLeftClickListener = mOnLeftClickListener;
            return this;
        }

        /**
         * Only showDialog uses this listener; showEditDialog calls only the listener set through
         * the with-result overload.
         */
        public Builder withRightCallBack(OnRightClickListener mOnRightClickListener) {
            this.mOnRightClickListener = mOnRightClickListener;
            return this;
        }

        /**
         * 带有弹出页输入内容的
         */
        public Builder withRightCallBack(OnRightClickWithResultListener mOnRightClickWithResultListener) {
            // This is stored in a field separate from the plain right listener, so setting both
            // keeps both, and each show method picks the one it needs.
            this.mOnRightClickWithResultListener = mOnRightClickWithResultListener;
            return this;
        }

        /**
         * Applied only in showDialog; showEditDialog colours just the right button.
         */
        public Builder withLeftWordsColor(int leftWordsColor) {
            this.leftWordsColor = leftWordsColor;
            return this;
        }

        public Builder withRightWordsColor(int rightWordsColor) {
            this.rightWordsColor = rightWordsColor;
            return this;
        }

        public Builder withShowCloseImage(boolean isShowCloseImage) {
            this.isShowCloseImage = isShowCloseImage;
            return this;
        }

        /**
         * Sets isCenterNoticeWords, which only showDialog reads to choose the message gravity.
         */
        public Builder withCenterRightWords(boolean isCenterNoticeWords) {
            this.isCenterNoticeWords = isCenterNoticeWords;
            return this;
        }

        /**
         * Copies the Builder's current values, so later setter calls on the same Builder do not
         * change a helper that was already built.
         */
        public CommDialogHelper build() {
            return new CommDialogHelper(titleWords,
                    noticeWords,
                    leftWords,
                    rightWords,
                    mOnLeftClickListener,
                    mOnRightClickListener,
                    mOnRightClickWithResultListener,
                    leftWordsColor,
                    rightWordsColor,
                    isCenterNoticeWords,
                    isShowCloseImage);
        }

    }

    @SuppressLint("InflateParams")
    public Dialog showDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // The view is inflated with a null parent, so its root layout params are dropped and the
        // window width set below sizes the dialog instead.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(v);
        // Not cancelable, so the back key and taps outside leave it open; only the two buttons or
        // the close icon dismiss it.
        dialog.setCancelable(false);
        TextView mTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView mContent = (TextView) v.findViewById(R.id.tvContent);
        TextView mExist = (TextView) v.findViewById(R.id.tvExist);
        TextView mReSignIn = (TextView) v.findViewById(R.id.tvReSignIn);
        ImageView mCloseIv = (ImageView) v.findViewById(R.id.ivCloseCommon);
        if (isShowCloseImage) {
            mCloseIv.setVisibility(View.VISIBLE);
        }
        mContent.setText(noticeWords);
        mExist.setText(leftWords);
        mReSignIn.setText(rightWords);
        // TextUtils.isEmpty treats null and "" the same, so either one hides the title view
        // instead of leaving a blank line.
        if (!TextUtils.isEmpty(titleWords)) {
            mTitle.setText(titleWords);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        // Each colour is checked on its own, so setting only one leaves the other button with the
        // layout's colour.
        if (leftWordsColor != 0) {
            mExist.setTextColor(ContextCompat.getColor(context, leftWordsColor));
        }
        if (rightWordsColor != 0) {
            mReSignIn.setTextColor(ContextCompat.getColor(context, rightWordsColor));
        }

        if (isCenterNoticeWords) {
            mContent.setGravity(Gravity.CENTER);
        } else {
            mContent.setGravity(Gravity.CENTER_VERTICAL);
        }

        // The callback runs before dismiss, while the dialog is still showing. Dismissal happens
        // even when no listener is set.
        mExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick();
                }
                dialog.dismiss();
            }
        });

        mReSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick();
                }
                dialog.dismiss();
            }
        });

        // Closes the dialog without running either listener, so no callback reports this way out.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window and its attributes are null-checked first. If either is missing, the dialog
        // still shows, only without the centring and width set here.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            // Clearing the decor view's padding lets the content span the whole width set below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the value DateNow.px returns for the activity, truncated to int;
            // for example, 1080 gives 864. The cast throws ClassCastException if context is not an
            // Activity.
            lp.width = (int) (DateNow.px((Activity) context) * 0.8);

            // setAttributes applies the changed params, including the gravity already written into
            // the same attributes object above.
            window.setAttributes(lp);
        }
        // The dialog is shown before it is returned, so the caller gets a live dialog it can
        // dismiss itself.
        dialog.show();
        return dialog;
    }

    @SuppressLint("InflateParams")
    public Dialog showEditDialog(Context context) {
        final Dialog editDialog = new PromptDialog(context, R.style.promptDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edt, null);
        editDialog.setContentView(rootView);
        editDialog.setCancelable(false);
        final TextView mEdtContent = (TextView) rootView.findViewById(R.id.edtContent);
        TextView mExist = (TextView) rootView.findViewById(R.id.tvExist);
        TextView mReSignIn = (TextView) rootView.findViewById(R.id.tvReSignIn);
        // Here noticeWords is only the input hint, so the field starts empty.
        mEdtContent.setHint(noticeWords);
        mExist.setText(leftWords);
        mReSignIn.setText(rightWords);


        // Only the right button's colour is applied in this dialog; leftWordsColor has no effect
        // here.
        if (rightWordsColor != 0) {
            mReSignIn.setTextColor(ContextCompat.getColor(context, rightWordsColor));
        }

        mExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick();
                }
                editDialog.dismiss();
            }
        });

        mReSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the field's text trimmed; for example, "  42 " becomes "42". An untouched
                // field yields "" rather than null.
                if (mOnRightClickWithResultListener != null) {
                    mOnRightClickWithResultListener.onRightClick(mEdtContent.getText().toString().trim());
                }
                editDialog.dismiss();
            }
        });

        // Same centring and 80% width step as in showDialog.
        if (editDialog.getWindow() != null && editDialog.getWindow().getAttributes() != null) {
            editDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window win = editDialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (DateNow.px((Activity) context) * 0.8);

            win.setAttributes(lp);
        }
        editDialog.show();
        return editDialog;
    }


    @SuppressLint("InflateParams")
    public Dialog showFeatureDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_feature, null);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        TextView mContent = (TextView) v.findViewById(R.id.tvContentFeature);
        Button mKnow = (Button) v.findViewById(R.id.bnDiaFeature);
        mContent.setText(noticeWords);

        // The single button reuses the left listener and then dismisses the dialog.
        mKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick();
                }
                dialog.dismiss();
            }
        });
        // Same centring and 80% width step as in showDialog.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DateNow.px((Activity) context) * 0.8);

            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }


    /**
     * Implemented by callers. Each of these listeners is optional and is checked for null before
     * it is called.
     */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * result is the trimmed input text, taken from toString on the field's text, so it is never
     * null.
     */
    public interface OnRightClickWithResultListener {
        void onRightClick(String result);
    }

}
