/*
 * A ProgressDialog subclass that stores its creating Context and otherwise behaves exactly like
 * ProgressDialog.
 */
package com.jallalor.bid.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DataLoadDialog extends ProgressDialog {
    private Context context;
    private DataLoadDialog pDialog;

    public DataLoadDialog(Context context) {
        super(context);
        this.context = context;
    }

}
