/*
 * Static factories that build, size and show the app's modal dialogs, each returning the shown
 * Dialog so the caller can dismiss it. Most inflate a layout into a Dialog with the promptDialog
 * style, centre it, clear the decor padding and set its width to a fraction of the screen width.
 * Button taps are passed to one DialogInterface.OnClickListener, with BUTTON_POSITIVE,
 * BUTTON_NEGATIVE or BUTTON3 telling the buttons apart. Some dialogs dismiss themselves before
 * calling back and others leave dismissal to the listener. The update flow chains a prompt into a
 * DownloadProgressDialog and installs the downloaded APK when the download finishes.
 */
package com.jallalor.cly.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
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
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.cly.view.DownloadProgressDialog;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Dialog类的工具
 */

public class DialogUtils {


    /**
     * Three-button dialog backing showBindDialog and showBindCarModel; isShowOther false hides the
     * linear_dialog_other block, and the dialog cannot be closed with back or an outside tap.
     */
    public static Dialog showDialog(Context context, String cancel, String confirm, String content,boolean isShowOther,
                                     final DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device, null);
        Button button_finish = (Button) view.findViewById(R.id.button_finish);
        button_finish.setText(confirm);
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither main button dismisses the dialog here; the listener gets the dialog and
                // must dismiss it itself.
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        Button button_cancle = (Button) view.findViewById(R.id.button_cancle);
        button_cancle.setText(cancel);
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        Button button_buy_device = (Button) view.findViewById(R.id.button_buy_device);
        // Sets the paint flags to underline only, replacing any flags the paint had before, so the
        // button draws as underlined link-style text.
        button_buy_device.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        button_buy_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // BUTTON3 is the legacy neutral-button code, so listeners tell this third
                    // action apart from confirm and cancel by that value.
                    onClickListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            }
        });
        TextView textView_dialog_one = (TextView) view.findViewById(R.id.textView_dialog_one);
        textView_dialog_one.setText(content);

        // When true the block stays as the layout defines it; only the false case changes
        // visibility.
        if (!isShowOther){
            LinearLayout linear_dialog_other = (LinearLayout) view.findViewById(R.id.linear_dialog_other);
            linear_dialog_other.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
        // Combined with the buttons not dismissing, the dialog stays on screen until the
        // listener's code closes it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width in pixels, e.g. 1080 px wide gives 864 px; the height
        // stays whatever the style and layout give.
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }
    /**
     * 绑定设备提示
     * @param context
     */
    public static Dialog showBindDialog(Context context,final DialogInterface.OnClickListener onClickListener) {
        // Uses the default three-button layout with the extra block visible, so the listener may
        // also receive BUTTON3.
        Dialog dialog = showDialog(context,"取消","立即绑定", context.getResources().getString(R.string.dialog_device_content),true,onClickListener);
        return dialog;
    }
    /**
     * 绑定车型
     * @param context
     */
    public static Dialog showBindCarModel(Context context,final DialogInterface.OnClickListener onClickListener) {
        // The confirm label and body both come from string resources, and isShowOther false hides
        // the extra block, so only BUTTON_POSITIVE and BUTTON_NEGATIVE reach the listener.
        return showDialog(context,"取消", context.getResources().getString(R.string.dialog_type),
                context.getResources().getString(R.string.dialog_mode),false,onClickListener);
    }

    /**
     * 普通Dialog
     * @param context
     * @param body  提示内容
     * @param negative  取消的内容
     * @param positive  确定的内容
     */
    public static Dialog showPromptDialog(Context context, String body, String negative, String positive, final DialogInterface.OnClickListener onClickListener) {
        // Two-button confirm dialog that the clear, delete, logout and update prompts are built
        // on; like showDialog it never dismisses itself.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) view.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button reports BUTTON_NEGATIVE and the positive one
                // BUTTON_POSITIVE, which is how showUpdateDialog's switch tells them apart.
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        button_prompt_no.setText(negative);
        Button button_prompt_yes = (Button) view.findViewById(R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        button_prompt_yes.setText(positive);
        textView_prompt_words.setText(body);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        // Not cancelable, so back and outside taps are ignored and a button plus the listener's
        // dismiss is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 清空消息的提示Dialog
     * @param context
     */
    public static Dialog showClearMessagePromptDialog(Context context,final DialogInterface.OnClickListener onClickListener) {
        // Message, "no" and "yes" texts all come from resources; the caller's listener must
        // dismiss the returned dialog.
        Dialog dialog = showPromptDialog(context,context.getResources().getString(R.string.dialog_message_clear),
                context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes),onClickListener);
        return dialog;
    }

    /**
     * 删除记录的提示Dialog
     * @param context
     */
    public static Dialog showDeletePromptDialog(Context context,final DialogInterface.OnClickListener onClickListener) {
        // Same prompt with the delete-record message.
        return showPromptDialog(context,context.getResources().getString(R.string.dialog_delete_yes),
                context.getResources().getString(R.string.dialog_no),context.getResources().getString(R.string.dialog_yes),onClickListener);
    }

    /**
     * 删除路线的提示Dialog
     * @param context
     */
    public static Dialog showDeleteRoutePromptDialog(Context context,final DialogInterface.OnClickListener onClickListener) {
        // Same prompt with the delete-route message.
        return showPromptDialog(context,context.getResources().getString(R.string.dialog_delete_route_yes),
                context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes),onClickListener);
    }

    /**
     * 退出登录提示的Dialog
     * @param context
     */
    public static Dialog showLogoutPromptDialog(Context context,final DialogInterface.OnClickListener onClickListener){
        // Same prompt with the logout message.
        return showPromptDialog(context,context.getResources().getString(R.string.dialog_prompt_content),
                context.getResources().getString(R.string.dialog_no),context.getResources().getString(R.string.dialog_yes),onClickListener);
    }
    /**
     * 时间选择Dialog
     *
     */
    public static BetweenDatePicker showRangeDatePicker(Context context, String beginDate, String endDate,int regionDay,
                                                           BetweenDatePicker.OnDatePickListener dateChooseListener) {
        // Both bounds must be non-empty, or nothing is shown and null is returned, so callers must
        // check the result before using it.
        if (!TextUtils.isEmpty(beginDate)&&!TextUtils.isEmpty(endDate)){
            BetweenDatePicker mTimeSelectPopWindow = new BetweenDatePicker(context);
            mTimeSelectPopWindow.setRegionDay(regionDay);
            mTimeSelectPopWindow.setTime(beginDate,endDate);
            mTimeSelectPopWindow.setOnDatePickListener(dateChooseListener);
            mTimeSelectPopWindow.show();
            return mTimeSelectPopWindow;
        }else {
            return null;
        }
    }
    public static DatePickerDialog showDatePickDialog(Context context, Calendar calendar,
                                                         DatePickerDialog.OnDateSetListener listener) {
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects, so
        // the value is passed through without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                R.style.DatePickerDialogTheme, listener, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        // Caps selection at the current moment, so future dates cannot be picked; this is applied
        // after show() on the dialog's DatePicker.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        return datePickerDialog;
    }

    public static DatePickerDialog showDatePickDialog(Context context, String selectDate,
                                                       DatePickerDialog.OnDateSetListener listener){
        // An empty or null date string returns null without showing anything; otherwise
        // DateUtils.parseCalendar turns it into the initial date.
        if (!TextUtils.isEmpty(selectDate)){
            return showDatePickDialog(context, DateUtils.parseCalendar(selectDate), listener);
        }
        return null;
    }
    public static Dialog showGenderDialog(Context context, String selectGender, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The order fixes the indices the listener receives: 0, 1 and 2 for the three labels.
        final String[] genderList = {"男","女","保密"};
        // A one-element array so the anonymous listeners can both read and change the index while
        // the variable stays final.
        final int[] index = {0};
        // Preselects the entry equal to selectGender; a null or unmatched value leaves index 0, so
        // the first label is checked.
        for (int i = 0; i < genderList.length; i++) {
            if (genderList[i].equals(selectGender)){
                index[0] = i;
                break;
            }
        }
        // Tapping an entry only records it; nothing is reported until the positive button is
        // pressed.
        builder.setSingleChoiceItems(genderList, index[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                index[0] = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null) {
                    // The second argument is the chosen list index, not a button code;
                    // AlertDialog's positive button dismisses the dialog itself.
                    onClickListener.onClick(dialog, index[0]);
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Asks before updating; on confirm it downloads to the app cache download directory, installs
     * the file on success and relays every progress event to the caller's listener, which may be
     * null.
     */
    public static Dialog showUpdateDialog(final Context context, final String downloadUrl, final ProgressListener<File> listener) {
        String message = context.getResources().getString(R.string.version_dialog);
        String negative = context.getResources().getString(R.string.dialog_no);
        String positive = context.getResources().getString(R.string.dialog_yes);
        return showPromptDialog(context, message, negative, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Declining closes the prompt and calls onRemove with null, the only
                        // signal the caller gets that the update was refused.
                        dialog.dismiss();
                        if (listener!=null){
                            listener.onRemove(null);
                        }
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // Built from the original context, since the prompt is already dismissed
                        // when the download starts.
                        final DownloadProgressDialog dialogProgress = new DownloadProgressDialog(context);
                        dialogProgress.show();
                        // 下载，这里的第一个参数是下载链接
                        dialogProgress.download(downloadUrl, SystemUtils.getCacheDownLoadDir(context),
                                new ProgressListener<File>() {
                                    // Each callback forwards the Progress unchanged to the
                                    // caller's listener when it is non-null.
                                    @Override
                                    public void onStart(Progress progress) {
                                        if (listener != null) {
                                            listener.onStart(progress);
                                        }
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {
                                        if (listener != null) {
                                            listener.onProgress(progress);
                                        }
                                    }

                                    @Override
                                    public void onError(Progress progress) {
                                        if (listener != null) {
                                            listener.onError(progress);
                                        }
                                    }

                                    @Override
                                    public void onFinish(File file, Progress progress) {
                                        // The progress dialog is closed before the install starts,
                                        // and the caller's onFinish runs only after installApk has
                                        // been called with the file's absolute path.
                                        dialogProgress.dismiss();
                                        SystemUtils.installApk(context, file.getAbsolutePath());
                                        if (listener != null) {
                                            listener.onFinish(file, progress);
                                        }
                                    }

                                    @Override
                                    public void onRemove(Progress progress) {
                                        if (listener != null) {
                                            listener.onRemove(progress);
                                        }
                                    }
                                });

                        break;
                }
            }
        });
    }

    /**
     * Single-button notice; unlike the prompt dialogs it is cancelable, so the listener may never
     * be called if the user backs out.
     */
    public static Dialog showSpeedTestWarning(Context context, final DialogInterface.OnClickListener onClickListener) {
        String buttonString = context.getResources().getString(R.string.dialog_yes3);
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upspeed, null);
        Button button_okay = (Button) view.findViewById(R.id.button_know);
        button_okay.setText(buttonString);
        button_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog, so the listener must close it.
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * 带自定义view的提示dialog
     * @param context
     */
    public static Dialog showCheckWarning(Context context,final DialogInterface.OnClickListener onClickListener) {
        // Confirm and cancel both dismiss the dialog first and then report BUTTON_POSITIVE or
        // BUTTON_NEGATIVE, so the listener gets a dialog that is already closed.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        Button button_finish = view.findViewById(R.id.button_finish);
        button_finish.setText("检测");
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        Button button_cancle = view.findViewById(R.id.button_cancle);
        button_cancle.setText("取消");
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        TextView tv = view.findViewById(R.id.textView_prompt);
        // textView_prompt is made visible here, so the layout is expected to keep it hidden by
        // default.
        tv.setVisibility(View.VISIBLE);
        LinearLayout ll = view.findViewById(R.id.linear_dialog_content);
        // The body comes from a second layout inflated without a parent and added to
        // linear_dialog_content before setContentView.
        View tempView = LayoutInflater.from(context).inflate(R.layout.dialog_promptdialog, null);
        ll.addView(tempView);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    /**
     * 普通提示Dialog
     */
    public static Dialog showTip(Context context,String content,String buttonContent, final DialogInterface.OnClickListener onClickListener){
        // One-button notice that dismisses itself before calling back, so a null listener still
        // closes it; it stays cancelable by default.
        String okay = buttonContent;
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        Button button_okay = (Button) view.findViewById(R.id.button_know);
        TextView textView = view.findViewById(R.id.tvNoticeContent);
        button_okay.setText(okay);
        button_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener!=null){
                    onClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        textView.setText(content);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * 升降速测试路线dialog
     * @param context
     */
    public static Dialog showRouteDialog(Context context, String up, String down, String speed100, String uphun){
        //1.给Dialog设置自定义样式
        Dialog dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        //设置对应的布局文件
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        // The four strings fill the four text views in argument order; the dialog has no buttons
        // and is closed by back or an outside tap.
        TextView tv_up = (TextView) v.findViewById(R.id.textView_up);
        tv_up.setText(up);
        TextView tv_down = (TextView) v.findViewById(R.id.textView_down);
        tv_down.setText(down);
        TextView tv_uphundred = (TextView) v.findViewById(R.id.textView_uphundred);
        tv_uphundred.setText(speed100);
        TextView tv_downhundred = (TextView) v.findViewById(R.id.textView_downhundred);
        tv_downhundred.setText(uphun);
        //2.设置Dialog的相关属性
        dialog.setContentView(v);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Narrower than the others: 70% of the screen width, e.g. 1080 px gives 756 px.
        lp.width = (int) (SystemUtils.getScreenWidthPixels(context) * 0.7); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }
    /**
     * 普通提示Dialog
     */
    public static Dialog showReminderDialog(Context context,String content){
        // Uses AlertDialog.Builder with a custom view, so the window sizing applied to the other
        // dialogs is not done here.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, the dialog_yes row is the only way to close it.
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
        TextView textView_dialog_reminder = (TextView) view.findViewById(R.id.textView_dialog_reminder);
        LinearLayout dialog_yes = (LinearLayout) view.findViewById(R.id.dialog_yes);
        textView_dialog_reminder.setText(content);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The click handler is attached after create() because it needs the AlertDialog instance
        // to dismiss.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        return alertDialog;
    }
}
