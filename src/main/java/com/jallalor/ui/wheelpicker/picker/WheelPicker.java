/*
 * Base for pickers shown as a full-width dialog at the bottom of the screen: a header row with
 * cancel, title and confirm, an optional one-pixel line, then the subclass's center view. Setters
 * only store values; show() creates a new Dialog and calls makeContentView, which calls the
 * subclass's makeCenterView, so setters called after show() affect only the next show().
 * Subclasses pass their wheels through applyStyle and makeLabelView so all wheels share the stored
 * text size, colors, line and offset. Cancel and confirm close the dialog first, then call
 * onCancel or onSubmit.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.widget.WheelView;

/**
 * 底部弹出的滚轮选择器基类：顶部为“取消 / 标题 / 确定”，中间为子类的滚轮。
 * 样式（字号、颜色、分割线、显示项数）在 show 之前设置；点“确定”关闭并调用 {@link #onSubmit()}。
 */
public abstract class WheelPicker {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected Activity activity;

    /**
     * Text size in sp, handed to each wheel and label.
     */
    protected int textSize = WheelView.TEXT_SIZE_DEFAULT;
    protected int textColorNormal = WheelView.TEXT_COLOR_NORMAL;
    protected int textColorFocus = WheelView.TEXT_COLOR_FOCUS;
    protected int lineColor = WheelView.LINE_COLOR;
    protected boolean lineVisible = true;
    /**
     * Number of rows shown above and below the selected row on each wheel.
     */
    protected int offset = WheelView.OFF_SET_DEFAULT;

    protected boolean topLineVisible = true;
    protected int topLineColor = 0xFFDDDDDD;
    /**
     * When false, the header stays transparent over backgroundColor and contentBackColor is
     * unused.
     */
    protected boolean topContentBackVisible = false;
    protected int contentBackColor = Color.WHITE;
    protected int backgroundColor = Color.WHITE;
    protected CharSequence cancelText = "取消";
    protected CharSequence submitText = "确定";
    protected CharSequence titleText = "";
    protected int cancelTextColor = 0xFF666666;
    protected int submitTextColor = 0xFF0288CE;
    protected int titleTextColor = Color.BLACK;

    /**
     * Created anew by each show() call; null until then.
     */
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 中间的选择区域，由子类构建
     */
    @NonNull
    protected abstract View makeCenterView();

    /**
     * 点“确定”后调用
     */
    protected void onSubmit() {
    }

    /**
     * 点“取消”后调用
     */
    protected void onCancel() {
    }

    /**
     * @param textColorFocus  选中项颜色
     * @param textColorNormal 其他项颜色
     */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    /**
     * Changes only the selected-item color; the other items keep their current color.
     */
    public void setTextColor(int textColor) {
        this.textColorFocus = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 顶部按钮栏下方的分割线
     */
    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /**
     * 顶部按钮栏的背景色，{@link #setTopContentBackVisible(boolean)} 为 true 时使用
     */
    public void setContentBackColor(int contentBackColor) {
        this.contentBackColor = contentBackColor;
    }

    public void setTopContentBackVisible(boolean topContentBackVisible) {
        this.topContentBackVisible = topContentBackVisible;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Converts dp to pixels for this screen and truncates toward zero. Example: 15 dp at a density
     * of 1.5 gives 22.5, stored as 22.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * 顶部按钮栏
     */
    protected View makeHeaderView() {
        RelativeLayout header = new RelativeLayout(activity);
        // The header's height is fixed at 44 dp; the buttons fill it vertically and centre their
        // text.
        header.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, dp(44)));
        if (topContentBackVisible) {
            header.setBackgroundColor(contentBackColor);
        }

        TextView cancel = new TextView(activity);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cancel.setLayoutParams(cancelParams);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(dp(15), 0, dp(15), 0);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means onCancel runs with the dialog already
                // closed.
                dismiss();
                onCancel();
            }
        });
        header.addView(cancel);

        TextView title = new TextView(activity);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(title);

        TextView submit = new TextView(activity);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        submit.setLayoutParams(submitParams);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding(dp(15), 0, dp(15), 0);
        submit.setText(submitText);
        submit.setTextColor(submitTextColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: the dialog is gone when onSubmit runs, so subclasses read
                // their wheels' last selections there.
                dismiss();
                onSubmit();
            }
        });
        header.addView(submit);
        return header;
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.addView(makeHeaderView());
        if (topLineVisible) {
            View line = new View(activity);
            // Height 1 is raw pixels, not dp, so the line stays one pixel thick on every screen.
            line.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 1));
            line.setBackgroundColor(topLineColor);
            root.addView(line);
        }
        // Called on every show(), so subclasses build fresh wheels each time and must not rely on
        // views from an earlier show.
        View center = makeCenterView();
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        center.setLayoutParams(centerParams);
        // Replaces any padding the subclass put on its center view with 10 dp above and below.
        center.setPadding(0, dp(10), 0, dp(10));
        root.addView(center);
        return root;
    }

    /**
     * 在屏幕底部弹出
     */
    public void show() {
        // Returns before building anything, so no subclass view is created and dialog keeps its
        // previous value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside closes the dialog through Dialog's own cancel path, which does not call
        // onCancel here.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background and these attributes turn the default centred
            // dialog into a full-width sheet whose height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = MATCH_PARENT;
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when show() was never called or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 弹出的对话框，未 show 时为 null
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 统一设置一个滚轮的样式
     */
    protected void applyStyle(WheelView wheelView) {
        // Wrap-content size lets the wheel's own onMeasure pick width and height from its items
        // and offset.
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setLineVisible(lineVisible);
        wheelView.setLineColor(lineColor);
        wheelView.setOffset(offset);
    }

    /**
     * 滚轮后面的单位文字，如“年”
     */
    protected TextView makeLabelView(String label) {
        TextView labelView = new TextView(activity);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        // TextView.setTextSize(float) reads the value as sp, which matches the wheel text size.
        labelView.setTextSize(textSize);
        labelView.setTextColor(textColorFocus);
        // A null label leaves an empty view, which is still returned for the caller to add.
        if (label != null) {
            labelView.setText(label);
        }
        return labelView;
    }
}
