/*
 * Shows a non-cancelable dialog with start and end date fields, and tapping either field opens a
 * date picker. Each field starts from the caller's matching TextView, or from the current time
 * when that TextView is empty. Confirming copies both dialog values back into the caller's
 * TextViews. If params is non-null and the network is available, it then starts the caller's
 * thread. With no network it shows a no-network toast, and when params is null it shows a
 * date-choice toast. The params list is only checked for null here; its entries are never read.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.share.DateNow;

import java.util.List;

import org.apache.http.NameValuePair;

public class AlertDialogDateChoose {
    private Context context;
    private TextView textViewstart;
    private TextView textViewend;
    private List<NameValuePair> params;
    private Thread thread;

    public AlertDialogDateChoose(Context context, TextView textViewstart, TextView textViewend, List<NameValuePair> params, Thread thread) {
        this.context = context;
        this.textViewstart = textViewstart;
        this.textViewend = textViewend;
        this.params = params;
        this.thread = thread;
    }

    /**
     * Each call inflates a new view, so dates picked in an earlier dialog carry over only through
     * the caller's TextViews.
     */
    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_datechoose, null);
        final TextView textView_dialog_starttime = (TextView) view.findViewById(R.id.textView_dialog_starttime);
        final TextView textView_dialog_endtime = (TextView) view.findViewById(R.id.textView_dialog_endtime);
        builder.setView(view);
        //点击弹出日期选择器
        textView_dialog_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its choice into the dialog's own field, not the caller's, so
                // nothing reaches the caller until confirmation.
                DateNow.setDatePickDialog(textView_dialog_starttime, context);
            }
        });
        textView_dialog_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateNow.setDatePickDialog(textView_dialog_endtime, context);
            }
        });

        //判断开始时间是否为空
        if ("".equals(textViewstart.getText().toString())) {
            // An empty caller field means no start date has been chosen yet, so the dialog offers
            // the current time instead.
            textView_dialog_starttime.setText(DateNow.TimeNow());
        } else {
            textView_dialog_starttime.setText(textViewstart.getText().toString());
        }
        //判断结束时间是否为空，为空则使用当前时间
        if ("".equals(textViewend.getText().toString())) {
            Log.i("=============启动时间是null么 =========", textViewend.getText().toString());
            textView_dialog_endtime.setText(DateNow.TimeNow());
        } else {
            textView_dialog_endtime.setText(textViewend.getText().toString());
        }

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The negative button dismisses explicitly, while this one relies on AlertDialog closing
        // after a button click.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "" + prefix turns each CharSequence into a String before it is set on the
                // caller's views, and this copy happens before the params and network checks, so
                // the dates update even when nothing is started.
                textViewstart.setText("" + textView_dialog_starttime.getText());
                textViewend.setText("" + textView_dialog_endtime.getText());
                Log.i("=============启动时间 =========", textViewstart.getText().toString());
                Log.i("=============结束时间 =========", textViewend.getText().toString());

                //判断时间参数是否为空
                if (params != null) {
                    //判断网络是否连接
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {

                        // The caller's thread is the only work triggered here, and it runs only
                        // when params is present and the network check passes.
                        thread.start();

                    } else {
                        Toast.makeText(context, context.getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.i("========我时间正确，，我张三============", "=========params======" + params);
                    Toast.makeText(context, context.getResources().getString(R.string.toast_date_choose_result), Toast.LENGTH_SHORT).show();
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

}
