/*
 * Shows a non-cancelable message dialog whose single button closes it and disables the ImageView
 * and SeekBar passed in by the caller. setCancelable(false) blocks the back key and outside taps,
 * so the controls are disabled only when the user taps the button.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class AlertDialogNotify {

    private Context context;
    private String message;
    private ImageView imageView;
    private SeekBar seekBar;

    public AlertDialogNotify(Context context, String message, ImageView imageView, SeekBar seekBar) {
        this.context = context;
        this.message = message;
        this.imageView = imageView;
        this.seekBar = seekBar;
    }

    /**
     * Each call builds and shows a new dialog, and no reference to it is kept, so it cannot be
     * dismissed from outside.
     */
    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_route, null);
        TextView textView = (TextView) view.findViewById(R.id.textView_alertdialog_route);
        textView.setText(message);
        builder.setView(view);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            // The two controls are disabled after dismiss, in the same click, so the dialog is
            // gone before the caller's views change state.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //禁用imageView和seekBar
                imageView.setEnabled(false);
                seekBar.setEnabled(false);
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
