/*
 * Builds and shows the app's prompt-style dialogs through static factory methods. Each one
 * inflates a layout, fills its texts and click listeners, centers the window and, in most
 * variants, sets the width to a fraction of the value DateNow.px returns for the activity. Every
 * factory stores the new dialog in one shared static field before showing it, and dismissDialog
 * closes whatever that field holds. The variants that set a width cast the context to Activity, so
 * they must be given an Activity or they throw ClassCastException.
 */
package com.jallalor.bid.dialog;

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
import com.jallalor.bid.utils.CommonUtils;

public class PromptDialog extends Dialog {
    /**
     * Shared by all factory methods. Each show call overwrites it, so dismissDialog reaches only
     * the most recently created dialog. Earlier ones stay open until they are dismissed through
     * the reference their factory returned.
     */
    private static PromptDialog dialog;

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Shows a centered two-button prompt. Both buttons get the same listener, which can tell them
     * apart by the clicked view's id (button_prompt_no or button_prompt_yes). Nothing here
     * dismisses the dialog on a click; the listener or dismissDialog has to do it.
     */
    public static PromptDialog showDialog(Context context, String content, String no, String yes, View.OnClickListener clikListener) {
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null, false);
        dialog.setContentView(view);

        //内容
        TextView textView = (TextView) view.findViewById(R.id.textView_prompt_words);
        //按钮
        Button btnNo = (Button) view.findViewById(R.id.button_prompt_no);
        btnNo.setOnClickListener(clikListener);
        btnNo.setText(no);
        Button btnYes = (Button) view.findViewById(R.id.button_prompt_yes);
        btnYes.setOnClickListener(clikListener);
        btnYes.setText(yes);
        // 设置内容
        textView.setText(content);

        // Sets gravity on the window's own attributes object. The same object is fetched again
        // below as lp and applied with setAttributes, so the gravity and width changes take effect
        // together.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        Window win = dialog.getWindow();
        // Removing the decor view's padding lets the dialog content span the full width set next
        // instead of being inset by the theme.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 80% of DateNow.px for the activity, truncated to int; for example, a value
        // of 1080 gives 864.
        lp.width = (int) (0.8*DateNow.px((Activity) context));
        win.setAttributes(lp);

        // 显示
        dialog.show();

        return dialog;
    }
    /**
     * 设备维护 dialog
     */
    public static PromptDialog showDialogMaintain(Context context, String content, String left, String right,
                                                  String title, View.OnClickListener clikListener) {
        // Uses the same layout and sizing as showDialog, with caller-chosen left and right button
        // texts and an optional title row above the message.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null, false);
        dialog.setContentView(view);

        //内容
        TextView textView = (TextView) view.findViewById(R.id.textView_prompt_words);
        TextView textViewTitle = (TextView) view.findViewById(R.id.tvTitleDialog);
        LinearLayout linearMain = (LinearLayout) view.findViewById(R.id.linearDialogTitleMain);
        //按钮
        Button btnNo = (Button) view.findViewById(R.id.button_prompt_no);
        btnNo.setOnClickListener(clikListener);
        btnNo.setText(left);
        Button btnYes = (Button) view.findViewById(R.id.button_prompt_yes);
        btnYes.setOnClickListener(clikListener);
        btnYes.setText(right);
        // 设置内容
        textView.setText(content);

        // The title row is made visible only for a non-empty title. With null or an empty string,
        // it keeps whatever visibility the layout declares.
        if(!TextUtils.isEmpty(title)){
            linearMain.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        }
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8*DateNow.px((Activity) context));
        win.setAttributes(lp);

        // 显示
        dialog.show();

        return dialog;
    }
    /**
     * Variant of showDialog that takes a text colour for each button: noColor for the left,
     * yesColor for the right. Both are colour ints, not resource ids.
     */
    public static PromptDialog setDialogPlace(Context context, String content, String no, String yes, int noColor, int yesColor, View.OnClickListener clikListener) {
        // Uses the same layout, sizing and shared listener as showDialog; only the per-button text
        // colours differ.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null, false);
        dialog.setContentView(view);

        //内容
        TextView textView = (TextView) view.findViewById(R.id.textView_prompt_words);
        //按钮
        Button btnNo = (Button) view.findViewById(R.id.button_prompt_no);
        btnNo.setOnClickListener(clikListener);
        btnNo.setTextColor(noColor);
        btnNo.setText(no);
        Button btnYes = (Button) view.findViewById(R.id.button_prompt_yes);
        btnYes.setOnClickListener(clikListener);
        btnYes.setTextColor(yesColor);
        btnYes.setText(yes);
        // 设置内容
        textView.setText(content);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8*DateNow.px((Activity) context));
        win.setAttributes(lp);

        // 显示
        dialog.show();

        return dialog;
    }

    /**
     * Uses the Custom_Progress style from the lib module's resources, a different layout and a
     * narrower 70% width. No listener is attached, so callers close it with the returned dialog or
     * dismissDialog.
     */
    public static PromptDialog showRouteDialog(Context context, String route1, String route2, String price1, String price2) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null, false);
        //内容
        TextView tvfirst= (TextView) view.findViewById(R.id.textView_up);
        TextView tvSecond = (TextView) view.findViewById(R.id.textView_down);

        TextView tvFirstPrice = (TextView) view.findViewById(R.id.textView_uphundred);
        TextView tvSecondPrice = (TextView) view.findViewById(R.id.textView_downhundred);

        tvfirst.setText(route1);
        tvSecond.setText(route2);

        tvFirstPrice.setText(price1);
        tvSecondPrice.setText(price2);

        // The texts are filled before setContentView. The order does not matter here, because the
        // views already belong to the inflated tree.
        dialog.setContentView(view);


        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.7*DateNow.px((Activity) context));
        win.setAttributes(lp);
        // 显示
        dialog.show();

        return dialog;
    }
    /**
     * <P>显示支付完成的订单声明</P>
     * @param context 上下文
     * @param title 标题
     * @param text 文本
     * @param btnText 按钮文本
     * @param clickLivtener 按钮事件
     * @return PromptDialog
     */
    public static PromptDialog showOrderReminder(Context context, String title, String text, String btnText,View.OnClickListener clickLivtener) {
        // A single TextView acts as the button and gets the caller's listener. Nothing here
        // dismisses the dialog on that click, so the listener must close it if that is wanted.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_statement, null, false);
        TextView tvButton = (TextView) view.findViewById(R.id.tvKnowOrderPayFinishDialog);
        TextView tvText = (TextView) view.findViewById(R.id.tvMessageOrderPayFinishDialog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitleOrderPayFinishDialog);
        tvButton.setOnClickListener(clickLivtener);
        tvText.setText(text);
        tvTitle.setText(title);
        tvButton.setText(btnText);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // This dialog uses 70% of the DateNow.px value, like showRouteDialog, rather than the 80%
        // of the prompt variants.
        lp.width = (int) (0.7*DateNow.px((Activity) context));
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * <P>免费检测结单提示</P>
     * @param context 上下文
     * @param text 文本描述
     * @return PromptDialog
     */
    public static PromptDialog showFreeCheckOrderFinish(Context context, String text) {
        // No width is set, so the window keeps the size its style and layout give it. No listener
        // is attached either, so it is closed through the returned dialog or dismissDialog.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_form_finish, null, false);
        TextView tvText = (TextView) view.findViewById(R.id.tvMessageFreeCheckFinishDialog);
        tvText.setText(text);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * <P>显示快修快装购买配件提示</P>
     * @param context 上下文
     * @param clickLivtener 监听事件
     * @return PromptDialog
     */
    public static PromptDialog showInstrallReminder(Context context, View.OnClickListener clickLivtener) {
        // Both buttons share one listener and keep the texts declared in the layout. As in
        // showFreeCheckOrderFinish, no width is set.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_instrall_statement, null, false);
        Button btnNo = (Button) view.findViewById(R.id.buttonNoInstrall);
        Button btnYes = (Button) view.findViewById(R.id.buttonYesInstrall);
        btnNo.setOnClickListener(clickLivtener);
        btnYes.setOnClickListener(clickLivtener);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * <P>展示车牌已存在的提示弹窗</P>
     * @param context 上下文
     * @param clickLivtener 按钮事件
     * @return PromptDialog
     */
    public static PromptDialog showExistPlate(Context context, View.OnClickListener clickLivtener) {
        // The message text comes from the layout itself rather than from a parameter. The message
        // view and the button share the caller's listener, so a tap on either one reaches it.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_plate_exist, null, false);
        Button btn = (Button) view.findViewById(R.id.buttonYes);
        TextView textContent = (TextView) view.findViewById(com.jallalor.ui.R.id.tvMessage);
        String text = textContent.getText().toString();
        // Restyles the layout's preset text in place through CommonUtils.getTextDifferentString.
        // It passes a 15dp value converted by dip2px and the colour resource
        // color_text_little_orage.
        CommonUtils.getTextDifferentString(context, textContent, text, 21, 12 , CommonUtils.dip2px(context , 15 ), context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
        btn.setOnClickListener(clickLivtener);
        textContent.setOnClickListener(clickLivtener);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8*DateNow.px((Activity) context));
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 关闭dialog
     */
    public static void dismissDialog() {
        // Clearing the field after dismissing makes a repeated call a no-op and drops the
        // reference to the closed dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
