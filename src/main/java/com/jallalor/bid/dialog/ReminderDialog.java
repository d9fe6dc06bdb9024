/*
 * Shows a non-cancelable alert whose only exit is the yes area of dialog_reminder, which dismisses
 * it. Each creatDialog call builds and shows a fresh dialog and overwrites the stored reference.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class ReminderDialog {

    private String message;
    private Context context;
    private AlertDialog alertDialog;

    public ReminderDialog(Context context, String message) {
        this.message = message;
        this.context = context;
    }


    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);

        TextView tvright = (TextView) view.findViewById(R.id.textView_dialog_reminder);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_yes);

        tvright.setText(message);
        builder.setView(view);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is assigned just before show, so it is set by the time a click can
                // arrive.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
