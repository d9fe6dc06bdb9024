/*
 * Shows a non-cancelable dialog that places five caller-supplied texts in five TextViews, in the
 * same order as the constructor arguments. Confirming writes registerid=false into the private
 * "register" preferences and then closes the dialog.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class AlertDialogRegister {
    private Context context;

    private String text;
    private String text1;
    private String text2;
    private String text3;
    private String text4;

    /**
     * The texts are only stored here and applied when creatDialog runs, so the constructor alone
     * shows nothing.
     */
    public AlertDialogRegister(Context context,String text,String text1,String text2,String text3,String text4) {
        this.context = context;
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_register, null);
        TextView textView = (TextView) view.findViewById(R.id.textView_alertdialog_register);
        TextView textView1 = (TextView) view.findViewById(R.id.textView_alertdialog_register_1);
        TextView textView2 = (TextView) view.findViewById(R.id.textView_alertdialog_register_2);
        TextView textView3 = (TextView) view.findViewById(R.id.textView_alertdialog_register_3);
        TextView textView4 = (TextView) view.findViewById(R.id.textView_alertdialog_register_4);
        textView.setText(text);
        textView1.setText(text1);
        textView2.setText(text2);
        textView3.setText(text3);
        textView4.setText(text4);
        builder.setView(view);
        // This is the dialog's only button, and setCancelable(false) blocks other ways out, so the
        // flag is cleared whenever the dialog is closed.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes synchronously and its boolean result is not checked; each tap
                // stores false again, overwriting any earlier value.
                SharedPreferences preferences = context.getSharedPreferences("register",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("registerid", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
