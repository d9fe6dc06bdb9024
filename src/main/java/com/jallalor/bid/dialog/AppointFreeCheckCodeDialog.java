/*
 * Shows a centered dialog with a QR code of splicingContent and the same text printed below it. A
 * static field keeps the most recently shown instance, so dismissDialog can close it without the
 * caller holding a reference.
 */
package com.jallalor.bid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

/**
 * 预约免费体检二维码
 */
public class AppointFreeCheckCodeDialog extends Dialog {
	/**
	 * Holds only the latest dialog. Each showDialog call replaces it, so an earlier dialog still
	 * on screen can no longer be closed through dismissDialog.
	 */
	private static AppointFreeCheckCodeDialog dialog;

	public AppointFreeCheckCodeDialog(Context context) {
		super(context);
	}

	public AppointFreeCheckCodeDialog(Context context, int theme) {
		super(context, theme);
	}

	public static AppointFreeCheckCodeDialog showDialog(Context context, String splicingContent) {
		dialog = new AppointFreeCheckCodeDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_appoint, null);
		dialog.setContentView(view);
		ImageView ivCode = view.findViewById(R.id.ivCodeOrder);
		TextView tvCodeStatementOrder = view.findViewById(R.id.tvCodeStatementOrder);
		tvCodeStatementOrder.setText(splicingContent);
		// Width and height both use order_statement_code_icon_height_size, which makes the QR
		// bitmap square.
		ivCode.setImageBitmap(ZXingUtils.createQRImage(splicingContent, context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
				context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}

	/**
	 * Does nothing if showDialog was never called. The field is not cleared afterwards, so a
	 * second call dismisses the same dialog again.
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
