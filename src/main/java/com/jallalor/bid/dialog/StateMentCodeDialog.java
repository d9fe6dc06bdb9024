/*
 * Shows a centered dialog that displays an order string both as text and as the image that
 * ZXingUtils.createQRImage builds from it, with optional notice and description texts. Each static
 * show method builds a new dialog from the dialog_statement layout, stores it in one shared static
 * field, shows it and returns it. dismissDialog closes whatever that field last held.
 */
package com.jallalor.bid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

public class StateMentCodeDialog extends Dialog {

    /**
     * Holds only the most recently shown instance. A second show call replaces it, so
     * dismissDialog can no longer reach the earlier dialog, even if that dialog is still visible.
     */
    private static StateMentCodeDialog dialog;

    public StateMentCodeDialog(Context context) {
        super(context);
    }

    public StateMentCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static StateMentCodeDialog showDialog(Context context, String order) {
        dialog = new StateMentCodeDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
        dialog.setContentView(view);
        TextView tvCodeStatementOrder = view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeStatementOrder.setText(order);
        ImageView imageView = view.findViewById(R.id.ivCodeOrder);
        // Both size arguments read the same dimension, so the requested bitmap is square; for
        // example, a 300px resource asks for a 300x300 image.
        imageView.setImageBitmap(ZXingUtils.createQRImage(order, context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)));
        // Gravity is written straight into the window's current attributes before show, and those
        // attributes are applied when the window is shown.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Same as showDialog, but also fills tvNotice with the notice text. The plain variant inflates
     * the same layout and leaves tvNotice at its layout default.
     */
    public static StateMentCodeDialog showDialogWithNotice(Context context, String order, String notice) {
        dialog = new StateMentCodeDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
        dialog.setContentView(view);
        TextView tvNotice = view.findViewById(R.id.tvNotice);
        tvNotice.setText(notice);
        TextView tvCodeStatementOrder = view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeStatementOrder.setText(order);
        ImageView imageView = view.findViewById(R.id.ivCodeOrder);
        imageView.setImageBitmap(ZXingUtils.createQRImage(order, context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)));

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Also puts str_codeDesc into the codeDesc view; the notice and order handling match the
     * three-argument variant.
     */
    public static StateMentCodeDialog showDialogWithNotice(Context context, String order, String notice, String str_codeDesc) {
        dialog = new StateMentCodeDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
        dialog.setContentView(view);
        TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
        TextView codeDesc= (TextView) view.findViewById(R.id.codeDesc);
        tvNotice.setText(notice);
        codeDesc.setText(str_codeDesc);
        TextView tvCodeStatementOrder = view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeStatementOrder.setText(order);
        ImageView imageView = view.findViewById(R.id.ivCodeOrder);
        imageView.setImageBitmap(ZXingUtils.createQRImage(order, context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)));

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing when no dialog has been shown yet; otherwise it dismisses only the instance
     * stored by the latest show call.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
